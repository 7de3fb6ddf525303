// Stand-in for Koin 2.0's QualifierKt: named(String).
package org.koin.core.qualifier;

public final class QualifierKt {
    private QualifierKt() {
    }

    public static StringQualifier named(String name) {
        return new StringQualifier(name);
    }
}
