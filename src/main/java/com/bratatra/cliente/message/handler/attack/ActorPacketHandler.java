/*
 * Applies server packets about the local player: combat status values, a meditation toggle,
 * experience updates that open a class or bonus choice screen, the bank window with a sound, and
 * support on or off in the HUD. Each handler reads fields by position, starting at 1, from the
 * reader given to the constructor. It writes into the player held by the inherited state, or adds
 * actors to the inherited stage.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.world.Feedback;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.bank.BankController;
import com.bratatra.cliente.ui.bonus.BonusChoiceScreen;
import com.bratatra.cliente.ui.character.picker.ClassCatalog;
import com.bratatra.cliente.ui.classchoice.ClassChoiceComponent;

import framework.core.inject.ServiceLocator;

public class ActorPacketHandler extends ReflectiveHandler {

	private PacketReader reader;
	/**
	 * Looked up once in the constructor; handleTENSO fetches the sound manager from the locator
	 * again instead of using this field.
	 */
	private SoundManager soundManager;

	public ActorPacketHandler(PacketReader reader) {
		this.soundManager = ServiceLocator.get(SoundManager.class);
		this.reader = reader;
	}

	/**
	 * Three ints are read in order: field 1 sets heat, field 2 sets cooldown, and field 3 is
	 * passed to startFlash.
	 */
	public void handleEIFYA() throws GameException {
		PlayerStats player = this.state.getPlayer();
		Feedback status = player.getStatus();
		status.setHeat(this.reader.getInt(1));
		status.setCooldown(this.reader.getInt(2));
		status.startFlash(this.reader.getInt(3));
	}

	/**
	 * No field is read, so each packet flips the flag; two packets in a row restore the original
	 * state.
	 */
	public void handleMEDOK() {
		PlayerStats player = this.state.getPlayer();
		player.setMeditating(!player.isMeditating());
	}

	public void handleRECOM() throws GameException {
		PlayerStats player = this.state.getPlayer();
		player.setExp(this.reader.getInt(1));
		// Field 1 is stored first and then tested: exactly 2 or 36 opens the class choice
		// component, and any other value, for example 5, opens the class catalog.
		if (player.getExp() == 2 || player.getExp() == 36) {
			this.getStage().addActor(new ClassChoiceComponent().getActor());
		} else {
			this.getStage().addActor(new ClassCatalog().getActor());
		}
	}

	public void handleRELON() throws GameException {
		this.state.getPlayer().setExp(this.reader.getInt(1));
		// Field 2 is passed unchanged to the BonusChoiceScreen constructor after field 1 has been
		// stored as experience.
		int width = this.reader.getInt(2);
		this.getStage().addActor(new BonusChoiceScreen(width).getActor());
	}

	public void handleSHWBP() throws GameException {
		this.getStage().addActor(new BankController().getActor());
		// The bank window is added first, then field 1 is played as a sound id.
		this.soundManager.playSoundById(this.reader.getInt(1));
	}

	public void handleTENSO() {
		ServiceLocator.get(PlayerHudView.class).setSupportOn(true);
		// The sound id is the constant 126, not a packet field.
		ServiceLocator.get(SoundManager.class).playSoundById(126);
	}

	public void handleVERSO() {
		ServiceLocator.get(PlayerHudView.class).setSupportOn(false);
		// The whole raw payload becomes the dialog body; no field is parsed.
		Dialogs.showMessage("Soporte recibido", this.reader.getRaw());
	}
}
