package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the up arrow in the spells window. A click calls moveSpellUp on the HUD's screen.
 */
public final class ArrowUpClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).moveSpellUp();
    }

    private final LayoutBuilder builder;

    public ArrowUpClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
