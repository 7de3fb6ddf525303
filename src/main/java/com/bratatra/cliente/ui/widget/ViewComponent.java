/*
 * Base for screens that own a WidgetBuilder view. The constructor calls build, which subclasses
 * use to create the view. getActor then delegates to that builder, and removeFromStage takes the
 * actor off the game's stage.
 */
package com.bratatra.cliente.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.util.AppContext;

import d.w.d.i;
import d.w.d.o;

public abstract class ViewComponent<Self extends ViewComponent<Self, T>, T extends WidgetBuilder<T, Self>> {
    protected T view;

    public abstract void build();

    /**
     * If view is still null, i.c is called with the name "view" and throw null raises a
     * NullPointerException instead of returning.
     */
    public final Actor getActor() {
        T builder = this.view;
        if (builder == null) {
            i.c("view");
            throw null;
        }

        return builder.getActor();
    }

    public final void removeFromStage() {
        FuriusGame game = (FuriusGame) AppContext.INSTANCE.getContext().b()
                .a(o.a(FuriusGame.class), null, null);
        // Removes the actor by identity, and only from the stage root's direct children.
        game.getStage().getActors().removeValue(getActor(), true);
    }

    public ViewComponent() {
        // build runs inside this constructor, before subclass field initializers and instance
        // initializer blocks, so it must not rely on fields set there.
        this.build();
    }
}
