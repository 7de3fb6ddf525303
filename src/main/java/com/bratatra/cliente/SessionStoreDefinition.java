/*
 * Returns a new SkillSet on every call of a, passing both parameters only to i.b; NetworkModule
 * registers INSTANCE with d_2.Single for the SkillSet key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.hud.SkillSet;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SessionStoreDefinition
extends j<SkillSet>
implements c_2<a_2, f.a.a.i.a_2, SkillSet> {
    public static final SessionStoreDefinition INSTANCE = new SessionStoreDefinition();

    SessionStoreDefinition() {
        super(2);
    }

    @Override
    public final SkillSet a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SkillSet();
    }
}
