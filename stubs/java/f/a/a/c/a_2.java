// Stand-in for Koin 2.0's GlobalContext (obfuscated f.a.a.c.a_2): a = start(app), b = stop(), get() = the started app.
package f.a.a.c;

import f.a.a.b_2;

public final class a_2 {
    private static volatile b_2 app;

    private a_2() {
    }

    public static synchronized void a(b_2 koinApplication) {
        if (app != null) {
            throw new IllegalStateException("A Koin Application has already been started");
        }
        app = koinApplication;
    }

    public static synchronized void b() {
        if (app != null) {
            app.close();
            app = null;
        }
    }

    public static b_2 get() {
        b_2 current = app;
        if (current == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return current;
    }
}
