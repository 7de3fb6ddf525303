/*
 * Lays out the modal skill assignment window for SkillAssignController. From top to bottom it
 * holds the free-points label, a scroll pane with the controller's skill list, a row of minus
 * button, value label and plus button, an Asignar button, and a close image in the title bar. The
 * KWindow is built on the first getActor call and cached after that. The list and labels belong to
 * the controller, so its updates show here while the window keeps no state; each listener only
 * calls back into the controller. The middle row has three cells, so the full-width rows use
 * colspan(3).
 */
package com.bratatra.cliente.ui.skills;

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

import ktx.scene2d.KWindow;
import ktx.scene2d.KScrollPane;
import ktx.scene2d.KTextButton;
import ktx.scene2d.Scene2DSkin;

public final class SkillAssignWindow
                extends WidgetBuilder<SkillAssignWindow, SkillAssignController> {
    // La ventana se construye la primera vez que se pide
    private final Lazy<KWindow> v$delegate =
                    LazyKt.lazy(new Function0<KWindow>() {
                        @Override
                        public final KWindow
                        invoke() {
                            KWindow v = new KWindow("Asignar Skills", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");

                            v.setModal(true);

                            // La etiqueta de puntos disponibles
                            v.add(getController(SkillAssignWindow.this).pointsLabel).colspan(3); v.row();

                            // Panel con la lista de habilidades
                            KScrollPane skillPane = new KScrollPane(Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                            // The pane's height is fixed at 300, and it spans all three columns.
                            v.storeActor(skillPane).height(300f).colspan(3);

                            Actor sp = getController(SkillAssignWindow.this).skillList;
                            // A click on the list updates the name, value and points labels from
                            // the new selection.
                            sp.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(SkillAssignWindow.this).refreshSelection();
                                }
                            });
                            skillPane.addActor(sp);

                            v.row();

                            // Controles de asignacion de puntos
                            Actor minusButton = new KTextButton("-", Scene2DSkin.INSTANCE.getDefaultSkin(), "small-circular");
                            v.storeActor(minusButton);
                            minusButton.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(SkillAssignWindow.this).decrementSkill();
                                }
                            });

                            Label valueLabel = getController(SkillAssignWindow.this).skillValueLabel;
                            // 1 is Align.center in libgdx. expandX lets the value cell take the
                            // spare width between the two buttons.
                            v.align(1); v.add(valueLabel).expandX().align(1);

                            Actor plusButton = new KTextButton("+", Scene2DSkin.INSTANCE.getDefaultSkin(), "small-circular");
                            v.storeActor(plusButton);
                            plusButton.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(SkillAssignWindow.this).incrementSkill();
                                }
                            });

                            v.row();

                            // Botones de control
                            Actor asignar = new KTextButton("Asignar", Scene2DSkin.INSTANCE.getDefaultSkin(), "small");
                            // Asignar leads to skillService.confirm(). The close image calls
                            // closeWindow, which removes the view without calling confirm.
                            v.storeActor(asignar).colspan(3);
                            asignar.addListener(new ClickListener() {
                                @Override public void clicked(InputEvent event, float x, float y) {
                                    getController(SkillAssignWindow.this).assignSkill();
                                }
                            });

                            Table titleTable = v.getTitleTable();

                            Actor closeButton = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("close-dialog"));
                            v.storeActor(closeButton);

                            closeButton.addListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    getController(SkillAssignWindow.this).closeWindow();
                                }
                            });

                            titleTable.add(closeButton);

                            v.pack();
                            v.setWidth(450f);
                            // pack sets the height first, then setWidth fixes the width at 450.
                            // Centering runs last, so it uses the 450 width and the packed height.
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

    public SkillAssignWindow(SkillAssignController c) {
        super(c);
    }

    /**
     * Static forms that take the window explicitly and forward to the inherited instance centering
     * methods.
     */
    public static final float centerX(SkillAssignWindow window, float componentWidth) {
        return window.centerX(componentWidth);
    }

    public static final float centerY(SkillAssignWindow window, float componentHeight) {
        return window.centerY(componentHeight);
    }

    /**
     * Returns the component that WidgetBuilder holds, typed as SkillAssignController. The builder
     * and every listener reach the controller only through this.
     */
    public static final SkillAssignController getController(SkillAssignWindow window) {
        return window.getComponent();
    }
}
