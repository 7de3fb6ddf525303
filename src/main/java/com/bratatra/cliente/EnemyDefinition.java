/*
 * Builds a new BankPanel on every call of a, passing both parameters only to i.b; FactoryModule
 * registers INSTANCE with d_2.Factory for the BankPanel key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.BankPanel;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class EnemyDefinition
extends j<BankPanel>
implements c_2<a_2, f.a.a.i.a_2, BankPanel> {
    public static final EnemyDefinition INSTANCE = new EnemyDefinition();

    EnemyDefinition() {
        super(2);
    }

    @Override
    public final BankPanel a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new BankPanel();
    }
}
