// Stand-in for the Android MIDI library's Sequence, holding a javax.sound.midi.Sequence.
package jp.kshoji.javax.sound.midi;

public class Sequence {
    final javax.sound.midi.Sequence sequence;

    public Sequence(javax.sound.midi.Sequence sequence) {
        this.sequence = sequence;
    }
}
