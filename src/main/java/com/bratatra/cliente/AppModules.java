/*
 * Builds the client's four Koin modules once, during class initialization, by handing each binding
 * lambda's INSTANCE to ModuleKt.module with false for its createdAtStart and override flags.
 */
package com.bratatra.cliente;

import org.koin.dsl.ModuleKt;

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
        equipmentModule = ModuleKt.module(false, false, EquipmentModule.INSTANCE);
        graphicsModule = ModuleKt.module(false, false, GraphicsModule.INSTANCE);
        factoryModule = ModuleKt.module(false, false, FactoryModule.INSTANCE);
        networkModule = ModuleKt.module(false, false, NetworkModule.INSTANCE);
    }
}
