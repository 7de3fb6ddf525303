package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the down arrow in the spells window. A click calls moveSpellDown on the HUD's screen.
 */
public final class ArrowDownClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).moveSpellDown();
    }

    private final LayoutBuilder builder;

    public ArrowDownClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
