// Stand-in for the MIDI library's MetaMessage (obfuscated c.a.a.a.a.e), over javax.sound.midi.MetaMessage.
package c.a.a.a.a;

import javax.sound.midi.MetaMessage;

public class e_2 {
    private final MetaMessage message;

    e_2(MetaMessage message) {
        this.message = message;
    }

    /** getType(): the meta event type (47 = End of Track). */
    public int d() {
        return message.getType();
    }
}
