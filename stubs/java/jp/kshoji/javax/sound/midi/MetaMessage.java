// Stand-in for the Android MIDI library's MetaMessage, over javax.sound.midi.MetaMessage.
package jp.kshoji.javax.sound.midi;

public class MetaMessage {
    private final javax.sound.midi.MetaMessage message;

    MetaMessage(javax.sound.midi.MetaMessage message) {
        this.message = message;
    }

    /** The meta event type (47 = End of Track). */
    public int getType() {
        return message.getType();
    }
}
