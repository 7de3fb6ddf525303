/*
 * Registers an AudioControl binding whose factory yields SilentAudio. FuriusGame.initDependencies
 * uses the shared INSTANCE when GameParameters carries no music.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.AudioControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import d.w.d.o;

import f.a.a.d.c_2;
import f.a.a.d.d_2;
import f.a.a.d.e_2;
import f.a.a.h.a_2;

final class MusicModule extends d.w.d.j implements Function1 {
    public static final MusicModule INSTANCE = new MusicModule();

    MusicModule() {
        super(1);
    }

    public final void defineMusicModule(a_2 module) {
        MusicFactory factory = MusicFactory.INSTANCE;
        c_2 definitions = c_2.a;
        d_2 kind = d_2.Single;
        // The definition is built with AudioControl.class, the same class that AudioSetup uses, so
        // either binding serves the same lookups.
        f.a.a.d.b_2 definition = new f.a.a.d.b_2<>(null, null, o.a(AudioControl.class));
        definition.a(factory);
        definition.a(kind);
        module.a(definition, new e_2(false, false));
    }

    @Override
    public Object invoke(Object module) {
        this.defineMusicModule((a_2) module);
        return Unit.INSTANCE;
    }
}
