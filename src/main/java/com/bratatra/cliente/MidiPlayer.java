/*
 * Plays MIDI songs from the app's assets through a software synthesizer loaded with a SoundFont,
 * serving as the game's audio control. Each load or resume builds a fresh synthesizer, registers
 * it with MidiSystem and then takes a sequencer from MidiSystem. stopPlayback tears both down
 * before the next pair is built. Loading runs on background threads, and a meta-event listener
 * replays a song two seconds after it ends. Fields such as sequencer, synth, tick and volume are
 * shared between the caller's thread and these worker threads.
 */
package com.bratatra.cliente;

import android.content.Context;

import cn.sherlock.com.sun.media.sound.SF2Soundbank;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.MetaEventListener;
import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.MidiUnavailableException;
import jp.kshoji.javax.sound.midi.Sequence;
import jp.kshoji.javax.sound.midi.Sequencer;
import app.midi.reader.StandardMidiFileReader;

import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.game.assets.audio.AudioControl;

import java.io.IOException;
import java.io.InputStream;

public class MidiPlayer implements AudioControl {
    private MetaEventListener eventListener;
    private Context context;
    private SF2Soundbank soundFont;
    private SoftSynthesizer synth;
    private Sequencer sequencer;
    private boolean listenerEnabled = true;
    private Sequence sequence;
    /**
     * Sequencer position saved by pause and restored by resume; the end-of-track handler sets it
     * to 0 so the song replays from the start.
     */
    private long tick;
    private boolean muted;
    private Thread playerThread;
    private float volume = 1.0f;
    /**
     * Id of the song last started successfully; it starts at 0, so a first request for id 0
     * returns without loading until reset sets -1.
     */
    private int loadedTrack;
    /**
     * Song that setMuted(false) plays; every playTrack call updates it, even while muted.
     */
    private int requestedTrack = 6;

    public MidiPlayer(Context context) {
        this.context = context;

        try {
            // If the SoundFont cannot be opened, the exception is only printed, and both soundFont
            // and eventListener stay null.
            soundFont = new SF2Soundbank(context.getAssets().open(ResourcePaths.musicDirectory() + "/gm.sf2"));
            // End-of-track meta event: restart the song after a short pause
            this.eventListener = event -> {
                if (event.getType() == 47) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // stopPlayback followed by resume with tick 0 rebuilds the synthesizer and
                        // restarts the same sequence from its first tick; resume does nothing
                        // while muted.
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
     * Synchronized so the end-of-track thread and other callers do not tear down the same objects
     * at once. The synthesizer is closed and unregistered only when a sequencer exists, and the
     * sequencer is nulled only if it was open.
     */
    private synchronized void stopPlayback() {
        if (sequencer != null) {
            if (sequencer.isOpen()) {
                sequencer.stop();
                sequencer.close();
                sequencer = null;
            }

            if (synth != null) {
                if (synth.isOpen()) {
                    synth.close();
                }
                // Pairs with addSynthesizer in createSynth, so repeated loads do not leave closed
                // synthesizers registered.
                MidiSystem.removeSynthesizer(synth);
                synth = null;
            }
        }
    }

    private void createSynth() {
        if (synth != null) {
            synth.close();
        }
        try {
            synth = new SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundFont);

            // Channel n gets program n, so channel 0 plays instrument 0, channel 1 plays
            // instrument 1, and so on.
            for (int ch = 0, channelsCount = synth.getChannels().length; ch < channelsCount; ch++) {
                synth.getChannels()[ch].programChange(ch);
            }
            synth.getReceiver();
            MidiSystem.addSynthesizer(synth);
            // Fetched only after the synthesizer is registered; callers must open it before
            // setting a sequence.
            sequencer = MidiSystem.getSequencer();
        } catch (MidiUnavailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called right after each sequencer start, because every load creates a new sequencer that
     * needs the listener again.
     */
    private void attachListener() {
        if (sequencer != null) {
            if (listenerEnabled)
                sequencer.addMetaEventListener(eventListener);
            else
                sequencer.removeMetaEventListener(eventListener);
        }
    }

    @Override
    public void stop() {
        // With sequence cleared, a later resume builds a synthesizer but starts nothing.
        sequence = null;
        stopPlayback();
        if (playerThread != null) {
            playerThread.interrupt();
        }
    }

    @Override
    public void playTrack(int songId) {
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
                // The id becomes the file name passed in as a string; for example, id 6 is passed
                // as "6".
                InputStream is = context.getAssets().open(ResourcePaths.midiMusicPath("" + songId));
                sequence = new StandardMidiFileReader().getSequence(is);
                is.close();
                sequencer.open();
                sequencer.setSequence(sequence);
                sequencer.start();
                attachListener();
                // Set only after a successful start, so a failed load lets the same id be
                // requested again.
                loadedTrack = songId;
                // Below full volume, setVolume is reapplied to the new synthesizer every 50 ms for
                // 10 seconds, about 200 times; at volume 1 nothing is reapplied.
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
            } catch (MidiUnavailableException | InvalidMidiDataException e) {
                e.printStackTrace();
            }


        });
        // As a daemon thread, a pending load does not keep the process alive.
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

    /**
     * Stops playback and forgets the song, so resume starts nothing and the next playTrack loads
     * even the same id.
     */
    public void reset() {
        sequence = null;
        stopPlayback();
        loadedTrack = -1;
    }

    @Override
    public void pause() {
        // Saves the position before stopPlayback nulls the sequencer; with no sequencer, the
        // previous tick is kept.
        if (sequencer != null)
            tick = sequencer.getTickPosition();
        stopPlayback();
    }

    @Override
    public void resume() {
        if (muted) {
            return;
        }

        new Thread(() -> {
            try {
                // Checked before starting: setSequence runs even when sequence is null, but only a
                // non-null sequence is started.
                boolean hadSequence = sequence != null;
                createSynth();
                try {
                    sequencer.open();
                    sequencer.setSequence(sequence);
                } catch (MidiUnavailableException | InvalidMidiDataException e) {
                    e.printStackTrace();
                }
                if (hadSequence) {
                    sequencer.start();
                    attachListener();
                    // Restored after start, so playback continues from the pause position, or from
                    // 0 after end of track.
                    sequencer.setTickPosition(tick);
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
        // Stored even when there is no synthesizer, so the next load picks it up; for example, 0.5
        // gives controller value (int)63.5 = 63, and 1.0 gives 127.
        this.volume = volume;
        if (synth != null) {
            MidiChannel[] channels = synth.getChannels();
            for (MidiChannel channel : channels) {
                // Controller 7: channel volume
                channel.controlChange(7, (int)(127f * volume));
            }
        }
    }
}
