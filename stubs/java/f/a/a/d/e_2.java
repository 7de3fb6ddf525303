// Stand-in for Koin 2.0's Options (obfuscated f.a.a.d.e_2): (isCreatedAtStart, override), plus the
// Kotlin default-argument form (isCreatedAtStart, override, mask, marker). The container reads
// neither: a Single is built on its first lookup, and a later definition of the same key replaces
// the earlier one.
package f.a.a.d;

public final class e_2 {
    public e_2(boolean createdAtStart, boolean override) {
    }

    public e_2(boolean createdAtStart, boolean override, int mask, Object marker) {
    }
}
