/*
 * Singleton that builds fade-in actions. The actor's alpha is first set to 0, then faded in over
 * 0.3 seconds times scale, using a slow-fast curve.
 */
package com.bratatra.cliente.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import d.w.d.i;
import ktx.actors.ActionsKt;

public final class FadeEffects {
    /**
     * scale multiplies the fade duration, so at 1 the fade lasts 0.3 seconds. Both this
     * initializer and the private constructor set it to 1.
     */
    private static float scale = 1.0F;
    public static final FadeEffects instance = new FadeEffects();

    private FadeEffects() {
        scale = 1.0F;
    }

    public final Action createFadeIn() {
        AlphaAction action = Actions.alpha(0.0F);
        i.a(action, "initialState");
        Action initialState = (Action) action;
        action = Actions.fadeIn(0.3F * scale, Interpolation.slowFast);
        i.a(action, "Actions.fadeIn(0.3f * SP…, Interpolation.slowFast)");
        // then chains the two actions in sequence, so the alpha reset completes before the fade
        // begins.
        return ActionsKt.then(initialState, action);
    }
}
