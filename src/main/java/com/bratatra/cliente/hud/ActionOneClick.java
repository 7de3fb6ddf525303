package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * This replaces the first action button's removed listener. A click calls requestClassChoice on the HUD's
 * screen.
 */
public final class ActionOneClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).requestClassChoice();
    }

    private final LayoutBuilder builder;

    public ActionOneClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
