package com.bratatra.cliente.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Fixed sizes of the map view, the screen sizes that FuriusGame pushes on each resize, and the
 * user settings kept in the libGDX Preferences (written by save()).
 */
public class Constants {

    /**
     * Headings in the order the client sends them (ordinal + 1) and the .ind files list them.
     */
    public enum Direction {
        NORTE, ESTE, SUR, OESTE
    }

    public static final String PREFERENCES = "settings";

    private final Preferences preferences;

    private int width, height;

    private boolean musicEnabled, soundEnabled;
    private float musicVolume, soundVolume, uiScale;

    public Constants() {
        preferences = Gdx.app.getPreferences(PREFERENCES);
        musicEnabled = preferences.getBoolean("musicEnabled", true);
        soundEnabled = preferences.getBoolean("soundEnabled", true);
        musicVolume = preferences.getFloat("musicVolume", 1f);
        soundVolume = preferences.getFloat("soundVolume", 1f);
        // Same default as FuriusGame's own uiScale.
        uiScale = preferences.getFloat("uiScale", 0.8f);
    }

    /**
     * Screen (stage) size, width before height; the world viewport has the same size, and the
     * world camera's zoom picks the part shown. The scaled sizes (the shown part) are not kept.
     */
    public void updateScreenSize(int width, int height, int scaledWidth, int scaledHeight) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTileWidth() {
        return 32;
    }

    public int getTileHeight() {
        return 32;
    }

    // The map view is 17 x 13 tiles, i.e. 544 x 416 pixels.
    public int getTilesWide() {
        return 17;
    }

    public int getTilesHigh() {
        return 13;
    }

    // Tiles drawn beyond each edge of the view, so tall graphics standing outside still show.
    public int getBufferTilesX() {
        return 5;
    }

    public int getBufferTilesY() {
        return 5;
    }

    // Map scroll in pixels per second: a tile of 32 takes 1/8 s.
    public float getScrollSpeed() {
        return 256f;
    }

    // Turns Renderer's frame time from seconds into milliseconds.
    public float getSpeedScale() {
        return 1000f;
    }

    // Unit slide in pixels per millisecond, the same pace as the map scroll.
    public float getMoveStep() {
        return 0.256f;
    }

    // A unit steps one tile.
    public int getStepX() {
        return getTileWidth();
    }

    public int getStepY() {
        return getTileHeight();
    }

    public int getSlotWidth() {
        return 64;
    }

    public int getSlotHeight() {
        return 64;
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public void setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public void setSoundVolume(float soundVolume) {
        this.soundVolume = soundVolume;
    }

    /**
     * The world size setting (0.5 to 1) that FuriusGame.setUiScale applies.
     */
    public float getUiScale() {
        return uiScale;
    }

    public void setUiScale(float uiScale) {
        this.uiScale = uiScale;
    }

    /**
     * Game server address: the system properties server.host and server.port, else the stored
     * settings, else the fixed address.
     */
    public String getServerHost() {
        return System.getProperty("server.host", preferences.getString("serverHost", "203.0.113.10"));
    }

    public int getServerPort() {
        return Integer.parseInt(System.getProperty("server.port", "" + preferences.getInteger("serverPort", 11223)));
    }

    public void save() {
        preferences.putBoolean("musicEnabled", musicEnabled);
        preferences.putBoolean("soundEnabled", soundEnabled);
        preferences.putFloat("musicVolume", musicVolume);
        preferences.putFloat("soundVolume", soundVolume);
        preferences.putFloat("uiScale", uiScale);
        preferences.flush();
    }
}
