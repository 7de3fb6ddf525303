/*
 * Builds a new StartupLoader on every call of a, passing both parameters only to i.b;
 * FactoryModule registers INSTANCE with d_2.Factory for the StartupLoader key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.startup.StartupLoader;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class ColliderDefinition
extends j<StartupLoader>
implements c_2<a_2, f.a.a.i.a_2, StartupLoader> {
    public static final ColliderDefinition INSTANCE = new ColliderDefinition();

    ColliderDefinition() {
        super(2);
    }

    @Override
    public final StartupLoader a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new StartupLoader();
    }
}
