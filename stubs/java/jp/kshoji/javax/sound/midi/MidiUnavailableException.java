// Stand-in for the Android MIDI library's MidiUnavailableException; carries the JDK's exception as its cause.
package jp.kshoji.javax.sound.midi;

public class MidiUnavailableException extends Exception {
    public MidiUnavailableException(Throwable cause) {
        super(cause);
    }
}
