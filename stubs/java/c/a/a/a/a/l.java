// Stand-in for the MIDI library's MidiUnavailableException (obfuscated c.a.a.a.a.l); carries the JDK's exception as its cause.
package c.a.a.a.a;

public class l extends Exception {
    public l(Throwable cause) {
        super(cause);
    }
}
