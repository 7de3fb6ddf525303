/*
 * Backs the settings window. Each setter writes straight through to the AudioSettings store as the
 * user moves a control, and each getter reads the store to seed those controls. Closing the window
 * either calls the store's save or its apply, then removes the window from the stage.
 */
package com.bratatra.cliente.settings;

import com.bratatra.cliente.screens.startup.AudioSettings;
import com.bratatra.cliente.ui.widget.ViewComponent;

import f.a.d.a_2;

public class SettingsController extends ViewComponent<SettingsController, SettingsView> {

	private AudioSettings store = a_2.a(AudioSettings.class);

	public void setMusicVolume(float music) {
		store.setMusicVolume(music);
	}

	public void setMusicEnabled(boolean active) {
		store.setMusicMuted(active);
	}

	@Override
	public void build() {
		this.view = new SettingsView(this);
	}

	public void setSoundVolume(float volume) {
		store.setSoundVolume(volume);
	}

	public void setSoundEnabled(boolean sound) {
		store.setSoundMuted(sound);
	}

	public void setWorldSize(float size) {
		store.setMasterVolume(size);
	}

	public void discardChanges() {
		store.apply();
		removeFromStage();
	}

	public float getMusicVolume() {
		float music = store.getMusicVolume();
		return music;
	}

	public float getSoundVolume() {
		float sound = store.getSoundVolume();
		return sound;
	}

	public float getWorldSize() {
		float world = store.getMasterVolume();
		return world;
	}

	/**
	 * The setters have already written each value into the store, so this only persists them
	 * before closing.
	 */
	public void saveChanges() {
		store.save();
		removeFromStage();
	}

	public boolean isMusicEnabled() {
		boolean active = store.isMusicMuted();
		return active;
	}

	public boolean isSoundEnabled() {
		boolean sound = store.isSoundMuted();
		return sound;
	}
}
