// Stand-in for Koin 2.0's StringQualifier; equal by value, as each lookup builds a new one.
package org.koin.core.qualifier;

public final class StringQualifier {
    private final String value;

    public StringQualifier(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringQualifier && value.equals(((StringQualifier) other).value);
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
