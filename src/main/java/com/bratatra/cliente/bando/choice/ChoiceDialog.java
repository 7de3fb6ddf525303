/*
 * Builds the modal window for the faction choice and routes its clicks back to the BandoChoice
 * component. The window is held in a Kotlin Lazy around DialogBuilder, so the first getActor call
 * constructs it and later calls return the same KWindow. DialogBuilder lays out the prompt and two
 * buttons for the sworn factions, followed by a neutral button on its own row. The three buttons
 * call choose(1), choose(2) and choose(3), and a close icon in the title bar calls close.
 */
package com.bratatra.cliente.bando.choice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import d.w.d.i;
import d.w.d.j;
import kotlin.jvm.internal.PropertyReference1Impl;
import d.w.d.o;
import kotlin.reflect.KProperty1;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

public final class ChoiceDialog extends WidgetBuilder<ChoiceDialog, BandoChoice> {
    static final KProperty1[] delegates;
    /**
     * LazyKt.lazy runs DialogBuilder.invoke at most once, on the first getValue, using Kotlin's
     * default synchronized mode.
     */
    private final Lazy<KWindow> windowLazy = LazyKt.lazy(new DialogBuilder());

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(o.a(ChoiceDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
        o.a(property);
        delegates = new KProperty1[]{property};
    }
    
    /**
     * Returns the window built on the first call; every later call returns that same instance.
     */
    private final KWindow getWindow() {
        Lazy<KWindow> windowLazy = this.windowLazy;
        KProperty1 property = ChoiceDialog.delegates[0];
        return windowLazy.getValue();
    }
    
    @Override
    public KWindow getActor() {
        return this.getWindow();
    }
    
    public ChoiceDialog(final BandoChoice c) {
        super(c);
    }
    
    // construye la ventana la primera vez que se pide
    private final class DialogBuilder extends j<KWindow> implements Function0<KWindow> {
        DialogBuilder() {
            super(0);
        }

        @Override
        public final KWindow invoke() {
            KWindow window = new KWindow("ELIGE UN CAMINO", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            // Modal, so while the window is shown, input to actors outside it is blocked.
            window.setModal(true);
            KTableWidget table = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
            window.storeActor(table);
            Label label = new Label(getComponent().info, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(label)).colspan(2).width(900.0f);
            label.setWrap(true);
            table.row();
            // The first button row holds the two sworn factions side by side, each filling its
            // column. The number passed to choose is one more than the bandosInfo index used for
            // the button text.
            Actor bandoButton1 = new KTextButton(getComponent().bandosInfo[0].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(bandoButton1)).fillX();
            bandoButton1.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().choose(1);
                }
            });
            Actor bandoButton2 = new KTextButton(getComponent().bandosInfo[1].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(bandoButton2)).fillX();
            bandoButton2.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().choose(2);
                }
            });
            table.row();
            // The neutral button takes a row of its own spanning both columns. Without fillX it
            // keeps its preferred width.
            Actor bandoButton3 = new KTextButton(getComponent().bandosInfo[2].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(bandoButton3)).colspan(2);
            bandoButton3.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().choose(3);
                }
            });
            Table titleTable = window.getTitleTable();
            // The close icon uses the skin drawable close-dialog and only closes this component,
            // whereas a confirmed pick also closes the choice.
            Image closeButton = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
            window.storeActor(closeButton);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().close();
                }
            });
            // el botón de cierre termina en la barra de título
            titleTable.add(closeButton);
            // pack sizes the window to its content first, because centerX and centerY are given
            // the resulting width and height.
            window.pack();
            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));
            return window;
        }
    }
}
