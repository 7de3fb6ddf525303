// Stand-in for the Android MIDI library's MidiSystem: sequencers from the JDK's
// MidiSystem.getSequencer(false), wired to the synthesizer registered with addSynthesizer.
package jp.kshoji.javax.sound.midi;

import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

public class MidiSystem {
    private static SoftSynthesizer synthesizer;

    /** Registers the synthesizer that new sequencers play on. */
    public static synchronized void addSynthesizer(SoftSynthesizer synth) {
        synthesizer = synth;
    }

    /** Unregisters the synthesizer. */
    public static synchronized void removeSynthesizer(SoftSynthesizer synth) {
        if (synthesizer == synth) {
            synthesizer = null;
        }
    }

    /** A sequencer whose transmitter feeds the registered synthesizer. */
    public static synchronized Sequencer getSequencer() throws MidiUnavailableException {
        try {
            javax.sound.midi.Sequencer sequencer = javax.sound.midi.MidiSystem.getSequencer(false);
            if (synthesizer != null) {
                sequencer.getTransmitter().setReceiver(synthesizer.getReceiver());
            }
            return new Sequencer(sequencer);
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }
}
