/*
 * Builds a new ScreenNavigator on every call of a, using neither parameter beyond i.b;
 * FactoryModule registers INSTANCE with d_2.Factory as the definition for the ScreenNavigator key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.navigation.ScreenNavigator;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class TilemapDefinition
extends j<ScreenNavigator>
implements c_2<a_2, f.a.a.i.a_2, ScreenNavigator> {
    public static final TilemapDefinition INSTANCE = new TilemapDefinition();

    TilemapDefinition() {
        super(2);
    }

    @Override
    public final ScreenNavigator a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new ScreenNavigator();
    }
}
