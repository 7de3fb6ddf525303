/*
 * Returns a new EquipmentTable on every call of a, passing both parameters only to i.b;
 * EquipmentModule registers INSTANCE with d_2.Single as the definition for the EquipmentTable key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.items.EquipmentTable;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class InventoryDefinition
extends j<EquipmentTable>
implements c_2<a_2, f.a.a.i.a_2, EquipmentTable> {
    public static final InventoryDefinition INSTANCE = new InventoryDefinition();

    InventoryDefinition() {
        super(2);
    }

    @Override
    public final EquipmentTable a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new EquipmentTable();
    }
}
