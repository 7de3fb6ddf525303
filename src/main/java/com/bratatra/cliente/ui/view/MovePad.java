/*
 * An on-screen joystick that turns the knob position into one of four walking directions. It does
 * this each frame while it is touched and the map is not already moving.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.world.GameSession;
import framework.core.inject.ServiceLocator;

public class MovePad extends Touchpad {

    private GameSession game;

    public MovePad() {
        // 20 is the knob's dead-zone radius.
        super(20f, ServiceLocator.get(AssetLoader.class).getSkin());
        game = ServiceLocator.get(GameSession.class);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        MapActor map = game.getOverlay();
        if (isTouched() && !map.isMoving()){
            float x = getKnobPercentX(), y = getKnobPercentY();
            Constants.Direction dir = null;
            if (x != 0 || y != 0) {
                // The larger knob component wins; for example, x 0.8 and y -0.3 give ESTE, and
                // when both magnitudes are equal the vertical axis is used.
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        dir = Constants.Direction.ESTE;
                    } else {
                        dir = Constants.Direction.OESTE;
                    }
                } else {
                    if (y > 0) {
                        dir = Constants.Direction.NORTE;
                    } else {
                        dir = Constants.Direction.SUR;
                    }
                }
            }
            if (dir != null) {
                map.queueMove(dir);
            }
        }
    }
}
