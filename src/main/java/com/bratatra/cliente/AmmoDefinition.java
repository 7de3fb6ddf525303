/*
 * Builds a new MainMenu on every call of a, passing both parameters only to i.b; FactoryModule
 * registers INSTANCE as the definition for the MainMenu key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.MainMenu;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class AmmoDefinition
extends j<MainMenu>
implements c_2<a_2, f.a.a.i.a_2, MainMenu> {
    public static final AmmoDefinition INSTANCE = new AmmoDefinition();

    AmmoDefinition() {
        super(2);
    }

    @Override
    public final MainMenu a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new MainMenu();
    }
}
