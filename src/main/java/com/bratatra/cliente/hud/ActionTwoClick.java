package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * This replaces the second action button's removed listener. A click calls requestSkills on the
 * HUD's screen.
 */
public final class ActionTwoClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).requestSkills();
    }

    private final LayoutBuilder builder;

    public ActionTwoClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
