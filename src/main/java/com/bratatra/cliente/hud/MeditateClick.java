package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.Point;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the meditate button, which is hidden when built. A click calls meditate on the
 * HUD's screen.
 */
public final class MeditateClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).meditate();
    }

    private final LayoutBuilder builder;

    public MeditateClick(Point point, int i, KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
