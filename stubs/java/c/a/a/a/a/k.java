// Stand-in for the MIDI library's MidiSystem (obfuscated c.a.a.a.a.k): sequencers from the JDK's
// MidiSystem.getSequencer(false), wired to the synthesizer registered with a(p1).
package c.a.a.a.a;

import b.a.a.a.a.a.p1;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public class k {
    private static p1 synthesizer;

    /** Registers the synthesizer that new sequencers play on. */
    public static synchronized void a(p1 synth) {
        synthesizer = synth;
    }

    /** Unregisters the synthesizer. */
    public static synchronized void b(p1 synth) {
        if (synthesizer == synth) {
            synthesizer = null;
        }
    }

    /** getSequencer(): a sequencer whose transmitter feeds the registered synthesizer. */
    public static synchronized p b() throws l {
        try {
            Sequencer sequencer = MidiSystem.getSequencer(false);
            if (synthesizer != null) {
                sequencer.getTransmitter().setReceiver(synthesizer.m());
            }
            return new p(sequencer);
        } catch (MidiUnavailableException e) {
            throw new l(e);
        }
    }
}
