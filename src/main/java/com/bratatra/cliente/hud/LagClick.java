package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the lag button at angle 60 from the hub. A click calls requestPosition on the HUD's
 * screen.
 */
public final class LagClick extends ClickListener {


    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).requestPosition();
    }

    private final LayoutBuilder builder;

    public LagClick(Point point, int i, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
