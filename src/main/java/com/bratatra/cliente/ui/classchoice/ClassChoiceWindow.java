/*
 * Builds the modal path-choice dialog for a ClassChoiceComponent on first request and keeps it for
 * later requests. The constructor wraps a DialogFactory in a Kotlin lazy, and getActor goes
 * through resolveWindow to that lazy, so invoke runs at most once per window. invoke lays out the
 * component's info text over two rows of buttons named from clasesInfo. It wires each button to
 * selectClass with its 1-based number and the title-bar image to close, then sizes and centers the
 * dialog.
 */
package com.bratatra.cliente.ui.classchoice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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

public final class ClassChoiceWindow extends WidgetBuilder<ClassChoiceWindow, ClassChoiceComponent> {

    @Override
    public KWindow getActor() {
        // After the first build, every call returns the same KWindow instance.
        return resolveWindow();
    }

    private final KWindow resolveWindow() {
        Lazy lazyWindow = windowLazy;
        // getValue runs DialogFactory.invoke only on the first call and caches the result.
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // dialog.
        return (KWindow) lazyWindow.getValue();
    }

    public ClassChoiceWindow(final ClassChoiceComponent c) {
        super(c);

        // Arity 0 matches Function0. The body reads getComponent() texts at build time, so it shows
        // whatever loadDescriptions set before the first getActor.
        final class DialogFactory extends Lambda<KWindow> implements Function0<KWindow> {
            DialogFactory() {
                super(0);
            }

            @Override public KWindow invoke() {
                Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                KWindow dialog = new KWindow("ELIGE UN CAMINO", skin, "default");
                // Modal, so the dialog takes input and actors behind it do not while a choice is
                // pending.
                dialog.setModal(true);
                Skin skin2 = Scene2DSkin.INSTANCE.getDefaultSkin();
                KTableWidget t = new KTableWidget(skin2);
                Cell<?> tableCell = (Cell) dialog.storeActor(t);
                Label descripcion = new Label(getComponent().info, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell) t.storeActor(descripcion)).colspan(4).width(900);
                descripcion.setWrap(true);
                t.row();
                // Buttons 1 and 2 share the first row after the intro. Button n shows
                // clasesInfo[n-1].name and sends n to selectClass.
                Actor clase1 = new KTextButton(getComponent().clasesInfo[0].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell) t.storeActor(clase1)).fillX();
                clase1.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // selectClass subtracts one, so this reaches clasesInfo[0].
                        getComponent().selectClass(1);
                    }
                });
                Actor clase2 = new KTextButton(getComponent().clasesInfo[1].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell) t.storeActor(clase2)).fillX();
                clase2.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().selectClass(2);
                    }
                });
                // Starts the second row, which holds options 3 and 4.
                t.row();
                Actor clase3 = new KTextButton(getComponent().clasesInfo[2].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell) t.storeActor(clase3)).fillX();
                clase3.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().selectClass(3);
                    }
                });
                Actor clase4 = new KTextButton(getComponent().clasesInfo[3].name, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell) t.storeActor(clase4)).fillX();
                clase4.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        getComponent().selectClass(4);
                    }
                });
                Table titleTable = dialog.getTitleTable();
                Image close = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
                dialog.storeActor(close);
                close.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Closing goes through the component, which removes the window from the
                        // stage.
                        getComponent().close();
                    }
                });
                titleTable.add(close);
                // pack computes the dialog size from its content. The centering below depends on
                // that size, and a new window's width and height are zero before packing.
                dialog.pack();
                dialog.setPosition(centerX(dialog.getWidth()), centerY(dialog.getHeight()));
                return dialog;
            }
        }

        // Only the factory is created here; no widget exists until getActor is first called.
        windowLazy = LazyKt.lazy(new DialogFactory());
    }

    // The dialog is built on first access
    private final Lazy windowLazy;

}
