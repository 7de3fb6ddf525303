// Stand-in for Koin 2.0's GlobalContext: start(app), stop(), get() = the started app.
package org.koin.core.context;

import f.a.a.b_2;

public final class GlobalContext {
    private static volatile b_2 app;

    private GlobalContext() {
    }

    public static synchronized void start(b_2 koinApplication) {
        if (app != null) {
            // Koin 2.0 throws KoinAppAlreadyStartedException here; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("A Koin Application has already been started");
        }
        app = koinApplication;
    }

    public static synchronized void stop() {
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
