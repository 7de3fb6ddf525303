package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the grab button, which is hidden when built. A click calls pickUp on the
 * HUD's screen.
 */
public final class GrabClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).pickUp();
    }

    private final LayoutBuilder builder;

    public GrabClick(Point point, int i, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
