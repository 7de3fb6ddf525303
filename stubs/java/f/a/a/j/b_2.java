// Stand-in for Koin 2.0's QualifierKt (obfuscated f.a.a.j.b_2): a = named(String).
package f.a.a.j;

public final class b_2 {
    private b_2() {
    }

    public static c_2 a(String name) {
        return new c_2(name);
    }
}
