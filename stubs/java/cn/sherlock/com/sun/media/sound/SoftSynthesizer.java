// Stand-in for the Android MIDI library's software synthesizer, over the JDK's MidiSystem.getSynthesizer().
package cn.sherlock.com.sun.media.sound;

import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.MidiUnavailableException;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Synthesizer;

/**
 * Unlike the library's class, which is a synthesizer in its own right, this stub passes each call
 * to whatever synthesizer the JDK's MidiSystem.getSynthesizer returns.
 */
public class SoftSynthesizer {
    private final Synthesizer synthesizer;

    public SoftSynthesizer() throws MidiUnavailableException {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }

    public void open() throws MidiUnavailableException {
        try {
            synthesizer.open();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }

    public boolean isOpen() {
        return synthesizer.isOpen();
    }

    public void close() {
        synthesizer.close();
    }

    public boolean loadAllInstruments(SF2Soundbank soundFont) {
        return synthesizer.loadAllInstruments(soundFont.soundbank);
    }

    public MidiChannel[] getChannels() {
        javax.sound.midi.MidiChannel[] channels = synthesizer.getChannels();
        MidiChannel[] wrapped = new MidiChannel[channels.length];
        for (int i = 0; i < channels.length; i++) {
            wrapped[i] = new MidiChannel(channels[i]);
        }
        return wrapped;
    }

    public Receiver getReceiver() throws MidiUnavailableException {
        try {
            return synthesizer.getReceiver();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }
}
