// Stands in for kotlin.Lazy under its obfuscated name; hands on to the served kotlin.Lazy.
package d;

import kotlin.Lazy;

public final class e_2<T> {
    private final Lazy<T> lazy;

    e_2(Lazy<T> lazy) {
        this.lazy = lazy;
    }

    /** Lazy.getValue. */
    public T a() {
        return lazy.getValue();
    }
}
