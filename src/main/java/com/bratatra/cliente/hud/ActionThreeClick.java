package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * This replaces the third action button's removed listener. A click calls requestFactionChoice on the HUD's
 * screen.
 */
public final class ActionThreeClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).requestFactionChoice();
    }

    private final LayoutBuilder builder;

    public ActionThreeClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
