// Stand-in for Koin 2.0's KoinApplication (obfuscated f.a.a.b_2): c = Companion with create(), a = modules(List), b = getKoin().
package f.a.a;

import java.util.List;

public final class b_2 {
    public static final Companion c = new Companion();

    private final a_2 koin = new a_2();

    public static final class Companion {
        public b_2 a() {
            return new b_2();
        }
    }

    public b_2 a(List<f.a.a.h.a_2> modules) {
        for (f.a.a.h.a_2 module : modules) {
            koin.load(module);
        }
        return this;
    }

    public a_2 b() {
        return koin;
    }

    public void close() {
        koin.close();
    }
}
