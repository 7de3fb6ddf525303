// Stand-in for the MIDI library's MetaEventListener (obfuscated c.a.a.a.a.d); p hands it the JDK's meta events.
package c.a.a.a.a;

public interface d_2 {
    /** meta(MetaMessage) */
    void a(e_2 event);
}
