/*
 * Contract for controlling track playback: stop, play, pause, resume, mute and volume.
 */
package com.bratatra.cliente.game.assets.audio;

public interface AudioControl {

    void stop();
    void playTrack(int trackNumber);
    void setMuted(boolean val);
    void pause();
    void resume();
    void setVolume(float volume);

}
