/*
 * Builds a new TextPair on every call of a, using neither parameter beyond i.b; NetworkModule
 * registers INSTANCE with d_2.Single for the TextPair key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.hud.TextPair;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class HttpClientDefinition
extends j<TextPair>
implements c_2<a_2, f.a.a.i.a_2, TextPair> {
    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    HttpClientDefinition() {
        super(2);
    }

    @Override
    public final TextPair a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new TextPair();
    }
}
