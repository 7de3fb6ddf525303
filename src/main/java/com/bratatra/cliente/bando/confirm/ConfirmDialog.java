/*
 * Builds the modal confirmation window for one faction and routes its two actions back to
 * BandoConfirm. As in the choice dialog, the KWindow is held in a Kotlin Lazy and created by
 * DialogBuilder on the first getActor call. The window is titled with the entry's name and shows
 * the wrapped description in a fixed-size scroll pane. Below it, an Elegir button calls accept,
 * and a close icon in the title bar calls close.
 */
package com.bratatra.cliente.bando.confirm;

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

import ktx.scene2d.KScrollPane;
import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

public final class ConfirmDialog extends WidgetBuilder<ConfirmDialog, BandoConfirm> {
    static final KProperty1[] delegates;
    /**
     * Same lazy pattern as ChoiceDialog: invoke runs at most once, and its window is reused after
     * that.
     */
    private final Lazy<KWindow> windowLazy = LazyKt.lazy(new DialogBuilder());

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(o.a(ConfirmDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
        o.a(property);
        delegates = new KProperty1[]{property};
    }
    
    private final KWindow getWindow() {
        Lazy<KWindow> windowLazy = this.windowLazy;
        KProperty1 property = ConfirmDialog.delegates[0];
        return windowLazy.getValue();
    }
    
    @Override
    public KWindow getActor() {
        return this.getWindow();
    }
    
    public ConfirmDialog(final BandoConfirm c) {
        super(c);
    }
    
    // construye la ventana la primera vez que se pide
    private final class DialogBuilder extends j<KWindow> implements Function0<KWindow> {
        DialogBuilder() {
            super(0);
        }

        @Override
        public final KWindow invoke() {
            // The title comes from the entry itself, so the confirm window is named after the
            // faction being chosen.
            String bandoName = getComponent().info.name;
            i.a(bandoName, "cmp.bandoInfo.nombre");
            KWindow window = new KWindow(bandoName, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            window.setModal(true);
            KTableWidget table = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
            window.storeActor(table);
            KScrollPane scrollPane = new KScrollPane(Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(scrollPane)).colspan(2).width(600.0f).height(350.0f);
            String description = getComponent().info.description;
            i.a(description, "cmp.bandoInfo.descripcion");
            Label label = new Label(description, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            scrollPane.storeActor(label);
            label.setWrap(true);
            table.row();
            // Elegir is the only path to accept, which both sends the pick and removes this dialog
            // and its parent.
            Actor chooseButton = new KTextButton("Elegir", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
            ((Cell) table.storeActor(chooseButton)).expandX();
            chooseButton.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().accept();
                }
            });
            Table titleTable = window.getTitleTable();
            // The close icon calls close, which removes only this dialog and leaves the parent
            // component alone, so the choice dialog can still be used.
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
            // Packing before centering gives centerX and centerY the final width and height.
            window.pack();
            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));
            return window;
        }
    }
}
