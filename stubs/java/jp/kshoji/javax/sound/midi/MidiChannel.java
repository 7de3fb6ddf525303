// Stand-in for the Android MIDI library's MidiChannel, over javax.sound.midi.MidiChannel.
package jp.kshoji.javax.sound.midi;

/**
 * A class wrapping the JDK channel here, where the library's MidiChannel is an interface.
 */
public class MidiChannel {
    private final javax.sound.midi.MidiChannel channel;

    public MidiChannel(javax.sound.midi.MidiChannel channel) {
        this.channel = channel;
    }

    public void programChange(int program) {
        channel.programChange(program);
    }

    public void controlChange(int controller, int value) {
        channel.controlChange(controller, value);
    }
}
