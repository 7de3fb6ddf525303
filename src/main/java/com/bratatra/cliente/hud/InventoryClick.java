package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the inventory button, 90 above spells. A click calls toggleInventory on the HUD's
 * screen.
 */
public final class InventoryClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).toggleInventory();
    }

    private final LayoutBuilder builder;

    public InventoryClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
