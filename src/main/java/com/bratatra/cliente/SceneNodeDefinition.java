/*
 * Builds a new TileTable on every call of a, using neither parameter beyond i.b; EquipmentModule
 * registers INSTANCE with d_2.Single for the TileTable key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.assets.cache.TileTable;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SceneNodeDefinition
extends j<TileTable>
implements c_2<a_2, f.a.a.i.a_2, TileTable> {
    public static final SceneNodeDefinition INSTANCE = new SceneNodeDefinition();

    SceneNodeDefinition() {
        super(2);
    }

    @Override
    public final TileTable a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new TileTable();
    }
}
