/*
 * Starts the Android activity under Robolectric and checks what it hands the game: an orientation
 * controller whose index becomes the activity's requested orientation, a MIDI player, a fullscreen
 * window and readable bundled assets. The field helper reads the game's private fields by
 * reflection. tearDown winds the activity down and clears the static Gdx globals so that a later
 * test in the same JVM starts without them.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * Set by the test and read by tearDown, so a test that fails before setup leaves it null.
     */
    private ActivityController<AndroidLauncher> controller;

    @After
    public void tearDown() {
        // finish() before pause() would wait forever for a GL thread that never ran.
        controller.pause().stop().destroy();
        // The backend fills these statics on setup, and they outlive the activity, so they are
        // reset by hand.
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.audio = null;
        Gdx.net = null;
    }

    @Test
    public void startsTheGameWithTheOrientationControllerAndTheMidiPlayer() throws Exception {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher activity = controller.get();

        assertTrue(activity.getApplicationListener() instanceof FuriusGame);
        FuriusGame game = (FuriusGame) activity.getApplicationListener();
        assertTrue(field(game, "orientationListener") instanceof ActivityOrientationController);
        assertTrue(field(game, "music") instanceof MidiPlayer);

        // The orientation listener turns the activity, and the shipped assets are readable.
        ((ActivityOrientationController) field(game, "orientationListener")).onIndexChanged(6);
        // The index must come through unchanged as the requested orientation: 6 in, 6 out.
        assertEquals(6, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(Gdx.files.internal("skin/skin.json").exists());
    }

    /**
     * Only fields declared on the owner's own class are found; an inherited field throws
     * NoSuchFieldException and fails the test.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
