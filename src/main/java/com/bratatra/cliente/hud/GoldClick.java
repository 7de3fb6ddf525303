package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * A click on the gold table calls dropGold on the screen, which is resolved through builder.hud.
 */
public final class GoldClick extends ClickListener {

    public GoldClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).dropGold();
    }

    private final LayoutBuilder builder;
}
