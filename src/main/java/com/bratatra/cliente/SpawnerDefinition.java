/*
 * Returns a new LoginScreen on every call of a, passing both parameters only to i.b; FactoryModule
 * registers INSTANCE with d_2.Factory for the LoginScreen key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.login.LoginScreen;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SpawnerDefinition
extends j<LoginScreen>
implements c_2<a_2, f.a.a.i.a_2, LoginScreen> {
    public static final SpawnerDefinition INSTANCE = new SpawnerDefinition();

    SpawnerDefinition() {
        super(2);
    }

    @Override
    public final LoginScreen a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new LoginScreen();
    }
}
