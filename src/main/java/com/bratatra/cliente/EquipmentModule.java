/*
 * Binding lambda behind AppModules.equipmentModule: configure registers thirteen d_2.Single
 * bindings on the receiver, for asset, texture, tile, sound, palette, consumable and equipment
 * types. Every binding goes through the same steps: a new f.a.a.d.b_2 built from a tag or null,
 * then null, then o.a of the bound class; the definition object and the scope attached through two
 * overloads of a; then $receiver.a with a fresh e_2(false, false). Nine bindings are untagged,
 * while the four keyed on EquipmentLoader carry named qualifiers and differ only in the slot their
 * definition hands to the EquipmentLoader constructor.
 */
package com.bratatra.cliente;

import com.badlogic.gdx.assets.AssetManager;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.assets.cache.ColorPalette;
import com.bratatra.cliente.assets.cache.TextureCache;
import com.bratatra.cliente.assets.cache.TileTable;
import com.bratatra.cliente.game.assets.items.ConsumableTable;
import com.bratatra.cliente.game.assets.items.EquipmentLoader;
import com.bratatra.cliente.game.assets.items.EquipmentTable;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.game.assets.audio.SoundTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import d.w.d.i;
import d.w.d.j;
import d.w.d.o;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import f.a.a.d.c_2;
import f.a.a.d.d_2;
import f.a.a.d.e_2;
import f.a.a.h.a_2;

final class EquipmentModule
extends j
implements Function1 {
    /**
     * Shared stateless instance; AppModules passes it to ModuleKt.module, which calls invoke with
     * the module being built.
     */
    public static final EquipmentModule INSTANCE = new EquipmentModule();

    EquipmentModule() {
        super(1);
    }

    // Registers singleton bindings; equipment loaders are bound under named tags.
    public final void configure(a_2 $receiver) {
        d.w.c.c_2 definition;
        c_2 contextType;
        d_2 scope;
        f.a.a.d.b_2 binding;
        StringQualifier tag;
        i.b($receiver, "$receiver");
        // Key AssetManager; AssetManagerDefinition builds the libGDX AssetManager with its
        // no-argument constructor.
        definition = AssetManagerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(AssetManager.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key SoundManager; SpriteSheetDefinition supplies the instance.
        definition = SpriteSheetDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(SoundManager.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key TextureCache; RenderStateDefinition supplies the instance.
        definition = RenderStateDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(TextureCache.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key SoundTable; InputControllerDefinition supplies the instance.
        definition = InputControllerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(SoundTable.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key TileTable; SceneNodeDefinition supplies the instance.
        definition = SceneNodeDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(TileTable.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key EquipmentTable; InventoryDefinition supplies the instance.
        definition = InventoryDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(EquipmentTable.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Koin's named turns the string into a StringQualifier, which goes in as the first b_2
        // argument, so the four EquipmentLoader bindings below get keys that differ only by tag:
        // "head", "helmet", "weapon" and "shield". Here "head" pairs with HeadItemDefinition,
        // which builds the HEAD slot loader.
        tag = QualifierKt.named("head");
        definition = HeadItemDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(tag, null, o.a(EquipmentLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Tag "helmet" pairs with HelmetItemDefinition, which builds the HELMET slot loader.
        tag = QualifierKt.named("helmet");
        definition = HelmetItemDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(tag, null, o.a(EquipmentLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Tag "weapon" pairs with WeaponItemDefinition, which builds the WEAPON slot loader.
        tag = QualifierKt.named("weapon");
        definition = WeaponItemDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(tag, null, o.a(EquipmentLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Tag "shield" pairs with ShieldDefinition, which builds the SHIELD slot loader.
        tag = QualifierKt.named("shield");
        definition = ShieldDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(tag, null, o.a(EquipmentLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Back to untagged keys: ConsumableTable, supplied by ArmorDefinition.
        definition = ArmorDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(ConsumableTable.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key ColorPalette; HudLayerDefinition supplies the instance.
        definition = HudLayerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(ColorPalette.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
        // Key AssetLoader; StageLayerDefinition supplies it. Every definition used in this method
        // constructs its object without reading the container, so none of these bindings needs
        // another one to resolve.
        definition = StageLayerDefinition.INSTANCE;
        contextType = c_2.a;
        scope = d_2.Single;
        binding = new f.a.a.d.b_2<>(null, null, o.a(AssetLoader.class));
        binding.a(definition);
        binding.a(scope);
        $receiver.a(binding, new e_2(false, false));
    }

    /**
     * Casts the argument to a_2 and runs configure, so any other type throws ClassCastException.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object module) {
        configure((a_2) module);
        return Unit.INSTANCE;
    }
}
