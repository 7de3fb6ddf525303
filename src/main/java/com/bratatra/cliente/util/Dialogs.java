package com.bratatra.cliente.util;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.ui.view.ConfirmDialog;
import framework.core.inject.ServiceLocator;

import java.util.function.Consumer;

/**
 * Modal dialogs shown on the stage of the screen being shown. Every dialog closes on any of its
 * buttons, after running that button's action.
 */
public final class Dialogs {

    private Dialogs() {
    }

    public static void showMessage(String title, String text) {
        ConfirmDialog dialog = create(title);
        dialog.text(text);
        show(dialog, new String[]{"Aceptar"}, new Runnable[]{null});
    }

    public static void confirm(String title, String text, Runnable yes, Runnable no) {
        ConfirmDialog dialog = create(title);
        dialog.text(text);
        show(dialog, new String[]{"Aceptar", "Cancelar"}, new Runnable[]{yes, no});
    }

    /**
     * The ok button hands the typed text to onResult; "Cancelar" closes without a result.
     */
    public static void prompt(String title, String label, String okText, String defaultText,
                              Consumer<String> onResult) {
        prompt(title, label, okText, null, defaultText, null, onResult);
    }

    /**
     * As above, with a button allText (when not null) that hands allValue to onResult instead of
     * the typed text.
     */
    public static void prompt(String title, String label, String okText, String allText, String defaultText,
                              String allValue, Consumer<String> onResult) {
        ConfirmDialog dialog = create(title);
        dialog.text(label);
        dialog.getContentTable().row();
        TextField field = new TextField(defaultText, dialog.getSkin());
        dialog.getContentTable().add(field).width(400).padTop(10);
        Runnable ok = () -> onResult.accept(field.getText());
        if (allText == null)
            show(dialog, new String[]{okText, "Cancelar"}, new Runnable[]{ok, null});
        else
            show(dialog, new String[]{okText, allText, "Cancelar"},
                    new Runnable[]{ok, () -> onResult.accept(allValue), null});
        dialog.getStage().setKeyboardFocus(field);
    }

    private static ConfirmDialog create(String title) {
        return new ConfirmDialog(title, ServiceLocator.get(AssetLoader.class).getSkin(), "default");
    }

    private static void show(ConfirmDialog dialog, String[] texts, Runnable[] actions) {
        float width = 0, height = 0;
        for (int i = 0; i < texts.length; i++) {
            TextButton button = new TextButton(texts[i], dialog.getSkin());
            dialog.button(button, actions[i]);
            width += button.getPrefWidth();
            height = Math.max(height, button.getPrefHeight());
        }
        // ConfirmDialog draws its buttons in the bottom pad, 15 above the edge, as wide as the
        // content.
        dialog.padBottom(height + 30);
        dialog.getCell(dialog.getContentTable()).minWidth(width);
        dialog.show(ServiceLocator.get(FuriusGame.class).getStage());
    }
}
