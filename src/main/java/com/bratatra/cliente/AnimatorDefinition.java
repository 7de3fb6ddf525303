/*
 * Returns a new AudioSettings from a on every call, with both parameters going only to i.b;
 * FactoryModule registers INSTANCE with d_2.Factory for the AudioSettings key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.startup.AudioSettings;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class AnimatorDefinition
extends j<AudioSettings>
implements c_2<a_2, f.a.a.i.a_2, AudioSettings> {
    public static final AnimatorDefinition INSTANCE = new AnimatorDefinition();

    AnimatorDefinition() {
        super(2);
    }

    @Override
    public final AudioSettings a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new AudioSettings();
    }
}
