/*
 * Builds a new SoundTable on every call of a, using neither parameter beyond i.b; EquipmentModule
 * registers INSTANCE with d_2.Single as the definition for the SoundTable key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.SoundTable;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class InputControllerDefinition
extends j<SoundTable>
implements c_2<a_2, f.a.a.i.a_2, SoundTable> {
    public static final InputControllerDefinition INSTANCE = new InputControllerDefinition();

    InputControllerDefinition() {
        super(2);
    }

    @Override
    public final SoundTable a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SoundTable();
    }
}
