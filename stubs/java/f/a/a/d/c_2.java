// Stand-in for Koin 2.0's DefinitionFactory (obfuscated f.a.a.d.c_2): only its instance field a is read.
package f.a.a.d;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
