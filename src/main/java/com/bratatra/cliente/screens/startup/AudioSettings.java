/*
 * Exposes audio and UI-scale settings, writing each change at once to the Constants store and to
 * the players or the game. The fields snapshot the stored values at construction, and apply()
 * writes back any snapshot value the store no longer holds. save() is the only step here that asks
 * the store to persist.
 */
package com.bratatra.cliente.screens.startup;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.resources.Constants;

import f.a.d.a_2;

public class AudioSettings {
    private Constants settingsStore = a_2.a(Constants.class);
    private FuriusGame game = a_2.a(FuriusGame.class);
    private SoundManager musicPlayer = a_2.a(SoundManager.class);
    private AudioControl soundPlayer = a_2.a(AudioControl.class);
    /**
     * These initializers read settingsStore, so they must stay below its declaration, since Java
     * runs field initializers in textual order.
     */
    private boolean musicMuted = isMusicMuted(), soundMuted = isSoundMuted();
    private float musicVolume = getMusicVolume(), soundVolume = getSoundVolume(), masterVolume = getMasterVolume();

    /**
     * Because the shown code never changes these fields after construction, apply() restores the
     * construction-time values and touches only the settings that differ.
     */
    public void apply() {
        if(musicMuted != isMusicMuted()) {
            setMusicMuted(musicMuted);
        }
        if(soundMuted != isSoundMuted()) {
            setSoundMuted(soundMuted);
        }
        if(musicVolume != getMusicVolume()) {
            setMusicVolume(musicVolume);
        }
        if(soundVolume != getSoundVolume()) {
            setSoundVolume(soundVolume);
        }
        if(masterVolume != getMasterVolume()) {
            setMasterVolume(masterVolume);
        }
    }

    /**
     * The music volume is also pushed to the current Music, when one exists, and to AudioControl.
     */
    public void setMusicVolume(float musicVolume) {
        settingsStore.setMusicVolume(musicVolume);
        musicPlayer.setMusicVolume(musicVolume);
        if(musicPlayer.getMusic() != null) {
            musicPlayer.getMusic().setVolume(musicVolume);
        }
        soundPlayer.setVolume(musicVolume);
    }

    /**
     * The argument is stored as the enabled flag, while its negation goes to both players.
     */
    public void setMusicMuted(boolean musicMuted) {
        settingsStore.setMusicEnabled(musicMuted);
        musicPlayer.setMusicMuted(!musicMuted);
        soundPlayer.setMuted(!musicMuted);
    }

    public float getMusicVolume() {
        return settingsStore.getMusicVolume();
    }

    public void setSoundVolume(float soundVolume) {
        settingsStore.setSoundVolume(soundVolume);
        musicPlayer.setSoundVolume(soundVolume);
    }

    public void setSoundMuted(boolean soundMuted) {
        settingsStore.setSoundEnabled(soundMuted);
        musicPlayer.setSoundDisabled(!soundMuted);
    }

    public float getSoundVolume() {
        return settingsStore.getSoundVolume();
    }

    /**
     * This value is stored and applied as the UI scale.
     */
    public void setMasterVolume(float masterVolume) {
        settingsStore.setUiScale(masterVolume);
        game.setUiScale(masterVolume);
    }

    public float getMasterVolume() {
        return settingsStore.getUiScale();
    }

    public void save() {
        settingsStore.save();
    }

    public boolean isMusicMuted() {
        return settingsStore.isMusicEnabled();
    }

    public boolean isSoundMuted() {
        return settingsStore.isSoundEnabled();
    }
}
