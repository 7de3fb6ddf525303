/*
 * Updates HUD pieces from server packets: four status bars read as bytes, placeholder values on a
 * map unit, counts and slots of the item info window, and whether the class, faction, skills and
 * reward buttons are visible. Every value comes by position from the reader given to the
 * constructor. The visibility handlers show their button only when field 1 equals 1, and any other
 * value hides it.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.world.Feedback;
import com.bratatra.cliente.world.MapUnit;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.view.ItemCell;

import framework.core.inject.ServiceLocator;

public class WindowPacketHandler extends ReflectiveHandler {

	private PacketReader reader;

	public WindowPacketHandler(PacketReader reader) {
		this.reader = reader;
	}

	public void handleEHYS() throws GameException {
		PlayerStats player = this.state.getPlayer();
		Feedback statusBars = player.getStatus();
		statusBars.updateArmorBar(this.reader.getByte(1));
		statusBars.updateHeatBar(this.reader.getByte(2));
		statusBars.updateReachBar(this.reader.getByte(3));
		statusBars.updateDefenseBar(this.reader.getByte(4));
	}

	public void handleGUIE() throws GameException {
		// Field 1 is the unit id; fields 2 and 3 go to placeholderIndex and placeholderCount.
		MapUnit npc = this.state.getHotbar().getUnit(this.reader.getInt(1));
		npc.placeholderIndex(this.reader.getInt(2));
		npc.placeholderCount(this.reader.getInt(3));
	}

	public void handleOTIC() throws GameException {
		// Field 1 is the slot and field 2 the new count; the slot must already hold an item,
		// because the lookup result is used directly.
		ServiceLocator.get(ItemInfoView.class).getDescriptor().getItemAt(this.reader.getInt(1))
				.setCount(this.reader.getInt(2));
	}

	public void handleOTII() throws GameException {
		ItemInfoView window = ServiceLocator.get(ItemInfoView.class);
		// Nothing changes while the window is equipped and unlocked; handleOTIV uses the same
		// guard.
		if (window.isEquipped() && !window.isLocked()) {
			return;
		}
		ItemCell item = new ItemCell();
		// A sent count of 0 is stored as 1 and the count label is hidden below, so field 3 = 0
		// shows no number, while 5 stores and shows 5.
		int count = this.reader.getInt(3) == 0 ? 1 : this.reader.getInt(3);
		// The item's own slot index comes from field 6 and its total value from field 4, while the
		// window slot it is placed in is field 1; reforged is always 0 here.
		item.configureFromRaw(this.reader.getInt(6), this.reader.getString(2), count, false, this.reader.getInt(5),
				this.reader.getInt(7), this.reader.getInt(8), this.reader.getInt(9), this.reader.getInt(10), this.reader.getInt(11), this.reader
						.getInt(4), this.reader.getInt(12), 0, this.reader.getInt(13), this.reader.getInt(14), this.reader.getBoolean(15));
		if (this.reader.getInt(3) == 0) {
			item.setCountVisible(false);
		}
		window.getDescriptor().setItemAt(item, this.reader.getInt(1));
	}

	public void handleOTIV() throws GameException {
		ItemInfoView window = ServiceLocator.get(ItemInfoView.class);
		if (window.isEquipped() && !window.isLocked()) {
			return;
		}
		ItemCell item = new ItemCell();
		// A blank ItemCell replaces whatever was in slot field 1.
		window.getDescriptor().setItemAt(item, this.reader.getInt(1));
	}

	public void handleSUCL() throws GameException {
		PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
		int newValue = this.reader.getInt(1);
		hud.getClassButton().setVisible(newValue == 1);
	}

	public void handleSUFA() throws GameException {
		PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
		int state = this.reader.getInt(1);
		hud.getFactionButton().setVisible(state == 1);
	}

	public void handleSUNI() throws GameException {
		PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
		SkillSet model = ServiceLocator.get(SkillSet.class);
		int amount = this.reader.getInt(1);
		// Points are added to the current total rather than replacing it, and the skills button is
		// shown for any amount, even 0.
		model.addPoints(amount);
		hud.getSkillsButton().setVisible(true);
	}

	public void handleSURE() throws GameException {
		PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
		int state = this.reader.getInt(1);
		hud.getRewardButton().setVisible(state == 1);
	}
}
