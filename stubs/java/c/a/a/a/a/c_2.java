// Stand-in for the MIDI library's InvalidMidiDataException (obfuscated c.a.a.a.a.c); carries the JDK's exception as its cause.
package c.a.a.a.a;

public class c_2 extends Exception {
    public c_2(Throwable cause) {
        super(cause);
    }
}
