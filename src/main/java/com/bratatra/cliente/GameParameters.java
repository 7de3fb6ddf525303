package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.resources.IndexListener;

/**
 * Values handed to FuriusGame at construction. music and settings may be left null. FuriusGame
 * checks both before use, and a null music selects the silent audio module.
 */
public final class GameParameters {
    private Runnable onExit;
    private AudioControl music;
    private IndexListener settings;

    public final Runnable getOnExit() {
        return onExit;
    }

    public final void setOnExit(Runnable onExit) {
        this.onExit = onExit;
    }

    public final AudioControl getMusic() {
        return music;
    }

    public final void setMusic(AudioControl music) {
        this.music = music;
    }

    public final IndexListener getSettings() {
        return settings;
    }

    public final void setSettings(IndexListener settings) {
        this.settings = settings;
    }
}
