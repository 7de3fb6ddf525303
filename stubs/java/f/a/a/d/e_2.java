// Stand-in for Koin 2.0's Options (obfuscated f.a.a.d.e_2): (isCreatedAtStart, override), plus the
// Kotlin default-argument form (isCreatedAtStart, override, mask, marker).
package f.a.a.d;

public final class e_2 {
    final boolean createdAtStart;
    final boolean override;

    public e_2(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    public e_2(boolean createdAtStart, boolean override, int mask, Object marker) {
        this((mask & 1) == 0 && createdAtStart, (mask & 2) == 0 && override);
    }
}
