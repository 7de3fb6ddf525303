// Stands in for kotlin.jvm.internal.Intrinsics under its obfuscated name; hands on to it.
package d.w.d;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    private i() {
    }

    /** checkParameterIsNotNull. */
    public static void b(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkExpressionValueIsNotNull. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwUninitializedPropertyAccessException: always throws. */
    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
