// Stand-in for the MIDI library's Sequence (obfuscated c.a.a.a.a.o), holding a javax.sound.midi.Sequence.
package c.a.a.a.a;

import javax.sound.midi.Sequence;

public class o {
    final Sequence sequence;

    public o(Sequence sequence) {
        this.sequence = sequence;
    }
}
