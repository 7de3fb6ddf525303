// Stand-in for Koin 2.0's GlobalContextKt (obfuscated f.a.a.c.b_2): a = stopKoin().
package f.a.a.c;

public final class b_2 {
    private b_2() {
    }

    public static void a() {
        a_2.b();
    }
}
