/*
 * Logs in once as Consulta with an AudioControl that records each call as a string in music, then
 * runs the tests in name order. They cover a TM message starting track 3 and sending a support
 * message and then reading its answer. They also cover the settings window applying changes at
 * once and saving them, closing without saving, and a dialog whose Enter key cancels. Later tests
 * depend on earlier ones; for example, test d expects the settings that test c saved. Game state
 * is read through ServiceLocator and game.run.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.ui.view.ConfirmDialog;

import framework.core.inject.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/** The music the server asks for, the support messages and the settings window. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SupportSettingsJobsTest {
    private static GameDriver game;
    /** What the game asked of its AudioControl (MidiPlayer on Android). */
    private static final List<String> music = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void logIn() throws Exception {
        GameParameters parameters = new GameParameters();
        // Each call is stored as its name and argument, for example "setVolume 0.0", and the
        // assertions match these exact strings.
        parameters.setMusic(new AudioControl() {
            public void stop() { music.add("stop"); }
            public void playTrack(int track) { music.add("playTrack " + track); }
            public void setMuted(boolean muted) { music.add("setMuted " + muted); }
            public void pause() { music.add("pause"); }
            public void resume() { music.add("resume"); }
            public void setVolume(float volume) { music.add("setVolume " + volume); }
        });
        game = GameDriver.loggedIn("Consulta", parameters);
    }

    @Test
    public void a_musicOfTheServer() throws Exception {
        // TM with 3-1 must make the game play track 3.
        game.server.send("TM", "3-1");
        game.waitFor("track 3", () -> music.contains("playTrack 3"));
    }

    @Test
    public void b_support() throws Exception {
        game.click(game.styled("soporte"));
        game.waitFor("the message prompt", () -> game.button("Enviar") != null);
        // The prompt gives keyboard focus to its text field, which is the field typed into here.
        game.type(game.run(() -> (TextField) game.stage().getKeyboardFocus()), "No puedo moverme");
        game.click(game.button("Enviar"));
        assertNotNull(game.server.await("/SOPORTE No puedo moverme", 5000));

        // After sending, an orange soporte-respuesta button must appear, and the prompt window
        // must be gone before the button is clicked.
        game.waitFor("an answer pending", () -> game.styled("soporte-respuesta") != null);
        assertEquals(Color.ORANGE, game.styled("soporte-respuesta").getColor());
        game.waitFor("the prompt gone", () -> game.find(Window.class, w -> true) == null);
        // The click must send /MISOPORTE, show an answer that quotes the message and bring back
        // the soporte button.
        game.click(game.styled("soporte-respuesta"));
        assertNotNull(game.server.await("/MISOPORTE", 5000));
        game.waitFor("the answer", () -> game.label("Recibimos tu mensaje \"No puedo moverme\"") != null);
        assertNotNull(game.styled("soporte"));
        game.click(game.button("Aceptar"));
        game.waitFor("the answer read", () -> game.find(Window.class, w -> true) == null);
    }

    @Test
    public void c_settingsApplyAtOnceAndAreSaved() throws Exception {
        game.click(game.styled("config"));
        game.waitFor("the settings", () -> game.button("Guardar") != null);
        // Toggles music and sound off, then taps each slider 1 px from its left end, its minimum,
        // which gives volume 0.0 and a scaled height of 358.
        game.click(game.find(CheckBox.class, c -> c.getText().toString().equals("Musica")));
        game.click(game.find(CheckBox.class, c -> c.getText().toString().equals("Sonido")));
        for (Slider slider : sliders()) {
            game.tap(slider, 1, slider.getHeight() / 2);
        }
        Constants settings = ServiceLocator.get(Constants.class);
        assertTrue(music.contains("setMuted true") && music.contains("setVolume 0.0"));
        assertFalse(settings.isMusicEnabled() || settings.isSoundEnabled());
        assertEquals(0f, settings.getSoundVolume(), 0f);
        // 358 at the smallest world size; test d gets 716 at the largest.
        assertEquals(358, game.game.getScaledHeight());

        game.click(game.button("Guardar"));
        game.waitFor("the window closed", () -> game.button("Guardar") == null);
        Properties saved = new Properties();
        // Guardar must write the settings as XML properties to the Constants.PREFERENCES file in
        // the GameDriver.PREFERENCES folder.
        try (FileInputStream in = new FileInputStream(new File(GameDriver.PREFERENCES, Constants.PREFERENCES))) {
            saved.loadFromXML(in);
        }
        assertEquals("false", saved.getProperty("musicEnabled"));
        assertEquals("0.0", saved.getProperty("soundVolume"));
        assertEquals("0.5", saved.getProperty("uiScale"));
    }

    @Test
    public void d_closingWithoutSavingRestores() throws Exception {
        game.click(game.styled("config"));
        game.waitFor("the settings", () -> game.button("Guardar") != null);
        game.click(game.find(CheckBox.class, c -> c.getText().toString().equals("Musica")));
        // Slider 2 is the world size slider, and tapping 1 px from its right end sets it to its
        // maximum.
        Slider world = sliders()[2];
        game.tap(world, world.getWidth() - 1, world.getHeight() / 2);
        assertTrue(ServiceLocator.get(Constants.class).isMusicEnabled());
        assertEquals(716, game.game.getScaledHeight());
        assertEquals("setMuted false", music.get(music.size() - 1));

        Window window = settings();
        // The last child of the title table is clicked as the close button; closing without
        // Guardar must undo the toggle, mute again and restore the height to 358.
        game.click(game.run(() -> window.getTitleTable().getChildren().peek()));
        game.waitFor("the window closed", () -> game.button("Guardar") == null);
        assertFalse(ServiceLocator.get(Constants.class).isMusicEnabled());
        assertEquals("setMuted true", music.get(music.size() - 1));
        assertEquals(358, game.game.getScaledHeight());
    }

    @Test
    public void e_aKeyWhoseResultCancelsKeepsTheDialogAndTheInput() throws Exception {
        ConfirmDialog dialog = game.run(() -> {
            ConfirmDialog shown = new ConfirmDialog("Clave", ServiceLocator.get(AssetLoader.class).getSkin(), "default");
            // Binds Enter to the dialog's own cancel, so the key press must leave both the dialog
            // and an input processor in place.
            shown.key(Input.Keys.ENTER, (Runnable) shown::cancel);
            shown.show(game.stage());
            return shown;
        });
        game.key(Input.Keys.ENTER);
        assertNotNull(game.run(Gdx.input::getInputProcessor));
        assertTrue(game.run(dialog::hasParent));
        // Removes the dialog so that it does not outlast the test.
        game.run(dialog::remove);
    }

    /** The music, sound and world size sliders, in that order. */
    private static Slider[] sliders() throws Exception {
        Window window = settings();
        // Only the window's direct children are searched, in their child order.
        return game.run(() -> {
            List<Slider> found = new ArrayList<>();
            for (Actor actor : window.getChildren()) if (actor instanceof Slider) found.add((Slider) actor);
            return found.toArray(new Slider[0]);
        });
    }

    private static Window settings() throws Exception {
        // Matches the window by its title, Configuracion.
        return game.find(Window.class, w -> w.getTitleLabel().getText().toString().equals("Configuracion"));
    }
}
