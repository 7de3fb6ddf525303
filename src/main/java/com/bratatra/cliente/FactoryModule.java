/*
 * Binding lambda behind AppModules.factoryModule, registering screen, login, startup and reward
 * window classes. configure builds each binding the same way: an f.a.a.d.b_2 with null in both
 * leading arguments and o.a of the class, then the definition object and d_2.Factory attached
 * through the two a overloads, then $receiver.a with e_2(false, false, 1, null). Every definition
 * object here constructs its class with a no-argument constructor and takes nothing from the
 * container, so each entry stands on its own and none needs another binding in place to resolve.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.screens.createcharacter.CharacterCreationScreen;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.reward.AttributePanel;
import com.bratatra.cliente.reward.BankPanel;
import com.bratatra.cliente.reward.DepositPanel;
import com.bratatra.cliente.reward.ItemWindow;
import com.bratatra.cliente.reward.MainMenu;
import com.bratatra.cliente.reward.RewardSelector;
import com.bratatra.cliente.reward.SpellWindow;
import com.bratatra.cliente.screens.startup.AudioSettings;
import com.bratatra.cliente.screens.startup.GameController;
import com.bratatra.cliente.screens.startup.StartupLoader;
import com.bratatra.cliente.core.screens.login.LoginController;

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
 * Binding lambda for factoryModule: fourteen untagged bindings with d_2.Factory scope, all keyed
 * on screen, startup, login or reward classes.
 */
final class FactoryModule
extends j
implements Function1 {
    /**
     * Shared stateless instance that AppModules hands to ModuleKt.module, which calls invoke with
     * the module being built.
     */
    public static final FactoryModule INSTANCE = new FactoryModule();

    FactoryModule() {
        super(1);
    }

    // Registers factory bindings: every lookup creates a new instance.
    public final void configure(a_2 $receiver) {
        d.w.c.c_2 definition;
        c_2 contextType;
        d_2 scope;
        f.a.a.d.b_2 binding;
        i.b($receiver, "$receiver");
        // Keyed on GameController; PathfinderDefinition supplies a new instance.
        definition = PathfinderDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(GameController.class));
        binding.a(definition);
        binding.a(scope);
        // Every binding in this method gets the same four e_2 arguments, while the other module
        // lambdas pass e_2(false, false).
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on ScreenNavigator; TilemapDefinition supplies a new instance.
        definition = TilemapDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(ScreenNavigator.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on StartupLoader; ColliderDefinition supplies a new instance.
        definition = ColliderDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(StartupLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on LoginScreen; SpawnerDefinition supplies a new instance.
        definition = SpawnerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(LoginScreen.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on MainMenu; AmmoDefinition supplies a new instance.
        definition = AmmoDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(MainMenu.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on CharacterCreationScreen; PhysicsDefinition supplies a new instance.
        definition = PhysicsDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(CharacterCreationScreen.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on AudioSettings; AnimatorDefinition supplies a new instance.
        definition = AnimatorDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(AudioSettings.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on ItemWindow; CameraDefinition supplies a new instance.
        definition = CameraDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(ItemWindow.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on SpellWindow; HitboxDefinition supplies a new instance.
        definition = HitboxDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(SpellWindow.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on RewardSelector; MonsterDefinition supplies a new instance.
        definition = MonsterDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(RewardSelector.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on DepositPanel; ProjectileDefinition supplies a new instance.
        definition = ProjectileDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(DepositPanel.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on BankPanel; EnemyDefinition supplies a new instance.
        definition = EnemyDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(BankPanel.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on AttributePanel; BossDefinition supplies a new instance.
        definition = BossDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(AttributePanel.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
        // Keyed on LoginController, paired with LoginControllerDefinition as the last entry.
        definition = LoginControllerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Factory;
        binding = new f.a.a.d.b_2<>(null, null, o.a(LoginController.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false, 1, null));
    }

    /**
     * Casts to a_2 before configure, so another argument type throws ClassCastException. Always
     * returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object module) {
        configure((a_2) module);
        return Unit.INSTANCE;
    }
}
