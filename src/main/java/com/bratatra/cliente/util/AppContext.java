package com.bratatra.cliente.util;

import org.koin.core.context.GlobalContext;

/**
 * Holder of the global container: getContext() returns the application started in
 * FuriusGame.initDependencies(), and getContext().b() the container that lookups go through.
 */
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public f.a.a.b_2 getContext() {
        return GlobalContext.get();
    }
}
