/*
 * Lays out the modal reward window for BonusChoiceScreen with ktx scene2d widgets: a wrapped text
 * label across two columns, then one button for each of the first two rewards, and a close image
 * in the title bar. The KWindow is built on the first getActor call and reused afterwards. Each
 * click goes to the controller returned by getController, which acts on it. The window keeps no
 * state of its own beyond the cached KWindow.
 */
package com.bratatra.cliente.ui.bonus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ktx.scene2d.KWindow;
import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.Scene2DSkin;

public final class BonusChoiceWindow extends WidgetBuilder<BonusChoiceWindow, BonusChoiceScreen> {
    // La ventana se construye la primera vez que se pide
    private final Lazy<KWindow> v$delegate =
                    LazyKt.lazy(new Function0<KWindow>() {
                        @Override
                        public final KWindow
                        invoke() {
                            KWindow v = new KWindow("ELIGE UN CAMINO", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");

                            // A modal window stops input from reaching the actors behind it while
                            // it is on the stage.
                            v.setModal(true);

                            KTableWidget table = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());

                            v.storeActor(table);

                            Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();

                            String info = getController(BonusChoiceWindow.this).bonusText;

                            Label label = new Label(info, skin, "default");

                            // colspan(2) lets the text span both button columns below it. Wrapping
                            // at a width of 900 makes the label break its lines instead of growing
                            // wider.
                            table.storeActor(label).colspan(2).width(900f);
                            label.setWrap(true);

                            table.row();

                            // Only rewards[0] and rewards[1] get a button. Fewer than two rewards
                            // throws ArrayIndexOutOfBoundsException here, and any further entries
                            // are not shown. The number passed to chooseReward is 1-based to match
                            // its indexing.
                            Actor boton1 = new KTextButton(getController(BonusChoiceWindow.this).rewards[0].name , Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                            table.storeActor(boton1).fillX();
                            boton1.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(BonusChoiceWindow.this).chooseReward(1);
                                }
                            });

                            Actor boton2 = new KTextButton(getController(BonusChoiceWindow.this).rewards[1].name , Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                            table.storeActor(boton2).fillX();
                            boton2.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(BonusChoiceWindow.this).chooseReward(2);
                                }
                            });

                            Table titleTable = v.getTitleTable();

                            // The "close-dialog" drawable must be present in the default skin.
                            Actor closeButton = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
                            v.storeActor(closeButton);

                            closeButton.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(BonusChoiceWindow.this).dismiss();
                                }
                            });

                            // Placing the image in the title table puts it beside the window
                            // title.
                            titleTable.add(closeButton);

                            // pack sizes the window to its content first, so the width and height
                            // used for centering are the packed size.
                            v.pack();
                            v.setPosition(centerX(v.getWidth()), centerY(v.getHeight()));

                            return v;

                        }
                    });

    @Override
    public KWindow getActor() {
        // The first call builds the window; later calls return the cached one.
        return this.buildWindow();
    }

    private final KWindow buildWindow() {
        Lazy<KWindow> delegate = this.v$delegate;
        return delegate.getValue();
    }

    public BonusChoiceWindow(BonusChoiceScreen c) {
        super(c);
    }

    /**
     * Static forms that take the window explicitly and forward to the inherited instance centering
     * methods.
     */
    public static final float centerX(BonusChoiceWindow window, float componentWidth) {
        return window.centerX(componentWidth);
    }

    public static final float centerY(BonusChoiceWindow window, float componentHeight) {
        return window.centerY(componentHeight);
    }

    /**
     * Returns the component that WidgetBuilder holds, typed as BonusChoiceScreen. The builder and
     * every listener reach the controller only through this.
     */
    public static final BonusChoiceScreen getController(BonusChoiceWindow window) {
        return window.getComponent();
    }
}
