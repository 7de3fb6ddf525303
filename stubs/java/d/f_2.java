// Stands in for kotlin.LazyKt under its obfuscated name; hands on to the served LazyKt.lazy.
package d;

import kotlin.LazyKt;

public final class f_2 {
    private f_2() {
    }

    /** LazyKt.lazy(initializer). */
    public static <T> e_2<T> a(d.w.c.a_2<? extends T> initializer) {
        return new e_2<T>(LazyKt.lazy(initializer));
    }
}
