/*
 * Runs MidiPlayer under Robolectric and checks looping, volume, pause and resume, and muting
 * across a track change. It polls until the player's Sequencer is running and reads the player's
 * private fields by reflection. The player's sequencer field holds a wrapper whose own sequencer
 * field is the javax Sequencer, and the test expects that field to be null while paused or muted.
 * tearDown stops the player after the test even if an assertion failed part way.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android music player on the JDK's synthesizer (through the MIDI stand-ins), with the shipped
 * tracks and soundfont read from the app's assets. Track 1 is 576 ticks (3 s), track 6 864.
 */
@RunWith(RobolectricTestRunner.class)
public class MidiPlayerTest {
    private MidiPlayer player;

    @After
    public void tearDown() {
        player.stop();
    }

    @Test
    public void playsLoopsPausesMutesAndSetsTheVolume() throws Exception {
        player = new MidiPlayer(RuntimeEnvironment.getApplication());
        player.playTrack(1);
        Sequencer first = playing();
        assertEquals(576, first.getSequence().getTickLength());

        // At the end of the track, and 2 s later, it starts again from the beginning.
        Sequencer again = waitFor(() -> sequencer() != first && sequencer() != null && sequencer().isRunning() ? sequencer() : null);
        assertTrue(again.getTickPosition() < 576);

        player.setVolume(0.5f);
        // Volume 0.5 must set MIDI controller 7 (channel volume) on channel 0 to 63, which is 0.5
        // × 127 = 63.5 rounded down.
        Synthesizer synth = (Synthesizer) field(field(player, "synth"), "synthesizer");
        assertEquals(63, synth.getChannels()[0].getController(7));

        player.pause();
        // Pausing drops the sequencer but keeps its tick, and resume must continue from at least
        // that tick.
        assertNull(field(player, "sequencer"));
        long at = (Long) field(player, "tick");
        player.resume();
        assertTrue(playing().getTickPosition() >= at);

        player.setMuted(true);
        player.playTrack(6);
        // While muted, playTrack(6) starts nothing even after half a second. Unmuting then starts
        // track 6 on a new Sequencer with 864 ticks.
        Thread.sleep(500);
        assertNull(field(player, "sequencer"));
        player.setMuted(false);
        Sequencer sixth = playing();
        assertNotSame(again, sixth);
        assertEquals(864, sixth.getSequence().getTickLength());
    }

    private Sequencer sequencer() throws Exception {
        Object wrapped = field(player, "sequencer");
        return wrapped == null ? null : (Sequencer) field(wrapped, "sequencer");
    }

    private Sequencer playing() throws Exception {
        return waitFor(() -> sequencer() != null && sequencer().isRunning() ? sequencer() : null);
    }

    /**
     * Polls every 50 ms for up to 30 s and returns the first non-null result, otherwise fails with
     * an AssertionError.
     */
    private static <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (T found = check.call(); System.currentTimeMillis() < end; found = check.call()) {
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Uses the owner's runtime class, so only fields declared there are found, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
