/*
 * Loads an I18NBundle on every call of a from the internal file at ResourcePaths.localePath(), and
 * GraphicsModule registers INSTANCE for the I18NBundle key.
 */
package com.bratatra.cliente;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;
import com.bratatra.cliente.resources.ResourcePaths;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class LocaleBundleDefinition
extends j<I18NBundle>
implements c_2<a_2, f.a.a.i.a_2, I18NBundle> {
    public static final LocaleBundleDefinition INSTANCE = new LocaleBundleDefinition();

    LocaleBundleDefinition() {
        super(2);
    }

    @Override
    public final I18NBundle a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        // Gdx.files is set only once a libGDX backend has started, so running this any earlier
        // fails.
        return I18NBundle.createBundle(Gdx.files.internal(ResourcePaths.localePath()));
    }
}
