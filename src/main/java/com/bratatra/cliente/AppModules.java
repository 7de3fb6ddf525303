package com.bratatra.cliente;

import f.a.b.a_2;

/**
 * Dependency injection modules of the client, each one built from its binding lambda.
 */
public final class AppModules {
    public static final f.a.a.h.a_2 equipmentModule;

    public static final f.a.a.h.a_2 factoryModule;

    public static final f.a.a.h.a_2 graphicsModule;

    public static final f.a.a.h.a_2 networkModule;

    private AppModules() {
    }

    static {
        // All four modules get identical arguments apart from the lambda, so each module's
        // behaviour comes only from what its lambda registers.
        equipmentModule = a_2.a(false, false, EquipmentModule.INSTANCE, 3, null);
        graphicsModule = a_2.a(false, false, GraphicsModule.INSTANCE, 3, null);
        factoryModule = a_2.a(false, false, FactoryModule.INSTANCE, 3, null);
        networkModule = a_2.a(false, false, NetworkModule.INSTANCE, 3, null);
    }
}
