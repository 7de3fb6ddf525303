/*
 * Listener for the chat button that LayoutBuilder places; a click reaches the HUD's GameScreen
 * through builder.hud and CharacterHud.getState and calls toggleChat on it.
 */
package com.bratatra.cliente.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ktx.scene2d.KTableWidget;

public final class ChatClick extends ClickListener {

    public ChatClick(KTableWidget table, LayoutBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        CharacterHud.getState(builder.hud).toggleChat();
    }

    private final LayoutBuilder builder;
}
