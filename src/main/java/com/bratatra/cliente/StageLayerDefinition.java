/*
 * Returns a new AssetLoader on every call of a, passing both parameters only to i.b;
 * EquipmentModule registers INSTANCE with d_2.Single for the AssetLoader key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.assets.AssetLoader;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class StageLayerDefinition
extends j<AssetLoader>
implements c_2<a_2, f.a.a.i.a_2, AssetLoader> {
    public static final StageLayerDefinition INSTANCE = new StageLayerDefinition();

    StageLayerDefinition() {
        super(2);
    }

    @Override
    public final AssetLoader a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new AssetLoader();
    }
}
