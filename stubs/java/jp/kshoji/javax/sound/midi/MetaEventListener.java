// Stand-in for the Android MIDI library's MetaEventListener; Sequencer hands it the JDK's meta events.
package jp.kshoji.javax.sound.midi;

public interface MetaEventListener {
    void meta(MetaMessage event);
}
