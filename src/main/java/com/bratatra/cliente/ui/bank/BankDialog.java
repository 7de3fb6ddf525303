/*
 * Builds the modal bank window, whose two buttons and title-bar close image forward clicks to the
 * owning BankController's deposit, withdraw and reset. The window is built lazily on the first
 * getActor call, and reads the shared skin only then. Each listener looks up the controller
 * through getComponent when it is clicked. After packing, the window is centred using its own
 * measured size.
 */
package com.bratatra.cliente.ui.bank;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

/**
 * The BankDialog class builds the view of the bank, using the
 * {@link BankController} passed to the constructor.
 * 
 */
public final class BankDialog extends WidgetBuilder<BankDialog, BankController> {

    /**
     * The bank window, built on first access.
     */
    private final Lazy<KWindow> windowLazy = LazyKt.lazy(new Function0<KWindow>() {
        /**
         * Builds the bank window.
         * 
         * @return the window
         */
        @Override
        public KWindow invoke() {

            // Every widget here, the window included, takes the "default" style from the ktx
            // default skin.
            KWindow window = new KWindow("Banco", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            Actor name;

            window.defaults().pad(5);
            // Modal, so actors outside this window get no input while the bank choice is open.
            window.setModal(true);

            // Setting the title
            window.storeActor(new Label("¿Qué desea hacer?", Scene2DSkin.INSTANCE.getDefaultSkin(), "default")).colspan(2);
            // The prompt spans both columns; row() starts a new line so each button gets its own
            // row below it.
            window.row();

            // Setting the buttons
            name = new KTextButton("Depositar Item", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            // growX stretches the button across the full row width.
            window.storeActor(name).growX();
            name.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().deposit();
                    }
                }
            );

            window.row();

            Actor withdrawButton = new KTextButton("Retirar Item", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            window.storeActor(withdrawButton).growX();
            withdrawButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().withdraw();
                    }
                }
            );

            // Setting up our exit button
            Table table = window.getTitleTable();
            // storeActor first adds the image to the window body. table.add then moves it, since a
            // scene2d actor has only one parent, so it is drawn in the title bar.
            Actor closeButton = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
            window.storeActor(closeButton);
            closeButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // reset hides the bank panel and removes this component from the stage.
                        getComponent().reset();
                    }
                }
            );
            table.add(closeButton);

            // pack sizes the window to its content, so the width and height used for centring are
            // final.
            window.pack();

            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));

            return window;
        }
    });

    /**
     * The inherited constructor
     * 
     * @param controller
     */
    public BankDialog(BankController controller) {
        super(controller);
    }

    private KWindow getWindow() {
        // getValue runs invoke once; later calls return the same window.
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
