package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * This replaces the fourth action button's removed listener. A click calls requestRewardChoice on the HUD's
 * screen.
 */
public final class ActionFourClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).requestRewardChoice();
    }

    private final LayoutBuilder builder;

    public ActionFourClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
