/*
 * Returns a new ItemWindow from a on every call, with both parameters going only to i.b;
 * FactoryModule registers INSTANCE for the ItemWindow key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.reward.ItemWindow;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class CameraDefinition
extends j<ItemWindow>
implements c_2<a_2, f.a.a.i.a_2, ItemWindow> {
    public static final CameraDefinition INSTANCE = new CameraDefinition();

    CameraDefinition() {
        super(2);
    }

    @Override
    public final ItemWindow a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new ItemWindow();
    }
}
