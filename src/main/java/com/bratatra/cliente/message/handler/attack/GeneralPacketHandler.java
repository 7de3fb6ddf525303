/*
 * Handles a mixed set of server packets: inventory and item-info slots, effects on map units,
 * error dialogs, combat stats, bound values, the pause flag, skill targeting prompts and the key
 * validation step of login. Fields are read by position from the shared reader. Some handlers
 * first decode the raw payload and write it back with setRaw, so every later read works on the
 * decoded text. The results go into the inherited state, into views from the service locator, or
 * out through the inherited packet writer.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.common.KeyCodes;
import com.bratatra.cliente.common.PacketDecoder;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.util.TextEncoder;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.assets.cache.MessageTypes.MessageLevel;
import com.bratatra.cliente.world.Feedback;
import com.bratatra.cliente.world.MapUnit;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.screen.register.RegisterScreen;
import com.bratatra.cliente.ui.view.ChatPane;
import com.bratatra.cliente.ui.view.ItemCell;

import framework.core.inject.ServiceLocator;

public class GeneralPacketHandler extends ReflectiveHandler {

	private PacketReader reader;

	public GeneralPacketHandler(PacketReader reader) {
		this.reader = reader;
	}

	public void handleCSI() throws GameException {
		ItemCell item = new ItemCell();
		byte slot = this.reader.getByte(1);
		String name = this.reader.getString(2);
		int amount = this.reader.getInt(3);
		boolean equipped = this.reader.getBoolean(4);
		int value = this.reader.getInt(5);
		byte type = this.reader.getByte(6);
		int totalValue = this.reader.getInt(7);
		// The trailing values start at zero, so item types without extra fields still pass zeros
		// to configureFromRaw.
		int min = 0;
		int max = 0;
		int definitionId = 0;
		int weight = 0;
		int extra = 0;
		int range = 0;
		int reforged = 0;
		int segment = 0;
		boolean bound = false;
		// The trailing fields depend on the item type
		switch (type) {
		// Type 2 reads fields 8 and 9 as min and max, type 3 reads fields 8 to 10, type 11 reads
		// fields 8 to 10 as range, segment and extra; any other type reads nothing past field 7.
		case 2:
			min = this.reader.getInt(8);
			max = this.reader.getInt(9);
			break;
		case 3:
			reforged = this.reader.getInt(8);
			definitionId = this.reader.getInt(9);
			weight = this.reader.getInt(10);
			break;
		case 11:
			range = this.reader.getInt(8);
			segment = this.reader.getInt(9);
			extra = this.reader.getInt(10);
			break;
		}
		item.configureFromRaw(slot, name, amount, equipped, value, type, min, max, definitionId, weight, totalValue,
				range, reforged, segment, extra, bound);
		this.state.getMenus().setItemAt(item, slot);
		PlayerStats player = this.state.getPlayer();
		ItemInfoView view = ServiceLocator.get(ItemInfoView.class);
		// The item is already stored in the menus at this point; the info view is mirrored only
		// when getStacks() equals 2 and the view is not locked.
		if (player.getStacks() != 2) {
			return;
		}
		if (!view.isLocked()) {
			ItemCell info = new ItemCell();
			// The copy is built from the stored item's getters with the equipped flag forced to
			// false, and it goes into the same slot of the view's descriptor.
			info.configure(item.getSlotIndex(), item.getName(), item.getCount(), false, item.getImageIndex(), item.getCategory(), item.getItemId(), item
					.getAmount(), item.getQuantity(), item.getLevel(), item
							.getRate(), item.getSellPrice(), item.getDefense(), item.getCost(), item.getWeight(), item.isStackable());
			view.getDescriptor().setItemAt(info, slot);
		}
	}

	public void handleCXF() throws GameException {
		short targetId = this.reader.getShort(1);
		short fxId = this.reader.getShort(2);
		short loops = this.reader.getShort(3);
		MapUnit target = this.state.getHotbar().getUnit(targetId);
		// An unknown unit id is ignored silently, so an effect for a unit not on the hotbar is
		// dropped.
		if (target == null) {
			return;
		}
		target.setFx(fxId, loops);
	}

	public void handleERR() {
		// The title comes from the "error" translation key and the body is the raw payload.
		Dialogs.showMessage(translate("error"), this.reader.getRaw());
	}

	public void handleEST() throws GameException {
		PlayerStats player = this.state.getPlayer();
		// Decoding must happen before any getInt, because the reads below index into the decoded
		// text. handleUpdateUserStats fills the same ten setters in the same order from a plain
		// payload.
		this.reader.setRaw(PacketDecoder.decode(this.reader.getRaw()));
		Feedback status = player.getStatus();
		status.updateShieldBar(this.reader.getInt(1));
		status.setDefense(this.reader.getInt(2));
		status.setSpeed(this.reader.getInt(3));
		status.setAttack(this.reader.getInt(4));
		status.updateMagicBar(this.reader.getInt(5));
		status.updateSpeedBar(this.reader.getInt(6));
		status.setMagic(this.reader.getInt(7));
		status.applyCooldown(this.reader.getInt(8));
		status.setArmor(this.reader.getInt(9));
		status.setReach(this.reader.getInt(10));
	}

	public void handleINT() {
		String response = this.reader.getString(1);
		// The first character picks the bound and the rest is parsed as an integer; for example
		// "A120" sets maxY to 120 and prints "A: 120". Letters other than A, F and S change
		// nothing, and a non-numeric remainder makes parseInt throw NumberFormatException.
		char module = response.charAt(0);
		switch (module) {
		case 'A': {
			this.state.getStats().setMaxY(Integer.parseInt(response.substring(1)));
			System.out.println("A: " + response.substring(1));
			break;
		}
		case 'F': {
			this.state.getStats().setMinX(Integer.parseInt(response.substring(1)));
			System.out.println("F: " + response.substring(1));
			break;
		}
		case 'S': {
			this.state.getStats().setMaxX(Integer.parseInt(response.substring(1)));
			System.out.println("S: " + response.substring(1));
			break;
		}
		}
	}

	public void handleNON() throws GameException {
		// Any nonzero value pauses and zero resumes.
		this.state.setPaused(this.reader.getInt(1) != 0);
	}

	public void handleSHS() throws GameException {
		String decoded = TextEncoder.decodeText(this.reader.getRaw());
		this.reader.setRaw(decoded);
		int slot = this.reader.getInt(1);

		// Field 1 is the slot counted from 1 and field 3 is the item name; the slot is stored at
		// index slot - 1.
		String itemName = this.reader.getString(3);
		// An empty slot ("nada") is shown as a dash followed by padding
		if (itemName.trim().toLowerCase().equals("nada")) {
			StringBuilder s = new StringBuilder(slot + 1);

			for (int x = 1; x <= slot; x++) {
				s.append(" ");
			}

			itemName = "-" + s;
		}
		this.state.getInventory().setItem(slot - 1, itemName);
	}

	public void handleT01() throws GameException {
		int tipo = this.reader.getInt(1);
		// The skill type is stored before the prompt, so a type with no case below is still set
		// but shows no message. Types 2 and 17, 9 and 24, and 11 and 99 share their texts.
		this.state.getPlayer().setUsingSkill(tipo);
		ChatPane chatPane = this.state.getCache();
		switch (tipo) {
		case 1:
			chatPane.addMessage("Haz click sobre el objetivo...", MessageLevel.Info);
			break;
		case 2:
			chatPane.addMessage("Haz click sobre la victima...", MessageLevel.Info);
			break;
		case 9:
			chatPane.addMessage("Haz click sobre el árbol...", MessageLevel.Info);
			break;
		case 88:
			chatPane.addMessage("Haz click sobre la fragua...", MessageLevel.Info);
			break;
		case 11:
		case 99:
			chatPane.addMessage("Haz click sobre el sitio donde quieres pescar...", MessageLevel.Info);
			break;
		case 12:
			chatPane.addMessage("Haz click sobre el yacimiento...", MessageLevel.Info);
			break;
		case 17:
			chatPane.addMessage("Haz click sobre la victima...", MessageLevel.Info);
			break;
		case 23:
			chatPane.addMessage("Haz click sobre el usuario...", MessageLevel.Info);
			break;
		case 24:
			chatPane.addMessage("Haz click sobre el árbol...", MessageLevel.Info);
			break;
		}
	}

	public void handleUpdateUserStats() throws GameException {
		PlayerStats player = this.state.getPlayer();
		Feedback status = player.getStatus();
		status.updateShieldBar(this.reader.getShort(1));
		status.setDefense(this.reader.getShort(2));
		status.setSpeed(this.reader.getShort(3));
		status.setAttack(this.reader.getShort(4));
		status.updateMagicBar(this.reader.getShort(5));
		status.updateSpeedBar(this.reader.getShort(6));
		status.setMagic(this.reader.getInt(7));
		status.applyCooldown(this.reader.getByte(8));
		status.setArmor(this.reader.getInt(9));
		status.setReach(this.reader.getInt(10));
	}

	public void handleVAL() throws GameException {
		// Decoded in place before reading. With key 100 the index is 100 - 93 = 7, and the icon id
		// comes from KeyCodes for the raw key.
		this.reader.setRaw(PacketDecoder.decode(this.reader.getRaw()));
		int key = this.reader.getInt(2);
		int keyIndex = key - 93;

		int iconId = KeyCodes.toIconId(key);
		// Normal sends a login and CrearNuevoPj sends a new-character login, both with the icon
		// and index; Dados only switches to the register screen and sends nothing; any other mode
		// does nothing.
		switch (this.state.getMode()) {
		case Normal:

			this.packetWriter.sendLogin(iconId, keyIndex);
			break;
		case CrearNuevoPj:

			this.packetWriter.sendNewLogin(iconId, keyIndex);
			break;
		case Dados:
			ServiceLocator.get(ScreenNavigator.class).setScreen(RegisterScreen.class, RegisterScreen::new);
			break;
		}
	}
}
