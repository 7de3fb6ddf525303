/*
 * Creates a new libGDX SpriteBatch on every call of a; GraphicsModule registers INSTANCE under the
 * Batch key, so the result is registered as a Batch rather than a SpriteBatch.
 */
package com.bratatra.cliente;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SpriteBatchDefinition
extends j<SpriteBatch>
implements c_2<a_2, f.a.a.i.a_2, SpriteBatch> {
    public static final SpriteBatchDefinition INSTANCE = new SpriteBatchDefinition();

    SpriteBatchDefinition() {
        super(2);
    }

    @Override
    public final SpriteBatch a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SpriteBatch();
    }
}
