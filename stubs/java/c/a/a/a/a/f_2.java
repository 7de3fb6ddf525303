// Stand-in for the MIDI library's MidiChannel (obfuscated c.a.a.a.a.f), over javax.sound.midi.MidiChannel.
package c.a.a.a.a;

import javax.sound.midi.MidiChannel;

public class f_2 {
    private final MidiChannel channel;

    public f_2(MidiChannel channel) {
        this.channel = channel;
    }

    /** programChange(program) */
    public void b(int program) {
        channel.programChange(program);
    }

    /** controlChange(controller, value) */
    public void d(int controller, int value) {
        channel.controlChange(controller, value);
    }
}
