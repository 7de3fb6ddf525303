/*
 * Returns a new CharacterCreationScreen on every call of a, passing both parameters only to i.b;
 * FactoryModule registers INSTANCE with d_2.Factory as the definition for the
 * CharacterCreationScreen key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.createcharacter.CharacterCreationScreen;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class PhysicsDefinition
extends j<CharacterCreationScreen>
implements c_2<a_2, f.a.a.i.a_2, CharacterCreationScreen> {
    public static final PhysicsDefinition INSTANCE = new PhysicsDefinition();

    PhysicsDefinition() {
        super(2);
    }

    @Override
    public final CharacterCreationScreen a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new CharacterCreationScreen();
    }
}
