package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the info label table at 90, 15. A click calls toggleMapInfo on the HUD's screen.
 */
public final class LabelClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).toggleMapInfo();
    }

    private final LayoutBuilder builder;

    public LabelClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
