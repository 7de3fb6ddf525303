/*
 * Tracks the pointer position for a scene2d actor and tells a short click apart from a long press.
 * touchDown records the position and, for the left button, starts a press timer. When mobileTouch
 * is set, the timer only starts on Android or iOS. checkLongPress, when called, turns a press
 * older than 350 ms into a pending long press. touchUp consumes that flag and fires onClick for a
 * right button, or for a left button that did not become a long press. Every position update also
 * sets a moved flag, which consumeMoved reports once.
 */
package com.bratatra.cliente.ui.input;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.util.Point;

import f.a.d.a_2;

public class PressClickListener extends ClickListener {

    private FuriusGame game;
    private long pressStart;
    private Point position;
    private boolean moved;
    private boolean pressed;
    private boolean longPressed;
    private boolean mobileTouch;

    public PressClickListener() {
        // game is looked up once by class and is used only to read the application type in
        // touchDown.
        game = a_2.a(FuriusGame.class);
        position = new Point();
    }

    public void updatePosition(float x, float y) {
        setPosition(new Point(x, y));
    }

    public void onPress(InputEvent event, float x, float y, int pointer, int button) {

    }

    public void setPosition(Point position) {
        this.position = position;
        // Any position change marks moved, even one to the same coordinates, and it stays marked
        // until consumeMoved clears it.
        moved = true;
    }

    public void setMobileTouch(boolean mobileTouch) {
        this.mobileTouch = mobileTouch;
    }

    /**
     * Ends the current press and reports whether checkLongPress had flagged it as long. The flag
     * is cleared here, so each long press is reported only once.
     */
    public boolean consumeLongPress() {
        final boolean longPress;
        pressed = false;
        if (longPressed) {
            longPress = true;
            longPressed = false;
        } else {
            longPress = false;
        }
        return longPress;
    }

    public Point getPosition() {
        return position;
    }

    /**
     * The base body throws NullPointerException, and touchUp reaches it for a left click without a
     * long press and for any right click, so a subclass receiving those must override it.
     */
    public void onClick(InputEvent event, float x, float y, int pointer, int button) {
        // Subclasses that receive clicks override this.
        throw null;
    }

    public boolean checkLongPress() {
        // Example: with pressStart at 1000 ms and now at 1351 ms, 351 > 350, so the press becomes
        // long. At exactly 350 ms elapsed it does not.
        boolean longPress = pressed && TimeUtils.millis() - pressStart > 350;
        if (longPress) {
            // Clearing pressed makes later calls return false until the next startPress, so one
            // press yields at most one long press.
            pressed = false;
            longPressed = true;
        }
        return longPress;
    }

    public boolean consumeMoved() {
        if (moved) {
            moved = false;
            return true;
        }
        return false;
    }

    public void startPress() {
        pressed = true;
        pressStart = TimeUtils.millis();
    }

    @Override
    public boolean mouseMoved(InputEvent event, float x, float y) {
        updatePosition(x, y);
        return super.mouseMoved(event, x, y);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        updatePosition(x, y);

        // When mobileTouch is false, any left button starts a press. When it is true, a press
        // starts only on Android or iOS. No other button ever starts one.
        if (button == Input.Buttons.LEFT && (!mobileTouch ||
                mobileTouch && (game.getApplicationType() == Application.ApplicationType.Android ||
                        game.getApplicationType() == Application.ApplicationType.iOS))) {
            startPress();
        }
        // onPress runs before the superclass updates its own pressed state and tap count.
        onPress(event, x, y, pointer, button);
        super.touchDown(event, x, y, pointer, button);
        // Returning true keeps this listener receiving touchDragged and touchUp for the pointer.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        updatePosition(x, y);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // super.touchUp runs first, so ClickListener's click and tap-count handling finish before
        // the checks below.
        super.touchUp(event, x, y, pointer, button);
        // consumeLongPress also clears pressed, so a press released before 350 ms can no longer
        // turn into a long press.
        boolean longPress = consumeLongPress();
        updatePosition(x, y);
        if (button == Input.Buttons.LEFT && !longPress ||
                button == Input.Buttons.RIGHT) {
            onClick(event, x, y, pointer, button);
        }
        // The tap count is reset once it reaches 2, so a third quick tap starts counting again
        // from zero.
        if (getTapCount() >= 2) setTapCount(0);
    }
}
