/*
 * Builds a new SilentAudio on every call to a and ignores both arguments. MusicModule uses the
 * shared INSTANCE.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.game.assets.audio.SilentAudio;

import f.a.a.l.a_2;

final class MusicFactory extends d.w.d.j<SilentAudio> implements d.w.c.c_2<a_2, f.a.a.i.a_2, SilentAudio> {
    public static final MusicFactory INSTANCE = new MusicFactory();

    MusicFactory() {
        super(2);
    }

    @Override
    public final SilentAudio a(a_2 scope, f.a.a.i.a_2 parameters) {
        return new SilentAudio();
    }
}
