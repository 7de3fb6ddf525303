package com.bratatra.cliente.ui.vault;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

/**
 * The VaultDialog class builds the view of the vault, using the
 * {@link VaultController} passed to the constructor.
 * 
 */
public final class VaultDialog extends WidgetBuilder<VaultDialog, VaultController> {

    /**
     * The vault window, built on first access.
     */
    private final Lazy<KWindow> windowLazy = LazyKt.lazy(new Function0<KWindow>() {

        /**
         * Builds the vault window.
         * 
         * @return the window
         */
        @Override
        public KWindow invoke() {

            KWindow window = new KWindow("Boveda", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            // While modal, the window blocks input to the actors behind it.
            window.setModal(true);

            // Upper table with the inventory panel and the title label
            Table table = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
            // storeActor adds the table as a cell of the window.
            window.storeActor(table);
            table.add(getComponent().getPanel());
            table.row();
            Label titleLabel = getComponent().getTitleLabel();
            // Wrapping needs a set width. growX supplies it, and the height is fixed at 28.
            titleLabel.setWrap(true);
            table.align(Align.center);
            table.add(titleLabel).growX().height(28);

            // Lower table with the status label, the amount field and the action button
            KTableWidget bottomTable = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
            // The bottom table takes the remaining window space and sits at the bottom.
            window.storeActor(bottomTable).grow().bottom();
            // Defaults apply only to cells added afterwards, so they are set before any add.
            bottomTable.defaults().align(Align.left);

            // New row
            bottomTable.row();
            // Label of the window
            bottomTable.add(
                    getComponent().getStatusLabel()
            ).padLeft(20).padRight(20);

            // New row
            bottomTable.row();

            // The text field inside the vault UI.
            TextField amountField = new TextField("1", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            bottomTable.storeActor(amountField);
            // The field is handed to the controller, and deposit reads it from there.
            getComponent().amountField = amountField;
            amountField.setMessageText("Cantidad");
            // Defining the maximum amount of characters
            amountField.setMaxLength(32700);

            // New row
            bottomTable.row();

            // Action button
            String name = getComponent().getActionName();
            Actor actionButton = new KTextButton(name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            bottomTable.storeActor(actionButton);

            // Every click goes to deposit, whatever caption getActionName supplied.
            actionButton.addListener(
                    new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // User interaction with the button
                            getComponent().deposit();
                        }
                    }
            );

            // Setting up our exit button
            Table table1 = window.getTitleTable();
            Actor closeButton = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
            window.storeActor(closeButton);

            closeButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // User interaction with the button
                        getComponent().reset();
                    }
                }
            );
            // An actor has one parent, so this moves the close button from the window body into
            // the title bar.
            table1.add(closeButton);

            // Set the size of the window
            window.pack();

            // Set up the position within the screen.
            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));

            return window;
        }
    });

    // Inheriting the parent constructor
    public VaultDialog(VaultController c) {
        super(c);
    }

    private KWindow getWindow() {
        // The window is built on the first call and the same instance is returned afterwards.
        return windowLazy.getValue();
    }

    /**
     * Returning the window
     */
    @Override
    public KWindow getActor() {
        return getWindow();
    }
}
