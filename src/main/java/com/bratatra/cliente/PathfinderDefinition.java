/*
 * Builds a new GameController on every call of a, using neither parameter beyond i.b;
 * FactoryModule registers INSTANCE with d_2.Factory as the definition for the GameController key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.startup.GameController;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class PathfinderDefinition
extends j<GameController>
implements c_2<a_2, f.a.a.i.a_2, GameController> {
    public static final PathfinderDefinition INSTANCE = new PathfinderDefinition();

    PathfinderDefinition() {
        super(2);
    }

    @Override
    public final GameController a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new GameController();
    }
}
