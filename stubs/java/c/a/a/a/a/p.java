// Stand-in for the MIDI library's Sequencer (obfuscated c.a.a.a.a.p), over javax.sound.midi.Sequencer.
package c.a.a.a.a;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Sequencer sequencer;
    private final Map<d_2, MetaEventListener> listeners = new HashMap<>();

    public p(Sequencer sequencer) {
        this.sequencer = sequencer;
    }

    /** open() */
    public void d() throws l {
        try {
            sequencer.open();
        } catch (MidiUnavailableException e) {
            throw new l(e);
        }
    }

    /** isOpen() */
    public boolean c() {
        return sequencer.isOpen();
    }

    /** setSequence(sequence) */
    public void a(o sequence) throws c_2 {
        try {
            sequencer.setSequence(sequence == null ? null : sequence.sequence);
        } catch (InvalidMidiDataException e) {
            throw new c_2(e);
        }
    }

    /** start() */
    public void b() {
        sequencer.start();
    }

    public void stop() {
        sequencer.stop();
    }

    public void close() {
        sequencer.close();
    }

    /** addMetaEventListener(listener) */
    public synchronized boolean b(d_2 listener) {
        MetaEventListener jdkListener = listeners.computeIfAbsent(listener, x -> m -> x.a(new e_2(m)));
        return sequencer.addMetaEventListener(jdkListener);
    }

    /** removeMetaEventListener(listener) */
    public synchronized void a(d_2 listener) {
        MetaEventListener jdkListener = listeners.remove(listener);
        if (jdkListener != null) {
            sequencer.removeMetaEventListener(jdkListener);
        }
    }

    /** getTickPosition() */
    public long h() {
        return sequencer.getTickPosition();
    }

    /** setTickPosition(tick) */
    public void a(long tick) {
        sequencer.setTickPosition(tick);
    }
}
