/*
 * Builds a new ConsumableTable on every call of a, using neither parameter beyond i.b;
 * EquipmentModule registers INSTANCE with d_2.Single as the ConsumableTable definition.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.items.ConsumableTable;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class ArmorDefinition
extends j<ConsumableTable>
implements c_2<a_2, f.a.a.i.a_2, ConsumableTable> {
    public static final ArmorDefinition INSTANCE = new ArmorDefinition();

    ArmorDefinition() {
        super(2);
    }

    @Override
    public final ConsumableTable a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new ConsumableTable();
    }
}
