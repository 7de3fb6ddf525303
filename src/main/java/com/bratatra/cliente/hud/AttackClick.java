package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the attack button at the hub. A click calls attack on the HUD's screen,
 * resolved through builder.hud.
 */
public final class AttackClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).attack();
    }

    private final LayoutBuilder builder;

    public AttackClick(Point point, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
