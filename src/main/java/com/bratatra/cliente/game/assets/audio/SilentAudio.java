/*
 * Implements every AudioControl operation with an empty body, so callers can invoke any of them
 * and nothing is played or changed.
 */
package com.bratatra.cliente.game.assets.audio;

/** No hace nada. */
public class SilentAudio implements AudioControl {

    @Override
    public void stop() {

    }

    @Override
    public void playTrack(int trackNumber) {

    }

    @Override
    public void setMuted(boolean val) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setVolume(float volume) {

    }
}
