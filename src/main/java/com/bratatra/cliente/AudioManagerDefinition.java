/*
 * Returns a new CommandHandler on every call of a, passing both parameters only to i.b;
 * GraphicsModule registers INSTANCE with d_2.Single as the definition for the CommandHandler key.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.network.commands.CommandHandler;

import d.w.c.c_2;
import d.w.d.i;
import d.w.d.j;

import f.a.a.l.a_2;

final class AudioManagerDefinition
extends j<CommandHandler>
implements c_2<a_2, f.a.a.i.a_2, CommandHandler> {
    public static final AudioManagerDefinition INSTANCE = new AudioManagerDefinition();

    AudioManagerDefinition() {
        super(2);
    }

    @Override
    public final CommandHandler a(a_2 $receiver, f.a.a.i.a_2 it) {
        i.b($receiver, "$receiver");
        i.b(it, "it");
        return new CommandHandler();
    }
}
