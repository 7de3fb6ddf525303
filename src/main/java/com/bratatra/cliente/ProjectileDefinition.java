/*
 * Builds a new DepositPanel on every call of a, using neither parameter beyond i.b; FactoryModule
 * registers INSTANCE with d_2.Factory for the DepositPanel key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.DepositPanel;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class ProjectileDefinition
extends j<DepositPanel>
implements c_2<a_2, f.a.a.i.a_2, DepositPanel> {
    public static final ProjectileDefinition INSTANCE = new ProjectileDefinition();

    ProjectileDefinition() {
        super(2);
    }

    @Override
    public final DepositPanel a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new DepositPanel();
    }
}
