// Stand-in for the Android MIDI library's Standard MIDI File reader, over the JDK's MidiSystem.getSequence.
package app.midi.reader;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.Sequence;

import javax.sound.midi.MidiSystem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StandardMidiFileReader {
    public Sequence getSequence(InputStream in) throws IOException, InvalidMidiDataException {
        try {
            return new Sequence(MidiSystem.getSequence(in.markSupported() ? in : new BufferedInputStream(in)));
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e);
        }
    }
}
