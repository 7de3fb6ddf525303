/*
 * Plays short sound effects and one looping music track through libGDX, starting from the enabled
 * flags and volumes read from Constants via ServiceLocator. Effects are loaded on demand into a
 * private AssetManager. loadedSounds is kept as a least-recently-played list capped at 15 names,
 * so the oldest is disposed and unloaded when room is needed. Music is a single Music instance,
 * and track remembers the last requested number even while muted, so unmuting can start it again.
 * Each playSound call returns a SoundHandle whose id is filled in when playback actually starts.
 */
package com.bratatra.cliente.game.assets.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.util.TaskScheduler;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.resources.ResourcePaths;
import framework.core.inject.ServiceLocator;

public class SoundManager {
    private int track;
    private boolean musicMuted;
    private float musicVolume;
    private float soundVolume;
    private boolean soundDisabled;
    private AssetManager assets;
    private Array<String> loadedSounds;
    private Music music;

    /**
     * Mutable holder so the id can be set after playSound has returned, when playback is deferred.
     */
    public class SoundHandle {
        public long id;

        public SoundHandle(long id) {
            this.id = id;
        }
    }

    public SoundManager() {
        Constants constantes = ServiceLocator.get(Constants.class);
        // -1 means no track has been requested yet, so the first playMusic call never matches it.
        track = -1;
        musicMuted = !constantes.isMusicEnabled();
        soundDisabled = !constantes.isSoundEnabled();
        musicVolume = constantes.getMusicVolume();
        soundVolume = constantes.getSoundVolume();
        assets = new AssetManager();
        loadedSounds = new Array<>();
    }

    public SoundHandle playSound(String sr) {
        return playSound(sr, false);
    }

    public SoundHandle playSound(String sr, boolean loop) {
        // -2 marks a sound that was never started. A deferred play overwrites it later.
        SoundHandle handle = new SoundHandle(-2L);
        if (soundDisabled) {
            return handle;
        }
        boolean delay = false;
        // A path not yet held by the AssetManager is loaded synchronously. A missing file returns
        // the unplayed handle without touching the cache.
        if (!assets.isLoaded(ResourcePaths.soundPath(sr))) {
            if (!Gdx.files.internal(ResourcePaths.soundPath(sr)).exists()) return handle;
            // Máximo de 15 sonidos cargados: se descarta el más antiguo
            if (loadedSounds.size >= 15) {
                // Index 0 holds the least recently played name because each play moves its name to
                // the end. For example, with 15 cached, loading a 16th drops the front name, which
                // leaves 15.
                String soundToDisposeString = loadedSounds.removeIndex(0);
                Sound soundToDispose = assets.get(ResourcePaths.soundPath(soundToDisposeString), Sound.class);
                soundToDispose.dispose();
                assets.unload(ResourcePaths.soundPath(soundToDisposeString));
            }
            delay = true;
            assets.load(ResourcePaths.soundPath(sr), Sound.class);
            // finishLoading blocks until the queued sound is ready, so the get below can find it.
            assets.finishLoading();
        } else loadedSounds.removeValue(sr, false);
        loadedSounds.add(sr);
        Sound sound = assets.get(ResourcePaths.soundPath(sr), Sound.class);
        Runnable reproduccionSonido = () -> {
            // soundVolume is read when the lambda runs, so a deferred play uses the volume in
            // effect at that moment.
            handle.id = loop ? sound.loop(soundVolume) : sound.play(soundVolume);
        };
        // Un sonido recién cargado se reproduce con retardo
        if (delay) TaskScheduler.schedule(200L, reproduccionSonido);
        else reproduccionSonido.run();
        return handle;
    }

    public void disposeMusic() {
        if (music != null) music.dispose();
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
        if (music != null) music.setVolume(volume);
    }

    /**
     * Returns early only when the same track is already loaded. The number is stored before the
     * mute check so that setMusicMuted(false) can replay it. A missing file leaves music null, so
     * a later call with the same number tries again.
     */
    public void playMusic(int track) {
        if (this.track == track && music != null)
            return;
        this.track = track;
        if (musicMuted)
            return;
        if (music != null)
            music.dispose();
        FileHandle fileHandle = Gdx.files.internal(ResourcePaths.musicTrackPath(track));
        if (!fileHandle.exists()) {
            music = null;
            return;
        }
        music = Gdx.audio.newMusic(fileHandle);
        music.setLooping(true);
        music.setVolume(musicVolume);
        music.play();
    }

    /**
     * Unmuting passes the remembered track to playMusic, which reloads it because stopMusic left
     * music null. If no track was ever requested, -1 is passed as is.
     */
    public void setMusicMuted(boolean value) {
        musicMuted = value;
        if (musicMuted)
            stopMusic();
        else
            playMusic(track);
    }

    public Music getMusic() {
        return music;
    }

    public SoundHandle playSoundById(int id) {
        // The decimal text of the id is used as the sound name; for example, 42 becomes "42".
        return playSound(""+id, false);
    }

    public void setSoundVolume(float volume) {
        // Applies to sounds started after this call, including deferred ones not yet run.
        soundVolume = volume;
    }

    public void setSoundDisabled(boolean value) {
        soundDisabled = value;
    }

    /**
     * Unlike disposeMusic, this also clears the field, so getMusic returns null and the next
     * playMusic loads the file again.
     */
    public void stopMusic() {
        if (music != null) music.dispose();
        music = null;
    }
}
