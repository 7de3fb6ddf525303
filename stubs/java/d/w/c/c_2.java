// Stands in for kotlin.jvm.functions.Function2 under its obfuscated name; a(p1, p2) is invoke(p1, p2).
package d.w.c;

import kotlin.jvm.functions.Function2;

public interface c_2<P1, P2, R> extends Function2<P1, P2, R> {
    R a(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return a(p1, p2);
    }
}
