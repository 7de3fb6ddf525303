/*
 * Binding lambda behind AppModules.networkModule. configure registers each binding through the
 * same sequence: a new f.a.a.d.b_2 keyed on o.a of a class, the definition and d_2.Single attached
 * through the a overloads, then $receiver.a with e_2(false, false). The HttpClient, JsonParser,
 * ResponseCache, SessionStore and ConfigLoader definitions each construct their HUD class with no
 * arguments and read nothing from the container.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.hud.CharacterStats;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.hud.TextPair;
import com.bratatra.cliente.game.system.device.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import d.w.d.i;
import d.w.d.j;
import d.w.d.o;

import f.a.a.d.c_2;
import f.a.a.d.d_2;
import f.a.a.d.e_2;
import f.a.a.h.a_2;

/**
 * Binding lambda for networkModule: six untagged d_2.Single bindings, keyed on classes from
 * the ui.hud package and on DeviceInfo.
 */
final class NetworkModule
extends j
implements Function1 {
    /**
     * Shared stateless instance that AppModules hands to ModuleKt.module, which calls invoke with
     * the module being built.
     */
    public static final NetworkModule INSTANCE = new NetworkModule();

    NetworkModule() {
        super(1);
    }

    public final void configure(a_2 $receiver) {
        d.w.c.c_2 definition;
        c_2 contextType;
        d_2 scope;
        f.a.a.d.b_2 binding;
        i.b($receiver, "$receiver");
        // Key TextPair; HttpClientDefinition supplies the instance.
        definition = HttpClientDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(TextPair.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key CharacterStats; JsonParserDefinition supplies the instance.
        definition = JsonParserDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(CharacterStats.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key PlayerHudView; ResponseCacheDefinition supplies the instance.
        definition = ResponseCacheDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(PlayerHudView.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key SkillSet; SessionStoreDefinition supplies the instance.
        definition = SessionStoreDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(SkillSet.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key ItemInfoView; ConfigLoaderDefinition supplies the instance.
        definition = ConfigLoaderDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(ItemInfoView.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        definition = DeviceInfoDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(DeviceInfo.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
    }

    /**
     * Casts the argument to a_2 before configure, so a different type throws ClassCastException.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object module) {
        configure((a_2) module);
        return Unit.INSTANCE;
    }
}
