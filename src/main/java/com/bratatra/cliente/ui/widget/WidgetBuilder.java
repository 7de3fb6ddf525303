/*
 * Base for view builders. It holds the owning component, the screen metrics from Constants, and
 * every texture it loads. The layout helpers compute positions from the screen width and height.
 * createDrawable turns a GUI image into a nine-patch drawable and records its texture, so dispose
 * can free them all at once.
 */
package com.bratatra.cliente.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.util.AppContext;
import com.bratatra.cliente.util.Point;

import d.w.d.i;
import d.w.d.o;

public abstract class WidgetBuilder<Self extends WidgetBuilder<Self, T>, T extends ViewComponent<T, Self>> {

    private Constants metrics;
    private final T component;
    private Array<Texture> textures;

    public WidgetBuilder(T cmp) {
        i.b(cmp, "cmp");
        // metrics supplies the screen width and height used by the centering and alignment
        // helpers.
        this.metrics = (Constants) AppContext.INSTANCE.getContext().b()
                .a(o.a(Constants.class), null, null);
        this.component = cmp;
        this.textures = new Array<>();

        FuriusGame game = (FuriusGame) AppContext.INSTANCE.getContext().b()
                .a(o.a(FuriusGame.class), null, null);
    }

    protected final int getScreenWidth() {
        return metrics.getWidth();
    }

    public abstract Actor getActor();

    protected final float centerX(float value) {
        // Example: with a 1280 screen and a value of 400, the result is (1280 - 400) / 2 = 440.
        return (getScreenWidth() - value) / 2.0F;
    }

    protected final float alignRight(float value, int margin) {
        // Example: with width 1280, value 200 and margin 10, the result is 1070, the left edge
        // that leaves 10 units on the right.
        return getScreenWidth() - value - margin;
    }

    protected final Drawable getDrawable(String name) {
        i.b(name, "name");
        // getDrawable always passes isBorder true, so its drawables get the 14 and 20 padding.
        return this.createDrawable(name, true);
    }

    /**
     * Each call loads a new Texture and keeps it in textures, even for a name already loaded, until
     * dispose. Border padding is 14 left and right, 20 top and bottom.
     */
    protected final Drawable createDrawable(String name, boolean isBorder) {
        i.b(name, "name");
        Texture texture = new Texture(ResourcePaths.guiImagePath(name));
        this.textures.add(texture);
        // With no split sizes given, the whole texture serves as the nine-patch.
        NinePatch ninePatch = new NinePatch(texture);
        if (isBorder) {
            ninePatch.setPadding(14.0F, 14.0F, 20.0F, 20.0F);
        }

        return new NinePatchDrawable(ninePatch);
    }

    /**
     * Disposes the textures of the drawables made here, once the builder's actor is off the stage.
     */
    public final void dispose() {
        for (Texture texture : textures) texture.dispose();
        // Clearing the list stops a second dispose call from disposing the same textures again.
        textures.clear();
    }

    protected final float centerY(float value) {
        // Example: with height 720 and a value of 100, the result is (720 - 100) / 2 = 310.
        return (metrics.getHeight() - value) / 2.0F;
    }

    protected final Point offsetPosition(Point position, int offset, float direction) {
        i.b(position, "position");
        // Example: with offset 10 and direction 90 degrees, dx is 0 and dy is 10.
        float dx = offset * MathUtils.cosDeg(direction);
        float dy = offset * MathUtils.sinDeg(direction);
        return new Point(position.getX() + dx, position.getY() + dy);
    }

    protected final float alignBottom(float height, int margin) {
        // Example: with height 720, height argument 50 and margin 20, the result is 650.
        return metrics.getHeight() - height - margin;
    }

    protected final T getComponent() {
        return this.component;
    }
}
