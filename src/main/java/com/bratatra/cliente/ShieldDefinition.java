/*
 * Builds a new EquipmentLoader for EquipmentSlot.SHIELD on every call of a; EquipmentModule
 * registers INSTANCE under the "shield" tag, the only binding that uses that tag.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.items.EquipmentLoader;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class ShieldDefinition
extends j<EquipmentLoader>
implements c_2<a_2, f.a.a.i.a_2, EquipmentLoader> {
    public static final ShieldDefinition INSTANCE = new ShieldDefinition();

    ShieldDefinition() {
        super(2);
    }

    @Override
    public final EquipmentLoader a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new EquipmentLoader(EquipmentLoader.EquipmentSlot.SHIELD);
    }
}
