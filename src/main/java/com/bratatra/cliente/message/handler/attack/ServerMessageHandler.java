/*
 * Applies server commands to the client's game state. Each handler reads indexed fields from the
 * shared PacketReader and updates the inherited state: hotbar units, inventory slots, player
 * stats, map cells or chat. Many handlers then play a sound or refresh hotbar occupancy. The
 * constructor registers chat and path-choice prefixes against names that match the handle-prefixed
 * methods here, such as "||" with handleRecibeTexto. Some handlers first replace the reader's text
 * with a hashed or decoded version, so that call must come before their field reads. handleIP
 * stores the player's unit id, and handleCP later compares against it for the burning flag.
 */
package com.bratatra.cliente.message.handler.attack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.assets.cache.ColorPalette;
import com.bratatra.cliente.assets.cache.MessageTypes;
import com.bratatra.cliente.resources.Constants.Direction;
import com.bratatra.cliente.render.AnimationState;
import com.bratatra.cliente.world.MapUnit;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.bando.choice.BandoChoice;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.view.ChatPane;
import com.bratatra.cliente.ui.view.ItemCell;
import com.bratatra.cliente.ui.view.ItemState;
import com.bratatra.cliente.ui.view.MessageStyle;
import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.util.Hashing;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.util.Point;
import com.bratatra.cliente.util.TextEncoder;

import framework.core.inject.ServiceLocator;

/**
 * Handles incoming server messages, mutating the client's game state
 * (hotbar units, inventory, positions, health) as the server dictates.
 *
 * Uses {@link ReflectiveHandler} to map command prefixes to handler methods by name.
 */
public class ServerMessageHandler extends ReflectiveHandler {

	/**
	 * Looked up once in the constructor and shared by every handler that plays a sound.
	 */
	private SoundManager soundManager;
	/**
	 * Supplied by the caller and read by every handler; several handlers overwrite its text
	 * through setString before they read any fields.
	 */
	private PacketReader packetReader;

	/**
	 * Registers the chat and path-choice command prefixes with their handler names.
	 */
	public ServerMessageHandler(final PacketReader p) {
		// The sound manager is resolved here rather than per message, so SoundManager must already
		// be registered with the ServiceLocator when this handler is built.
		soundManager = ServiceLocator.get(SoundManager.class);
		packetReader = p;

		// Chat
		mapear("||", "RecibeTexto");
		mapear("|-", "RecibeTextoDioses");
		mapear("|?", "RecibeTextoConsejeros");
		mapear("|z", "RecibeTextoCriminales");
		mapear("|*", "RecibeTextoDioses2");
		mapear("**", "RecibeTexto2");
		mapear("*=", "RecibeTexto3");
		mapear("|\u00a1", "RecibeTexto4");
		mapear("4&", "ElegirCamino");
	}

	public void handle2H() throws GameException {
		// A fresh, empty ItemCell replaces whatever occupied the slot named by field 1.
		final ItemCell inventoryItem = new ItemCell();
		final int slot = packetReader.readByte(1);

		state.getMenus().setItemAt(inventoryItem, slot);
		final PlayerStats player = state.getPlayer();
		final ItemInfoView itemInfo = ServiceLocator.get(ItemInfoView.class);
		// The descriptor of the item info view gets its own new cell, not the inventory's, and
		// only when the player's stack count is exactly 2 and the view is not locked.
		if(player.getStacks() == 2 && !itemInfo.isLocked()) {
			final ItemCell copy = new ItemCell();
			itemInfo.getDescriptor().setItemAt(copy, slot);
		}
	}

	public void handle2J() throws GameException {
		final PlayerStats player = state.getPlayer();

		// The reader's text is replaced by its hash before any field is read, so fields 1 and 2
		// come from the hashed text, not the raw message.
		packetReader.setString(Hashing.hash(packetReader.readString()));

		final int slot = packetReader.readInt(1);

		player.getStatus().updateSpeedBar(packetReader.readInt(2));
		final ItemCell inventoryItem = new ItemCell();
		state.getMenus().setItemAt(inventoryItem, slot);
		soundManager.playSoundById(46);
	}

	public void handle3C() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		final short body = packetReader.readShort(2);

		// Any of the listed body values marks the unit sailing, and every other value clears the
		// flag, so a body change always overwrites the previous sailing state.
		if ((body > 83 && body < 88) || (body == 279) || (body == 280) || (body == 368) || (body == 369) || (body == 418) || (body == 417) || body == 537) {
			unit.setSailing(true);
		} else {
			unit.setSailing(false);
		}

		// The body is stored after the sailing flag, so both reflect the same value once this
		// method returns.
		unit.setBodyType(body);
	}

	public void handle3I() throws GameException {
		final ItemCell inventoryItem = new ItemCell();
		final int slot = packetReader.readByte(1);
		state.getMenus().setItemAt(inventoryItem, slot);
	}

	public void handle3J() throws GameException {
		final int itemSlot = packetReader.readInt(1);

		final ItemState inventoryItem = state.getMenus().getItemAt(itemSlot);
		// The slot's count drops by exactly one per message.
		inventoryItem.setCount(inventoryItem.getCount()-1);
		int soundId = 46;
		// A missing or non-numeric field 2 leaves the sound at 46; only NumberFormatException is
		// swallowed, so a GameException from the reader still propagates.
		try {
			soundId = packetReader.readInt(2);
		} catch(NumberFormatException ignore) {}

		soundManager.playSoundById(soundId);
	}

	public void handle3Q() {
		final String string = packetReader.readString();
		final String[] texts = string.split("\u00b0");

		// Three or more parts split on the degree sign select the unit-label form; anything
		// shorter is parsed as the tilde-separated styled chat form.
		if (texts.length >= 3) {
			final int alignment = Integer.parseInt(texts[2].trim());
			final String message = texts[1];

			final int color = Integer.parseInt(texts[0].trim());
			// The packed colour keeps red in the low byte, green in the next and blue in the rest,
			// e.g. 197121 = 3*65536 + 2*256 + 1 gives r=1, g=2, b=3; blue takes the whole quotient
			// without a modulo.
			final Color messageColor = ColorPalette.rgb((color % 256), (int) (color / 256f % 256f), (int) (color / Math.pow(256, 2)));

			// Field 2 is used as the id of the unit that gets the label, and zero or negative
			// values drop the message.
			if(alignment>0) {
				state.getHotbar().setUnitLabel(alignment, message, messageColor);
			}
		} else {
			// Message Styling
			// Formato: Texto~ColR~ColG~ColB~Bold~Wrapped
			final String[] format = string.split("~");

			// The tilde form needs at least six parts; fewer throw ArrayIndexOutOfBoundsException,
			// and non-numeric colour parts throw NumberFormatException.
			final String message = format[0];
			final int colorR = Integer.parseInt(format[1]);
			final int colorG = Integer.parseInt(format[2]);
			final int colorB = Integer.parseInt(format[3]);
			// Only the exact text "1" turns bold or wrapping on; any other value leaves it off.
			final boolean bold = format[4].equals("1");
			final boolean wrapped = format[5].equals("1");
			final MessageStyle s = new MessageStyle();
			s.setColor(ColorPalette.rgb(colorR, colorG, colorB));
			s.setBold(bold);
			s.setWrapped(wrapped);
			state.getCache().addStyledMessage(message, s);
		}
	}

	public void handle4C() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		final short body = packetReader.readShort(2);

		// Unlike handle3C, this sets the body without touching the sailing flag.
		unit.setBodyType(body);
	}

	public void handle4I() throws GameException {
		final int itemSlot = packetReader.readInt(1);
		final int quantity = packetReader.readInt(2);

		final ItemState inventoryItem = state.getMenus().getItemAt(itemSlot);
		// The count is reduced by the quantity in field 2 rather than by one.
		inventoryItem.setCount(inventoryItem.getCount()-quantity);
	}

	public void handle4J() throws GameException {
		final ItemCell inventoryItem = new ItemCell();

		final int slot = packetReader.readInt(1);
		state.getMenus().setItemAt(inventoryItem, slot);

		soundManager.playSoundById(46);
	}

	public void handle5A() throws GameException {
		String text = packetReader.readString();
		// The decoded text replaces the reader's contents so that field 1 is read from the decoded
		// form.
		text = TextEncoder.decode(text);
		packetReader.setString(text);
		final PlayerStats player = state.getPlayer();
		player.getStatus().updateSpeedBar(packetReader.readInt(1));
	}

	public void handle5C() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		final short weaponId = packetReader.readShort(2);

		unit.setWeaponId(weaponId);
	}

	public void handle5D() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setAttack(packetReader.readInt(1));
	}

	public void handle5E() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setDefense(packetReader.readInt(1));
	}

	public void handle5F() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setCooldown(packetReader.readInt(1));
	}

	/**
	 * Attack comes from field 1 and defense from field 2, and the frozen check reads defense back
	 * after it is stored.
	 */
	public void handle5H() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setAttack(packetReader.readInt(1));
		player.getStatus().setDefense(packetReader.readInt(2));
		// Frozen is set once the HP value reaches exactly 0, as setDefense itself also does; it is
		// not cleared here.
		if(player.getStatus().getDefense() == 0) {
			player.setFrozen(true);
		}
	}

	public void handle5I() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().updateSpeedBar(packetReader.readInt(1));
		player.getStatus().setDefense(packetReader.readInt(2));
		// Same freeze rule as handle5H, but field 1 feeds the speed bar instead of attack.
		if(player.getStatus().getDefense() == 0) {
			player.setFrozen(true);
		}
	}

	public void handle6C() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		final short shield = packetReader.readShort(2);

		unit.setShieldId(shield);
	}

	public void handle6I() throws GameException {
		state.getPlayer().getStatus().setSpeed(packetReader.readInt(2));
		final ItemCell inventoryItem = new ItemCell();
		state.getMenus().setItemAt(inventoryItem, packetReader.readInt(1));
		soundManager.playSoundById(46);
	}

	public void handle6J() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setSpeed(packetReader.readInt(2));

		// Field 1 names the slot and field 2 the new speed; the slot's count then drops by one.
		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		inventoryItem.setCount(inventoryItem.getCount()-1);
		soundManager.playSoundById(46);
	}

	public void handle6K() throws GameException {
		state.getPlayer().getStatus().updateHeatBar(packetReader.readInt(2));
		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		inventoryItem.setCount(inventoryItem.getCount()-1);
		soundManager.playSoundById(7);
	}

	public void handle7C() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		final short helmet = packetReader.readShort(2);

		unit.setHelmetId(helmet);
	}

	public void handle7I() throws GameException {
		final PlayerStats player = state.getPlayer();

		packetReader.setString(Hashing.hash(packetReader.readString()));
		player.getStatus().setAttack(packetReader.readInt(2));

		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		inventoryItem.setCount(inventoryItem.getCount()-1);

		soundManager.playSoundById(46);
	}

	public void handle7J() throws GameException {
		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		// Highlighting is set here and cleared by handle8J for the same slot field.
		inventoryItem.setHighlighted(true);
	}

	public void handle7K() throws GameException {
		state.getPlayer().getStatus().updateHeatBar(packetReader.readInt(2));
		final ItemCell inventoryItem = new ItemCell();
		state.getMenus().setItemAt(inventoryItem, packetReader.readInt(1));

		soundManager.playSoundById(7);
	}

	public void handle8B() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setMagic(packetReader.readInt(1));
	}

	public void handle8I() throws GameException {
		final PlayerStats player = state.getPlayer();
		packetReader.setString(Hashing.hash(packetReader.readString()));

		final int slot = packetReader.readInt(1);

		player.getStatus().setAttack(packetReader.readInt(2));
		final ItemCell inventoryItem = new ItemCell();
		state.getMenus().setItemAt(inventoryItem, slot);

		soundManager.playSoundById(46);
	}

	public void handle8J() throws GameException {
		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		inventoryItem.setHighlighted(false);
	}

	public void handle9B() throws GameException {
		final PlayerStats player = state.getPlayer();
		player.getStatus().setReach(packetReader.readInt(1));
	}

	public void handle9I() throws GameException {
		final PlayerStats player = state.getPlayer();

		packetReader.setString(Hashing.hash(packetReader.readString()));

		player.getStatus().updateSpeedBar(packetReader.readInt(2));
		final ItemState inventoryItem = state.getMenus().getItemAt(packetReader.readInt(1));
		inventoryItem.setCount(inventoryItem.getCount()-1);

		soundManager.playSoundById(46);
	}

	public void handle9Q() throws GameException {
		final int stateIndex = packetReader.readInt(2);
		String healthText;
		// States 1 to 5 map to fixed labels; any other value builds a percentage from the same
		// field, e.g. 7 gives " [20% herido]".
		switch(stateIndex) {
			case 1: healthText = " [Herido]"; break;
			case 2: healthText = " [Levemente herido]"; break;
			case 3: healthText = " [Muy herido]"; break;
			case 4: healthText = " [Agonizando]"; break;
			case 5: healthText = " [Sano]"; break;
			default: healthText = " [" + (packetReader.readInt(2) - 5) + "0% herido]"; break;
		}
		// Field 1 is the name the health label is appended to, and the result goes to chat at Info
		// level.
		state.getCache().addMessage(packetReader.readStringAt(1) + healthText, MessageTypes.MessageLevel.Info);
	}

	public void handleBO() throws GameException {
		// Field 1 is the cell's x and field 2 its y; the object is cleared by setting it to null.
		state.getCurrentMap().getCell(packetReader.readByte(1), packetReader.readByte(2)).setObject(null);
	}

	public void handleBP() throws GameException {
		final short unitId = packetReader.readShort(1);
		// Occupancy is refreshed after the removal so the hotbar no longer counts the removed
		// unit.
		state.getHotbar().removeUnit(unitId);
		state.getHotbar().refreshOccupancy();
	}

	public void handleBQ() throws GameException {
		state.getCurrentMap().getCell(packetReader.readByte(1), packetReader.readByte(2)).setBlocked(packetReader.readBoolean(3));
	}

	public void handleCC() throws GameException {
		final short unitId = packetReader.readShort(4);
		// The unit id is field 4, not field 1; passing true to getOrCreateUnit lets this message
		// introduce a unit the client has not seen.
		final MapUnit unit = state.getHotbar().getOrCreateUnit(unitId, true);

		// The old grid position is captured before setGridPosition overwrites it, so the old map
		// cell can be cleared further down.
		final float oldGridX = unit.getGridPosition().getX();
		final float oldGridY = unit.getGridPosition().getY();

		unit.setBodyType(packetReader.readShort(1));
		unit.setHeadId(packetReader.readShort(2));
		// The direction byte is 1-based: 1 selects the first Direction constant, and 0 would index
		// -1 and throw.
		unit.setDirection(Direction.values()[packetReader.readByte(3)-1]);
		unit.setGridPosition(new Point(packetReader.readByte(5), packetReader.readByte(6)));

		// Fields 7 to 11 are optional and fall back to 0 when absent.
		unit.setWeaponId(packetReader.readByteOrDefault(7, 0));
		unit.setShieldId(packetReader.readByteOrDefault(8, 0));
		unit.setHelmetId(packetReader.readByteOrDefault(11, 0));
		unit.setFx(packetReader.readByteOrDefault(9, 0), packetReader.readByteOrDefault(10, 0));

		String nameText = packetReader.readStringOrDefault(12, "");
		/* Split the title starting at "<" off the name */
		if(nameText.length() > 0 && nameText.contains("<")) {
			final String temp = nameText.substring(0, nameText.indexOf("<")).trim();
			unit.setTitleText(nameText.substring(nameText.indexOf("<")).trim());
			nameText = temp;
		}
		unit.setNameText(nameText);
		unit.setHidden(packetReader.readBoolean(14));
		unit.placeholderIndex(packetReader.readIntegerOrDefault(15, 0));
		unit.placeholderCount(packetReader.readIntegerOrDefault(16, 0));
		unit.setUnitType(packetReader.readIntOrDefault(13, 0));

		// The highest index only grows, so a lower id never shrinks it.
		if(unitId > state.getHotbar().getHighestIndex()) {
			state.getHotbar().setHighestIndex(unitId);
		}

		// The unit count rises only on the first activation, so repeated messages for an already
		// active unit do not count it twice.
		if(!unit.getActive()) {
			state.getHotbar().setUnitCount(state.getHotbar().getUnitCount() + 1);
		}
		unit.setActive(true);

		// The old cell is cleared only when both old coordinates are non-zero, so a unit whose
		// previous x or y was 0 leaves no tile to clear.
		if(oldGridX != 0 && oldGridY != 0) {
			state.getCurrentMap().getCell((int)oldGridX, (int)oldGridY).setTileId(0);
		}

		final Point gpos = unit.getGridPosition();

		// The new cell holds the unit id as its tile id, and occupancy is refreshed after the map
		// cell is updated.
		state.getCurrentMap().getCell((int) gpos.getX(), (int) gpos.getY()).setTileId(unitId);
		state.getHotbar().refreshOccupancy();
	}

	public void handleCM() throws GameException {
		state.getPlayer().setMapId(packetReader.readShort(1));
		// The map is loaded from the value just stored with setMapId, so the two calls must stay in
		// this order. The hotbar is cleared only after the new map is in place.
		state.loadMap(state.getPlayer().getMapId());
		state.getCurrentMap().setName(packetReader.readStringAt(3));
		state.getHotbar().removeAllUnits();
	}

	public void handleCP() throws GameException {
		final short unitId = packetReader.readShort(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);

		final short body = packetReader.readShort(2);
		if ((body > 83 && body < 88) || (body == 279) || (body == 280) || (body == 368) || (body == 369) || (body == 418) || (body == 417) || body == 537) {
			unit.setSailing(true);
		} else {
			unit.setSailing(false);
		}

		unit.setBodyType(body);

		// The head is stored before the ghost check because setGhost reads it back through
		// getHeadId.
		unit.setHeadId(packetReader.readShort(3));
		// Head id 500 marks the unit a ghost, and any other head clears the ghost flag.
		unit.setGhost(unit.getHeadId() == 500);
		unit.setDirection(Direction.values()[packetReader.readByte(4)-1]);
		// Each optional field is guarded separately, so a non-numeric weapon, shield or helmet
		// keeps that unit's previous value while the others still update.
		try {
			unit.setWeaponId(packetReader.readShort(5));
		} catch(final NumberFormatException ignore) {}
		try {
			unit.setShieldId(packetReader.readShort(6));
		} catch(final NumberFormatException ignore) {}
		try {
			unit.setHelmetId(packetReader.readShort(9));
		} catch(final NumberFormatException ignore) {}
		try {
			// Both fx arguments are read before setFx runs, so if either field fails to parse,
			// neither value is applied.
			unit.setFx(packetReader.readShort(7), packetReader.readShort(8));
		} catch(final NumberFormatException ignore) {}

		/* If we were burning. */
		final PlayerStats player = state.getPlayer();

		// The burning flag is cleared only when this unit's id matches the value held by
		// getCharIndex.
		if (unitId == player.getCharIndex() && player.isBurning()) {
			player.setBurning(false);
		}

		// Occupancy is refreshed after all appearance fields are applied.
		state.getHotbar().refreshOccupancy();
	}

	public void handleElegirCamino() {
		// Each message adds a new BandoChoice actor to the stage.
		getStage().addActor(new BandoChoice().getActor());
	}

	public void handleHO() throws GameException {
		// Field 1 is the animation id; fields 2 and 3 give the cell's x and y.
		state.getCurrentMap().getCell(packetReader.readByte(2), packetReader.readByte(3)).setObject(new AnimationState(packetReader.readShort(1)));
	}

	public void handleIP() throws GameException {
		final short unitId = packetReader.readShort(1);
		// The char index is stored before the lookup, so it is kept even when the unit is not yet
		// on the hotbar.
		state.getPlayer().setCharIndex(unitId);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		// Camera centre, HUD position and roof state change only when the unit is known; otherwise
		// only the index is stored.
		if (unit != null) {
			final Point pos = unit.getGridPosition();
			state.getOverlay().getCenterTile().set(pos.getX(), pos.getY());
			ServiceLocator.get(PlayerHudView.class).setMapPosition(
					state.getCurrentMap().getName(), state.getCurrentMap().getMapId(), (int) pos.getX(), (int) pos.getY());
			state.getOverlay().updateRoofState();
		}
	}

	public void handleIU() throws GameException {
		state.getPlayer().reserveHealth(packetReader.readShort(1));
	}

	public void handleLF() {
		// handleLF, handleLG and handleLH each store the current time in milliseconds in a
		// different stats slot.
		state.getStats().setTimeB(TimeUtils.millis());
	}

	public void handleLG() {
		state.getStats().setTimeD(TimeUtils.millis());
	}

	public void handleLH() {
		state.getStats().setTimeC(TimeUtils.millis());
	}

	public void handleLP() throws GameException {
		// Field 1 is the unit id and fields 2 to 4 go to placeUnit in order; occupancy is
		// refreshed afterwards.
		state.getHotbar().placeUnit(packetReader.readInt(1),
				packetReader.readByte(2),
				packetReader.readByte(3),
				packetReader.readByte(4));
		state.getHotbar().refreshOccupancy();
	}

	public void handleMP() throws GameException {
		// Field 1 is the unit id and fields 2 and 3 go to moveUnit in order; occupancy is
		// refreshed afterwards.
		state.getHotbar().moveUnit(packetReader.readInt(1),
				packetReader.readByte(2),
				packetReader.readByte(3));
		state.getHotbar().refreshOccupancy();
	}

	public void handleP8() {
		// Clearing the flag and posting the chat notice happen together, so the notice follows the
		// state change.
		state.getPlayer().setParalyzed(false);
		state.getCache().addMessage("Ya no est\u00e1s paralizado.");
	}

	public void handleP9() {
		state.getPlayer().setParalyzed(true);
		// Movement stops at once: while paralyzed, MapActor.tryMove sends no move and takes no step.
		state.getCache().addMessage("Est\u00e1s paralizado. No podr\u00e1s moverte por algunos segundos.");
	}

	public void handlePU() throws GameException {
		String text = packetReader.readString();
		// The text is decoded before fields 1 and 2 are read from it, as in handle5A.
		text = TextEncoder.decode(text);
		packetReader.setString(text);

		state.getHotbar().spawnUnit(packetReader.readByte(1),
				packetReader.readByte(2));
		state.getHotbar().refreshOccupancy();
	}

	public void handlePW() throws GameException {
		final int unitId = packetReader.readInt(1);
		final MapUnit unit = state.getHotbar().getUnit(unitId);
		// An unknown unit id makes the message a no-op.
		if(unit == null) return;
		unit.setUnitType(packetReader.readInt(2));
		// Field 3 is skipped; the name comes from field 4.
		unit.setNameText(packetReader.readStringAt(4));
	}

	public void handleRecibeTexto() {
		final String string = packetReader.readString();
		final String[] texts = string.split("\u00b0");

		if (texts.length >= 3) {
			final int alignment = Integer.parseInt(texts[2].trim());
			final String message = texts[1];

			final int color = Integer.parseInt(texts[0].trim());
			// Same packed-colour decoding as handle3Q, e.g. 197121 gives r=1, g=2, b=3.
			final Color messageColor = ColorPalette.rgb((color % 256), (int) (color / 256f % 256f), (int) (color / Math.pow(256, 2)));

			if(alignment > 0) {
				state.getHotbar().setUnitLabel(alignment, message, messageColor);
			}
		} else {
			// Message Styling
			// Formato: Texto~ColR~ColG~ColB~Bold~Wrapped
			final String[] format = string.split("~");

			final String message = format[0];
			final int colorR = Integer.parseInt(format[1]);
			final int colorG = Integer.parseInt(format[2]);
			final int colorB = Integer.parseInt(format[3]);
			final boolean bold = format[4].equals("1");
			final boolean wrapped = format[5].equals("1");
			final MessageStyle s = new MessageStyle();
			s.setColor(ColorPalette.rgb(colorR, colorG, colorB));
			s.setBold(bold);
			s.setWrapped(wrapped);
			state.getCache().addStyledMessage(message, s);
		}
	}

	public void handleRecibeTexto2() {
		final String[] texts = packetReader.readString().split("\u00b0");

		// Only the degree-sign form is accepted here; fewer than three parts throw
		// ArrayIndexOutOfBoundsException instead of falling back to the tilde form.
		final int alignment = Integer.parseInt(texts[2].trim());
		final String message = texts[1];

		final int color = Integer.parseInt(texts[0].trim());
		final Color messageColor = ColorPalette.rgb((color % 256), (int) (color / 256f % 256f), (int) (color / Math.pow(256, 2)));

		if(alignment > 0) {
			state.getHotbar().setUnitLabel(alignment, message, messageColor);
		}
	}

	public void handleRecibeTexto3() {
		final String[] format = packetReader.readString().split("~");

		final String notice = format[0];
		final MessageStyle s = new MessageStyle();
		// Colour comes from parts 1 to 3, bold is forced on and wrapping is never set; any parts
		// after the third are ignored.
		s.setColor(ColorPalette.rgb(Integer.parseInt(format[1]), Integer.parseInt(format[2]), Integer.parseInt(format[3])));
		s.setBold(true);
		state.getCache().addMessageRow(notice, s, false);
	}

	public void handleRecibeTexto4() {
	}

	public void handleRecibeTextoConsejeros() {
		// type ?
	}

	public void handleRecibeTextoCriminales() {
		// type z
	}

	public void handleRecibeTextoDioses() {
		// type -
		// God chat
		final String[] format = packetReader.readString().split(">");
		final MessageStyle s = new MessageStyle();
		s.setColor(ColorPalette.rgb(255, 128, 64));
		final ChatPane chat = state.getCache();
		chat.addMessageRow(format[0] + "> ", s, false);
		// The same style object is recoloured after the prefix row has been added.
		s.setColor(Color.WHITE);
		chat.addStyledMessage(format[1], s);
	}

	public void handleRecibeTextoDioses2() {
		// type *
	}

	public void handleTM() {
		// Only the number before the first "-" is used, e.g. "12-1" plays track 12; zero or
		// negative ids play nothing.
		final int id = Integer.parseInt(packetReader.readString().split("-")[0]);
		if(id > 0) {
			ServiceLocator.get(AudioControl.class).playTrack(id);
		}
	}

	public void handleTW() throws GameException {
		soundManager.playSoundById(packetReader.readInt(1));
	}

	public void handleTX() throws GameException {
		soundManager.playSoundById(packetReader.readInt(1));
		// Field 1 is the sound, field 2 the unit id, and fields 3 and 4 the fx values applied to
		// that unit.
		state.getHotbar().getUnit(packetReader.readInt(2)).setFx(packetReader.readInt(3), packetReader.readInt(4));
	}

	public void handleV3() throws GameException {
		// The hash replaces the reader's text first, so the unit id in field 2 and the hidden flag
		// in field 3 are read from the hashed text.
		packetReader.setString(Hashing.hash(packetReader.readString()));
		final MapUnit unit = state.getHotbar().getUnit(packetReader.readInt(2));
		unit.setHidden(packetReader.readBoolean(3));
		System.out.println("lo hizo invi: "+unit.getHidden());
	}

	public void handleWT() throws GameException {
		// Plays the sound in field 1, the same as handleTW.
		soundManager.playSoundById(packetReader.readInt(1));
	}

}
