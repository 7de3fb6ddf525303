/*
 * Returns a new SpellWindow on every call of a, passing both parameters only to i.b; FactoryModule
 * registers INSTANCE with d_2.Factory for the SpellWindow key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.SpellWindow;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class HitboxDefinition
extends j<SpellWindow>
implements c_2<a_2, f.a.a.i.a_2, SpellWindow> {
    public static final HitboxDefinition INSTANCE = new HitboxDefinition();

    HitboxDefinition() {
        super(2);
    }

    @Override
    public final SpellWindow a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SpellWindow();
    }
}
