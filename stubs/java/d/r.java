// Stands in for kotlin.Unit under its obfuscated name (own code: kotlin.Unit is final).
package d;

public final class r {
    public static final r a = new r();

    private r() {
    }
}
