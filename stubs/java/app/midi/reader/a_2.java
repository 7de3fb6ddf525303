// Stand-in for the MIDI library's Standard MIDI File reader (obfuscated app.midi.reader.a), over the JDK's MidiSystem.getSequence.
package app.midi.reader;

import c.a.a.a.a.c_2;
import c.a.a.a.a.o;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    /** getSequence(stream) */
    public o b(InputStream in) throws IOException, c_2 {
        try {
            return new o(MidiSystem.getSequence(in.markSupported() ? in : new BufferedInputStream(in)));
        } catch (InvalidMidiDataException e) {
            throw new c_2(e);
        }
    }
}
