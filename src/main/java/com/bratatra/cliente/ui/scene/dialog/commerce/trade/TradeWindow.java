/*
 * Builds the modal trade dialog for a TradeComponent lazily, once per window, using the same lazy
 * pattern as the class-choice dialog. The layout places widgets that the component takes from its
 * service: the inventory grid, the description label and the gold label. The dialog therefore
 * shows whatever state the service keeps in those widgets. Building also creates the amount field
 * and stores it in the component's amountField, which buy reads, so that field is null until the
 * first getActor. The buy button calls buy, and the close image calls reset.
 */
package com.bratatra.cliente.ui.scene.dialog.commerce.trade;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KWindow;
import ktx.scene2d.KTextButton;
import ktx.scene2d.Scene2DSkin;

public final class TradeWindow extends WidgetBuilder<TradeWindow, TradeComponent> {

    @Override
    public KWindow getActor() {
        return resolveWindow();
    }

    private final KWindow resolveWindow() {
        Lazy lazyWindow = windowLazy;
        return (KWindow) lazyWindow.getValue();
    }

    public TradeWindow(final TradeComponent c) {
        super(c);

        final class DialogFactory extends Lambda<KWindow> implements Function0<KWindow> {

            DialogFactory() {
                super(0);
            }

            @Override public KWindow invoke() {
                KWindow dialog = new KWindow("Comerciar", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                dialog.setModal(true);
                // Left-hand table: the inventory grid on top, with the description below it.
                Table content = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
                // The button table is stored into the dialog later with no row call in between, so
                // both tables sit side by side in one row.
                Cell<?> contentCell = (Cell) dialog.storeActor(content);

                content.add(getComponent().getItemList());
                content.row();

                Label descripcion = getComponent().getDescriptionLabel();
                descripcion.setWrap(true);
                content.align(1);
                // The fixed height of 28 keeps this row the same size whatever the description
                // length. growX lets the wrapped text use the full column width.
                content.add(descripcion).growX().height(28);

                KTableWidget botonesYCantidad = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
                ((Cell) dialog.storeActor(botonesYCantidad)).grow().bottom();
                botonesYCantidad.defaults().align(8);

                botonesYCantidad.row();
                Label oro = getComponent().getPriceLabel();
                botonesYCantidad.add(oro).padLeft(20).padRight(20);

                botonesYCantidad.row();
                // Starts with the text 1, so pressing buy without editing buys one unit.
                TextField campoCantidad = new TextField("1", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                Cell<?> fieldCell = (Cell) botonesYCantidad.storeActor(campoCantidad);
                // Hands the field to the component so buy can parse the typed amount. This runs
                // once per built dialog.
                getComponent().amountField = campoCantidad;
                campoCantidad.setMessageText("Cantidad");
                campoCantidad.setMaxLength(32700);

                botonesYCantidad.row();
                Actor buttonBuy = new KTextButton("Comprar", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                botonesYCantidad.storeActor(buttonBuy);
                // buy plays a click, then calls the service only when the field text parses as an
                // int.
                buttonBuy.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().buy();
                    }
                });

                Table titleTable = dialog.getTitleTable();
                Image close = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
                dialog.storeActor(close);
                close.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // reset clears the service state first and then removes the dialog from
                        // the stage.
                        getComponent().reset();
                    }
                });
                titleTable.add(close);
                // Packing first gives the dialog its real size, which the centering call needs.
                dialog.pack();
                dialog.setPosition(centerX(dialog.getWidth()), centerY(dialog.getHeight()));
                return dialog;
            }

        }

        windowLazy = LazyKt.lazy(new DialogFactory());
    }
    // The dialog is built on first access
    private final Lazy windowLazy;

}
