package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * This replaces the table action button's removed listener. A click calls sendSupport on the HUD's
 * screen.
 */
public final class TableActionClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).sendSupport();
    }

    private final LayoutBuilder builder;

    public TableActionClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
