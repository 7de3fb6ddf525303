package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the navigate button, which is hidden when built. A click calls sail on the HUD's
 * screen.
 */
public final class NavigateClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).sail();
    }

    private final LayoutBuilder builder;

    public NavigateClick(Point point, int i, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
