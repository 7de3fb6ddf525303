/*
 * Returns a new ColorPalette on every call of a, passing both parameters only to i.b;
 * EquipmentModule registers INSTANCE with d_2.Single for the ColorPalette key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.assets.cache.ColorPalette;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class HudLayerDefinition
extends j<ColorPalette>
implements c_2<a_2, f.a.a.i.a_2, ColorPalette> {
    public static final HudLayerDefinition INSTANCE = new HudLayerDefinition();

    HudLayerDefinition() {
        super(2);
    }

    @Override
    public final ColorPalette a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new ColorPalette();
    }
}
