// Stand-in for the MIDI library's software synthesizer (obfuscated b.a.a.a.a.a.p1), over the JDK's MidiSystem.getSynthesizer().
package b.a.a.a.a.a;

import c.a.a.a.a.f_2;
import c.a.a.a.a.l;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Synthesizer;

public class p1 {
    private final Synthesizer synthesizer;

    public p1() throws l {
        try {
            synthesizer = MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            throw new l(e);
        }
    }

    /** open() */
    public void d() throws l {
        try {
            synthesizer.open();
        } catch (MidiUnavailableException e) {
            throw new l(e);
        }
    }

    /** isOpen() */
    public boolean c() {
        return synthesizer.isOpen();
    }

    public void close() {
        synthesizer.close();
    }

    /** loadAllInstruments(soundbank) */
    public boolean a(n0 soundFont) {
        return synthesizer.loadAllInstruments(soundFont.soundbank);
    }

    /** getChannels() */
    public f_2[] b() {
        MidiChannel[] channels = synthesizer.getChannels();
        f_2[] wrapped = new f_2[channels.length];
        for (int i = 0; i < channels.length; i++) {
            wrapped[i] = new f_2(channels[i]);
        }
        return wrapped;
    }

    /** getReceiver() */
    public Receiver m() throws l {
        try {
            return synthesizer.getReceiver();
        } catch (MidiUnavailableException e) {
            throw new l(e);
        }
    }
}
