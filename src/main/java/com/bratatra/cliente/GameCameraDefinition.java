/*
 * Builds a new Constants on every call of a, passing both parameters only to i.b; GraphicsModule
 * registers INSTANCE with d_2.Single as the definition for the Constants key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.resources.Constants;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class GameCameraDefinition
extends j<Constants>
implements c_2<a_2, f.a.a.i.a_2, Constants> {
    public static final GameCameraDefinition INSTANCE = new GameCameraDefinition();

    GameCameraDefinition() {
        super(2);
    }

    @Override
    public final Constants a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new Constants();
    }
}
