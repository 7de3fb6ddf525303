package framework.core.inject;

/**
 * Static lookup of the bindings registered in FuriusGame.initDependencies(). The container must
 * have been started before the first call.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return f.a.d.a_2.a(type);
    }
}
