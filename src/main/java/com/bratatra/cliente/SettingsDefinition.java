/*
 * Creates a new SocketConnection on every call of a; GraphicsModule registers INSTANCE under the
 * Connection key, so the object is registered as a Connection, not a SocketConnection.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.network.SocketConnection;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SettingsDefinition
extends j<SocketConnection>
implements c_2<a_2, f.a.a.i.a_2, SocketConnection> {
    public static final SettingsDefinition INSTANCE = new SettingsDefinition();

    SettingsDefinition() {
        super(2);
    }

    @Override
    public final SocketConnection a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new SocketConnection();
    }
}
