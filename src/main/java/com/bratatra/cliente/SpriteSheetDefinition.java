/*
 * Builds a new SoundManager on every call of a, using neither parameter beyond i.b;
 * EquipmentModule registers INSTANCE with d_2.Single as the definition for the SoundManager key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.SoundManager;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SpriteSheetDefinition
extends j<SoundManager>
implements c_2<a_2, f.a.a.i.a_2, SoundManager> {
    public static final SpriteSheetDefinition INSTANCE = new SpriteSheetDefinition();

    SpriteSheetDefinition() {
        super(2);
    }

    @Override
    public final SoundManager a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SoundManager();
    }
}
