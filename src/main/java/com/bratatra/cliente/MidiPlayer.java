package com.bratatra.cliente;

import android.content.Context;

import b.a.a.a.a.a.n0;
import b.a.a.a.a.a.p1;

import c.a.a.a.a.c_2;
import c.a.a.a.a.d_2;
import c.a.a.a.a.f_2;
import c.a.a.a.a.k;
import c.a.a.a.a.l;
import c.a.a.a.a.o;
import c.a.a.a.a.p;
import app.midi.reader.a_2;

import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.game.assets.audio.AudioControl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays one MIDI track at a time from the music assets, restarting it after it ends; while muted,
 * no playback starts.
 */
public class MidiPlayer implements AudioControl {
    private d_2 eventListener;
    private Context context;
    private n0 soundFont;
    private p1 synth;
    private p sequencer;
    private boolean listenerEnabled = true;
    private o sequence;
    private long tick;
    private boolean muted;
    private Thread playerThread;
    private float volume = 1.0f;
    private int loadedTrack;
    /**
     * Most recently requested track id; setMuted(false) plays it, so it starts as the default
     * track.
     */
    private int requestedTrack = 6;

    public MidiPlayer(Context context) {
        this.context = context;

        try {
            // If the soundfont asset cannot be opened, both soundFont and eventListener stay null.
            soundFont = new n0(context.getAssets().open(ResourcePaths.musicDirectory() + "/gm.sf2"));
            // End-of-track meta event: restart the song after a short pause
            this.eventListener = event -> {
                if (event.d() == 47) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Position is reset before resume so the song loops from its start; resume
                        // does nothing while muted.
                        stopPlayback();
                        tick = 0;
                        resume();
                    }).start();
                }
            };
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The synth is released only when a sequencer exists.
     */
    private synchronized void stopPlayback() {
        if (sequencer != null) {
            if (sequencer.c()) {
                sequencer.stop();
                sequencer.close();
                sequencer = null;
            }

            if (synth != null) {
                if (synth.c()) {
                    synth.close();
                }
                k.b(synth);
                synth = null;
            }
        }
    }

    /**
     * Any previous synth is closed first; if setup throws, sequencer keeps its old value.
     */
    private void createSynth() {
        if (synth != null) {
            synth.close();
        }
        try {
            synth = new p1();
            synth.d();
            synth.a(soundFont);

            for (int ch = 0, channelsCount = synth.b().length; ch < channelsCount; ch++) {
                synth.b()[ch].b(ch);
            }
            synth.m();
            k.a(synth);
            sequencer = k.b();
        } catch (l e) {
            e.printStackTrace();
        }
    }

    private void attachListener() {
        if (sequencer != null) {
            if (listenerEnabled)
                sequencer.b(eventListener);
            else
                sequencer.a(eventListener);
        }
    }

    @Override
    public void stop() {
        sequence = null;
        stopPlayback();
        if (playerThread != null) {
            playerThread.interrupt();
        }
    }

    @Override
    public void playTrack(int songId) {
        // Recorded even when muted or unchanged, so unmuting plays the latest request.
        requestedTrack = songId;
        if (muted)
            return;
        // Reloading is skipped for the current track; reset() sets loadedTrack to -1 so the next
        // request always loads.
        if (songId == loadedTrack)
            return;
        // Wait until the previous player thread has finished
        while (playerThread != null && playerThread.isAlive()) {
        }

        playerThread = new Thread(() -> {
            if (this.synth != null) {
                stopPlayback();
            }

            createSynth();
            try {
                InputStream is = context.getAssets().open(ResourcePaths.midiMusicPath("" + songId));
                sequence = new a_2().b(is);
                is.close();
                sequencer.d();
                sequencer.a(sequence);
                sequencer.b();
                attachListener();
                // Set only after a successful load, so a failed id can be requested again.
                loadedTrack = songId;
                // createSynth skips the stored volume, so it is reapplied every 50 ms for 10 s.
                if (volume < 1) {
                    new Thread(() -> {
                        long start = System.currentTimeMillis();
                        while (System.currentTimeMillis() - start < 10 * 1000) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            setVolume(volume);
                        }
                    }).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (l | c_2 e) {
                e.printStackTrace();
            }


        });
        playerThread.setDaemon(true);
        playerThread.start();
    }

    @Override
    public void setMuted(boolean value) {
        // Muting resets loadedTrack, so unmuting reloads requestedTrack even when it is the same id.
        muted = value;
        if (value)
            reset();
        else
            playTrack(requestedTrack);
    }

    public void reset() {
        sequence = null;
        stopPlayback();
        loadedTrack = -1;
    }

    @Override
    public void pause() {
        // Saved before stopping so resume continues from here.
        if (sequencer != null)
            tick = sequencer.h();
        stopPlayback();
    }

    @Override
    public void resume() {
        if (muted) {
            return;
        }

        new Thread(() -> {
            try {
                // Checked before rebuilding the synth; without a sequence nothing is started.
                boolean hadSequence = sequence != null;
                createSynth();
                try {
                    sequencer.d();
                    sequencer.a(sequence);
                } catch (l | c_2 e) {
                    e.printStackTrace();
                }
                if (hadSequence) {
                    sequencer.b();
                    attachListener();
                    sequencer.a(tick);
                    if (volume < 1) {
                        new Thread(() -> {
                            long start = System.currentTimeMillis();
                            while (System.currentTimeMillis() - start < 10 * 1000) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                setVolume(volume);
                            }
                        }).start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void setVolume(float volume) {
        // Stored even without a synth so playTrack and resume can reapply it; 0.5 becomes
        // controller value 63.
        this.volume = volume;
        if (synth != null) {
            f_2[] channels = synth.b();
            for (f_2 channel : channels) {
                // Controller 7: channel volume
                channel.d(7, (int)(127f * volume));
            }
        }
    }
}
