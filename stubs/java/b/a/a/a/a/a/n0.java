// Stand-in for the MIDI library's SoundFont 2 soundbank (obfuscated b.a.a.a.a.a.n0), read by the JDK's MidiSystem.getSoundbank.
package b.a.a.a.a.a;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class n0 {
    final Soundbank soundbank;

    public n0(InputStream in) throws IOException {
        try {
            soundbank = MidiSystem.getSoundbank(new BufferedInputStream(in));
        } catch (InvalidMidiDataException e) {
            throw new IOException(e);
        }
    }
}
