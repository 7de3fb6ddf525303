/*
 * Returns a new PacketWriter on every call of a, passing both parameters only to i.b;
 * GraphicsModule registers INSTANCE with d_2.Single for the PacketWriter key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.network.packets.PacketWriter;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class SaveGameDefinition
extends j<PacketWriter>
implements c_2<a_2, f.a.a.i.a_2, PacketWriter> {
    public static final SaveGameDefinition INSTANCE = new SaveGameDefinition();

    SaveGameDefinition() {
        super(2);
    }

    @Override
    public final PacketWriter a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new PacketWriter();
    }
}
