/*
 * Returns a new TextureCache on every call of a, passing both parameters only to i.b;
 * EquipmentModule registers INSTANCE with d_2.Single as the definition for the TextureCache key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.assets.cache.TextureCache;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class RenderStateDefinition
extends j<TextureCache>
implements c_2<a_2, f.a.a.i.a_2, TextureCache> {
    public static final RenderStateDefinition INSTANCE = new RenderStateDefinition();

    RenderStateDefinition() {
        super(2);
    }

    @Override
    public final TextureCache a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new TextureCache();
    }
}
