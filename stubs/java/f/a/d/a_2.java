// Stand-in for Koin 2.0's KoinJavaComponent (obfuscated f.a.d.a_2): a = get(Class) / get(Class, Qualifier) on the started app.
package f.a.d;

import f.a.a.j.c_2;

public final class a_2 {
    private a_2() {
    }

    public static <T> T a(Class<T> clazz) {
        return a(clazz, null);
    }

    public static <T> T a(Class<T> clazz, c_2 qualifier) {
        return f.a.a.c.a_2.get().b().get(clazz, qualifier);
    }
}
