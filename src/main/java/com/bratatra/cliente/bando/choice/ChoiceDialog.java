package com.bratatra.cliente.bando.choice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import d.f_2;
import d.w.c.a_2;
import d.w.d.i;
import d.w.d.j;
import d.w.d.l;
import d.w.d.o;
import d.z.g;

import e.d.h;
import e.d.k;

/**
 * Modal window with the prompt and one button per option; each button passes its 1-based number to
 * BandoChoice.choose.
 */
public final class ChoiceDialog extends WidgetBuilder<ChoiceDialog, BandoChoice> {
    static final g[] delegates;
    private final d.e_2 windowLazy = f_2.a(new DialogBuilder());

    static {
        l property = new l(o.a(ChoiceDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
        o.a(property);
        delegates = new g[]{property};
    }
    
    private final k getWindow() {
        d.e_2 windowLazy = this.windowLazy;
        g property = ChoiceDialog.delegates[0];
        return (k)windowLazy.a();
    }
    
    @Override
    public k getActor() {
        return this.getWindow();
    }
    
    public ChoiceDialog(final BandoChoice c) {
        super(c);
    }
    
    // construye la ventana la primera vez que se pide
    private final class DialogBuilder extends j<k> implements a_2<k> {
        DialogBuilder() {
            super(0);
        }

        @Override
        public final k c() {
            k window = new k("ELIGE UN CAMINO", e.d.l.c.a(), "default");
            window.setModal(true);
            h table = new h(e.d.l.c.a());
            window.b(table);
            Label label = new Label(getComponent().info, e.d.l.c.a(), "default");
            ((Cell) table.b(label)).colspan(2).width(900.0f);
            label.setWrap(true);
            table.row();
            Actor bandoButton1 = new e.d.i(getComponent().bandosInfo[0].name, e.d.l.c.a(), "default");
            ((Cell) table.b(bandoButton1)).fillX();
            bandoButton1.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    // The numbers 1, 2, 3 must match choose, which subtracts one to index
                    // bandosInfo and maps 3 to 0.
                    getComponent().choose(1);
                }
            });
            Actor bandoButton2 = new e.d.i(getComponent().bandosInfo[1].name, e.d.l.c.a(), "default");
            ((Cell) table.b(bandoButton2)).fillX();
            bandoButton2.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().choose(2);
                }
            });
            table.row();
            Actor bandoButton3 = new e.d.i(getComponent().bandosInfo[2].name, e.d.l.c.a(), "default");
            ((Cell) table.b(bandoButton3)).colspan(2);
            bandoButton3.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().choose(3);
                }
            });
            Table titleTable = window.getTitleTable();
            Image closeButton = new Image(e.d.l.c.a().getDrawable("close-dialog"));
            window.b(closeButton);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    // Closing makes no choice; nothing is sent.
                    getComponent().close();
                }
            });
            // el botón de cierre termina en la barra de título
            titleTable.add(closeButton);
            // Pack before positioning: the centering math reads the packed width and height.
            window.pack();
            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));
            return window;
        }
    }
}
