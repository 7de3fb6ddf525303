// Stand-in for Koin 2.0's KoinJavaComponent (obfuscated f.a.d.a_2): a = get(Class) / get(Class, Qualifier) on the started app.
package f.a.d;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.context.GlobalContext;

public final class a_2 {
    private a_2() {
    }

    public static <T> T a(Class<T> clazz) {
        return a(clazz, null);
    }

    public static <T> T a(Class<T> clazz, StringQualifier qualifier) {
        return GlobalContext.get().b().get(clazz, qualifier);
    }
}
