package com.bratatra.cliente.bando.confirm;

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
 * Confirmation window for one bando: its name as title, its description in a scrolling area, and
 * "Elegir" and close buttons that call back into BandoConfirm.
 */
public final class ConfirmDialog extends WidgetBuilder<ConfirmDialog, BandoConfirm> {
    static final g[] delegates;
    private final d.e_2 windowLazy = f_2.a(new DialogBuilder());

    static {
        l property = new l(o.a(ConfirmDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
        o.a(property);
        delegates = new g[]{property};
    }
    
    private final k getWindow() {
        d.e_2 windowLazy = this.windowLazy;
        g property = ConfirmDialog.delegates[0];
        return (k)windowLazy.a();
    }
    
    @Override
    public k getActor() {
        return this.getWindow();
    }
    
    public ConfirmDialog(final BandoConfirm c) {
        super(c);
    }
    
    // construye la ventana la primera vez que se pide
    private final class DialogBuilder extends j<k> implements a_2<k> {
        DialogBuilder() {
            super(0);
        }

        @Override
        public final k c() {
            String bandoName = getComponent().info.name;
            i.a(bandoName, "cmp.bandoInfo.nombre");
            k window = new k(bandoName, e.d.l.c.a(), "default");
            window.setModal(true);
            h table = new h(e.d.l.c.a());
            window.b(table);
            e.d.e_2 scrollPane = new e.d.e_2(e.d.l.c.a(), "default");
            ((Cell) table.b(scrollPane)).colspan(2).width(600.0f).height(350.0f);
            String description = getComponent().info.description;
            i.a(description, "cmp.bandoInfo.descripcion");
            Label label = new Label(description, e.d.l.c.a(), "default");
            scrollPane.b(label);
            // A wrapping label reports no preferred width in scene2d, so its line length comes
            // from the area it sits in.
            label.setWrap(true);
            table.row();
            Actor chooseButton = new e.d.i("Elegir", e.d.l.c.a(), "default");
            ((Cell) table.b(chooseButton)).expandX();
            chooseButton.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    // accept also removes the choice dialog, so nothing else needs to happen here.
                    getComponent().accept();
                }
            });
            Table titleTable = window.getTitleTable();
            Image closeButton = new Image(e.d.l.c.a().getDrawable("close-dialog"));
            window.b(closeButton);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    i.b(event, "event");
                    getComponent().close();
                }
            });
            // el botón de cierre termina en la barra de título
            titleTable.add(closeButton);
            // pack must come first: centering uses the window's own width and height, which are
            // only set by the packed layout.
            window.pack();
            window.setPosition(centerX(window.getWidth()), centerY(window.getHeight()));
            return window;
        }
    }
}
