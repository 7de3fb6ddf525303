// Stand-in for the Android MIDI library's SoundFont 2 soundbank, read by the JDK's MidiSystem.getSoundbank.
package cn.sherlock.com.sun.media.sound;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SF2Soundbank {
    final Soundbank soundbank;

    public SF2Soundbank(InputStream in) throws IOException {
        try {
            soundbank = MidiSystem.getSoundbank(new BufferedInputStream(in));
        } catch (InvalidMidiDataException e) {
            throw new IOException(e);
        }
    }
}
