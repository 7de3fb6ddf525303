// Stands in for ktx.async.KtxAsync under its obfuscated name. Nothing in the code uses coroutines,
// so initiate() has nothing to set up.
package e.c;

public final class b_2 {
    public static final b_2 e_3 = new b_2();

    private b_2() {
    }

    /** initiate. */
    public void a() {
    }
}
