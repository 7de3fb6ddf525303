/*
 * Wraps a GameScreen's HUD as a widget whose root table is built lazily. The constructor hands the
 * screen to WidgetBuilder and wraps a LayoutBuilder in a Kotlin Lazy, and the first getActor call
 * runs that builder. The static helpers give LayoutBuilder and the click listeners, through an
 * instance, the screen and the inherited placement methods.
 */
package com.bratatra.cliente.hud;

import com.bratatra.cliente.ui.widget.WidgetBuilder;
import com.bratatra.cliente.util.Point;

import kotlin.Lazy;
import kotlin.LazyKt;

import ktx.scene2d.KTableWidget;

public final class CharacterHud extends WidgetBuilder<CharacterHud, GameScreen> {

    private final Lazy root;

    public CharacterHud(GameScreen screen) {
        super(screen);
        // Kotlin's lazy runs the LayoutBuilder once, on the first getValue, and hands back that
        // same table on every later call.
        this.root = LazyKt.lazy(new LayoutBuilder(this));
    }

    public static final float scaleX(CharacterHud hud, float value) {
        return hud.centerX(value);
    }

    public static final float scaleY(CharacterHud hud, float value) {
        return hud.centerY(value);
    }

    public static final float scaleXAt(CharacterHud hud, float value, int offset) {
        return hud.alignRight(value, offset);
    }

    public static final float scaleYAt(CharacterHud hud, float value, int offset) {
        return hud.alignBottom(value, offset);
    }

    public static final Point anchorAt(CharacterHud hud, Point point, int offset, float angle) {
        return hud.offsetPosition(point, offset, angle);
    }

    public static final GameScreen getState(CharacterHud hud) {
        return hud.getComponent();
    }

    public static final int getScreenWidth(CharacterHud hud) {
        return hud.getScreenWidth();
    }

    @Override
    public KTableWidget getActor() {
        return getRoot();
    }

    // The layout is built on first access.
    private KTableWidget getRoot() {
        Lazy lazyRoot = this.root;
        // The cast matches LayoutBuilder.invoke, which returns a KTableWidget.
        return (KTableWidget) lazyRoot.getValue();
    }
}
