package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

/**
 * Attached to the config button in the tools table. A click calls openSettings on the HUD's screen.
 */
public final class ConfigClick extends ClickListener {

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).openSettings();
    }

    private final LayoutBuilder builder;

    public ConfigClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }
}
