// Stands in for kotlin.jvm.internal.Reflection under its obfuscated name; hands on to it.
package d.w.d;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public final class o {
    private o() {
    }

    /** getOrCreateKotlinClass. */
    @SuppressWarnings("unchecked")
    public static <T> KClass<T> a(Class<T> type) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(type);
    }

    /** property1. */
    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }
}
