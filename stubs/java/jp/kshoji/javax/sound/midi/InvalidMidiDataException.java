// Stand-in for the Android MIDI library's InvalidMidiDataException; carries the JDK's exception as its cause.
package jp.kshoji.javax.sound.midi;

public class InvalidMidiDataException extends Exception {
    public InvalidMidiDataException(Throwable cause) {
        super(cause);
    }
}
