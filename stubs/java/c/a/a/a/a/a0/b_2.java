// Stand-in for a class of the MIDI library (obfuscated c.a.a.a.a.a0.b): only the superclass of the unreferenced c.a.a.a.a.z.b_2.
package c.a.a.a.a.a0;

public class b_2 {
}
