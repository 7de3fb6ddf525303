// Stand-in for Koin 2.0's GlobalContextKt: stopKoin().
package org.koin.core.context;

public final class GlobalContextKt {
    private GlobalContextKt() {
    }

    public static void stopKoin() {
        GlobalContext.stop();
    }
}
