// Stand-in for Koin 2.0's StringQualifier (obfuscated f.a.a.j.c_2); equal by value, as each lookup builds a new one.
package f.a.a.j;

public final class c_2 {
    private final String value;

    public c_2(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && value.equals(((c_2) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
