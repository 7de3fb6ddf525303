package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.resources.IndexListener;

/**
 * Values handed to FuriusGame when built. music and orientationListener may be null. FuriusGame
 * checks both before use, and a null music selects the silent audio module.
 */
public final class GameParameters {
    private Runnable onExit;
    private AudioControl music;
    private IndexListener orientationListener;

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

    public final IndexListener getOrientationListener() {
        return orientationListener;
    }

    public final void setOrientationListener(IndexListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
