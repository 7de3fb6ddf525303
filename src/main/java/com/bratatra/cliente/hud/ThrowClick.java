package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the throw button at angle 0 from the hub. A click calls castSpell on the HUD's
 * screen.
 */
public final class ThrowClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).castSpell();
    }

    private final LayoutBuilder builder;

    public ThrowClick(Point point, int i, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
