/*
 * Returns a new GameSession on every call of a, using neither parameter beyond i.b; GraphicsModule
 * registers INSTANCE with d_2.Single for the GameSession key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.world.GameSession;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class GameWorldDefinition
extends j<GameSession>
implements c_2<a_2, f.a.a.i.a_2, GameSession> {
    public static final GameWorldDefinition INSTANCE = new GameWorldDefinition();

    GameWorldDefinition() {
        super(2);
    }

    @Override
    public final GameSession a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new GameSession();
    }
}
