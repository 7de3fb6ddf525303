package com.bratatra.cliente;

import kotlin.Unit;
import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class NoOpDefinition
extends j
implements c_2 {
    public static final NoOpDefinition INSTANCE = new NoOpDefinition();

    NoOpDefinition() {
        super(2);
    }

    /**
     * The casts are unchecked, so arguments of other types throw ClassCastException before ignore
     * runs. The result is always Unit.INSTANCE.
     */
    @Override
    public Object a(Object scope, Object context) {
        ignore((a_2) scope, (f.a.a.i.a_2) context);
        return Unit.INSTANCE;
    }

    public final void ignore(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
    }
}
