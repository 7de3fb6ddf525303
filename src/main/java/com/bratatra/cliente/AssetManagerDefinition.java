/*
 * Creates a new libGDX AssetManager with its no-argument constructor on every call of a;
 * EquipmentModule registers INSTANCE with d_2.Single for the AssetManager key.
 */
package com.bratatra.cliente;

import com.badlogic.gdx.assets.AssetManager;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class AssetManagerDefinition
extends j<AssetManager>
implements c_2<a_2, f.a.a.i.a_2, AssetManager> {
    public static final AssetManagerDefinition INSTANCE = new AssetManagerDefinition();

    AssetManagerDefinition() {
        super(2);
    }

    @Override
    public final AssetManager a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new AssetManager();
    }
}
