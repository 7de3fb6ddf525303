/*
 * Builds a new PlayerHudView on every call of a, using neither parameter beyond i.b; NetworkModule
 * registers INSTANCE with d_2.Single as the definition for the PlayerHudView key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.hud.PlayerHudView;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class ResponseCacheDefinition
extends j<PlayerHudView>
implements c_2<a_2, f.a.a.i.a_2, PlayerHudView> {
    public static final ResponseCacheDefinition INSTANCE = new ResponseCacheDefinition();

    ResponseCacheDefinition() {
        super(2);
    }

    @Override
    public final PlayerHudView a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new PlayerHudView();
    }
}
