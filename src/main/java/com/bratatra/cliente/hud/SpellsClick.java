package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the spells button on the right edge. A click calls toggleSpells on the HUD's
 * screen.
 */
public final class SpellsClick extends ClickListener {

    public SpellsClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).toggleSpells();
    }

    private final LayoutBuilder builder;
}
