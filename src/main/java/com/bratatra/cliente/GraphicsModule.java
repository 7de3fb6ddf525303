/*
 * Binding lambda behind AppModules.graphicsModule: configure registers eight untagged d_2.Single
 * bindings on the receiver, for the sprite batch, constants, locale bundle, connection, packet
 * writer, command handler, game session and Unit. Each one is a new f.a.a.d.b_2 keyed on o.a of a
 * class, with the definition and scope attached through the two a overloads before $receiver.a
 * takes it with e_2(false, false).
 */
package com.bratatra.cliente;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.I18NBundle;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.Connection;
import com.bratatra.cliente.network.commands.CommandHandler;
import com.bratatra.cliente.network.packets.PacketWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import d.w.d.i;
import d.w.d.j;
import d.w.d.o;

import f.a.a.d.c_2;
import f.a.a.d.d_2;
import f.a.a.d.e_2;
import f.a.a.h.a_2;

final class GraphicsModule
extends j
implements Function1 {
    public static final GraphicsModule INSTANCE = new GraphicsModule();

    GraphicsModule() {
        super(1);
    }

    public final void configure(a_2 $receiver) {
        d.w.c.c_2 definition;
        c_2 contextType;
        d_2 scope;
        f.a.a.d.b_2 binding;
        i.b($receiver, "$receiver");
        // SpriteBatchDefinition builds a libGDX SpriteBatch, but the key is Batch.class, so the
        // object is registered as a Batch rather than as a SpriteBatch.
        definition = SpriteBatchDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(Batch.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key Constants; GameCameraDefinition supplies the instance.
        definition = GameCameraDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(Constants.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // LocaleBundleDefinition reads the bundle from the internal file at
        // ResourcePaths.localePath(), so it depends on Gdx.files being ready when it runs.
        definition = LocaleBundleDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(I18NBundle.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // SettingsDefinition builds a SocketConnection, registered here under Connection.class
        // rather than its own class.
        definition = SettingsDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(Connection.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key PacketWriter; SaveGameDefinition supplies the instance.
        definition = SaveGameDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(PacketWriter.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key CommandHandler; AudioManagerDefinition supplies the instance.
        definition = AudioManagerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(CommandHandler.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key GameSession; GameWorldDefinition supplies the instance.
        definition = GameWorldDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(GameSession.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Binds Unit to NoOpDefinition, which does nothing with its arguments and yields Unit.INSTANCE.
        definition = NoOpDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(Unit.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
    }

    /**
     * Casts to a_2 and runs configure; other argument types throw ClassCastException. Always
     * returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object module) {
        configure((a_2) module);
        return Unit.INSTANCE;
    }
}
