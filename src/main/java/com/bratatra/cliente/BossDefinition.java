/*
 * Builds a new AttributePanel on every call of a, using neither parameter beyond i.b;
 * FactoryModule registers INSTANCE with d_2.Factory for the AttributePanel key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.AttributePanel;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class BossDefinition
extends j<AttributePanel>
implements c_2<a_2, f.a.a.i.a_2, AttributePanel> {
    public static final BossDefinition INSTANCE = new BossDefinition();

    BossDefinition() {
        super(2);
    }

    @Override
    public final AttributePanel a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new AttributePanel();
    }
}
