/*
 * Drives one game from the login screen through the register screen, with tests in name order so
 * each builds on the form state the previous one left. The helpers open the register screen
 * through the Nuevo Usuario label and find fields by their hint. They type into the focused field
 * through the input processor, press Crear Personaje and accept the expected error, and pick
 * select box entries by tapping their rows. The checks follow the order in which the form
 * validates. The last test reads the NLOGIO message the server received and the new character's
 * name in the session.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.bratatra.cliente.hud.GameScreen;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.screen.register.RegisterScreen;
import com.bratatra.cliente.world.GameSession;

import framework.core.inject.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Opening the register screen, going back, the form's checks, the skill window and creating a
 * character, in this order on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegisterJobsTest {
    /**
     * Never restarted between tests, so the register form keeps what the earlier tests typed.
     */
    static GameDriver game;

    @BeforeClass
    public static void startAtLogin() throws Exception {
        game = GameDriver.atLogin(new GameParameters());
    }

    static void openRegister() throws Exception {
        game.click(game.label("\u00bfNuevo Usuario?"));
        // Opening the register screen must make the server receive gIvEmEvAlcOde before the screen
        // shows.
        assertNotNull(game.server.await("gIvEmEvAlcOde", 5000));
        game.waitUntil("the register screen", () -> game.game.getShownScreen() instanceof RegisterScreen);
    }

    static TextField field(String hint) throws Exception {
        return game.find(TextField.class, f -> hint.equals(f.getMessageText()));
    }

    /** Types into the field that has the keyboard focus. */
    static void typeOn(String text) throws Exception {
        game.run(() -> {
            // Each character goes to the current input processor's keyTyped, so it lands in
            // whichever field has focus; in a scene2d TextField a '\b' acts as backspace.
            for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
    }

    /** Clicks "Crear Personaje" and accepts the dialog that must show this text. */
    static void createShows(String text) throws Exception {
        game.click(game.button("Crear Personaje"));
        accept(text);
    }

    static void accept(String text) throws Exception {
        game.waitFor("the dialog " + text, () -> game.label(text) != null);
        game.click(game.button("Aceptar"));
        game.waitFor("the dialog to close", () -> game.label(text) == null);
    }

    /** Opens the select box that shows this item and picks the item at the index. */
    static void choose(String shown, int index) throws Exception {
        // The box is found by the text it currently shows.
        SelectBox<?> box = game.find(SelectBox.class, b -> b.getSelected().equals(shown));
        game.click(box);
        List<?> list = box.getScrollPane().getList();
        // The list counts as open once its scroll pane has a parent, and as closed once it has
        // none again.
        game.waitFor("the open list", () -> game.run(box.getScrollPane()::hasParent));
        // Rows run down from the list's top, so row i's centre is at height - (i + 0.5) *
        // itemHeight; for example, with 20 px rows in a 60 px list, index 1 is tapped at y = 30.
        game.tap(list, list.getWidth() / 2, list.getHeight() - (index + 0.5f) * list.getItemHeight());
        game.waitFor("the list to close", () -> !game.run(box.getScrollPane()::hasParent));
        assertEquals(index, box.getSelectedIndex());
    }

    @Test
    public void a_newUserOpensRegisterAndEscapeGoesBack() throws Exception {
        openRegister();
        game.key(Input.Keys.ESCAPE);
        game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
    }

    @Test
    public void b_eachWrongFieldShowsItsErrorAndSendsNothing() throws Exception {
        // Each step fixes one field and expects the next check's message: empty name, empty
        // password, empty PIN, PIN equal to the password, a comma, empty mail, unequal passwords
        // and unassigned skills.
        openRegister();
        createShows("El nombre no puede estar vac\u00edo.");
        game.type(field("NOMBRE"), "Nueva");
        createShows("La contrase\u00f1a no puede estar vac\u00eda.");
        game.type(field("CONTRASE\u00d1A"), "cla,ve");
        createShows("El PIN no puede estar vac\u00edo");
        // Clicking the PIN field first shows a notice about the PIN, which must be accepted before
        // typing.
        game.click(field("PIN"));
        accept("El codigo PIN es unico e incambiable");
        // Typing cla,ve into the PIN makes it equal the password, and appending 1 makes them
        // differ so the comma check comes next.
        typeOn("cla,ve");
        createShows("El PIN no puede ser el mismo que la contrase\u00f1a");
        typeOn("1");
        createShows("No se permite el caract\u00e9r ','.");
        game.click(field("CONTRASE\u00d1A"));
        game.key(Input.Keys.END);
        // End puts the cursor after cla,ve, and the six backspaces delete its six characters
        // before clave is typed.
        typeOn("\b\b\b\b\b\bclave");
        createShows("El mail no puede estar vac\u00edo.");
        game.type(field("E-MAIL"), "nueva@correo.es");
        createShows("Las contrase\u00f1as no coinciden.");
        game.type(field("REPETIR CONTRASE\u00d1A"), "clave");
        createShows("Debe asignar todos los skills");

        // After a short wait, no failed attempt may have reached the server.
        Thread.sleep(300);
        assertNull(game.server.getReceived().poll());
    }

    @Test
    public void c_skillsThenCreateEntersTheGameWithTheCharacter() throws Exception {
        // Ten clicks on + must leave Libres: 0, and the form still holds the fields filled in test
        // b.
        game.click(game.button("Skills"));
        game.waitFor("the skill window", () -> game.find(Window.class, w -> w.getTitleLabel().textEquals("Asignar Skills")) != null);
        for (int i = 0; i < 10; i++) {
            game.click(game.button("+"));
        }
        game.waitFor("no free points", () -> game.label("Libres: 0") != null);
        game.click(game.button("Asignar"));
        game.waitFor("the skill window to close", () -> game.button("Asignar") == null);
        // The chosen entries appear in the NLOGIO fields that are checked below.
        choose("Hombre", 1);
        choose("Humano", 2);
        choose("Arghal", 1);

        game.click(game.button("Crear Personaje"));
        assertNotNull(game.server.await("gIvEmEvAlcOde", 5000));
        // Index 0 of the list is the command and the fields follow it; 10 at index 13 and 0 at
        // index 14 match the ten + clicks.
        java.util.List<String> made = game.server.await("NLOGIO", 5000);
        assertEquals("Nueva", made.get(1));
        assertEquals("3", made.get(6)); // Elfo
        assertEquals("1", made.get(7)); // Mujer
        assertEquals("10", made.get(13));
        assertEquals("0", made.get(14));
        assertEquals("nueva@correo.es", made.get(35));
        assertEquals("4", made.get(36)); // Nix
        // Creation must end on the game screen with the player's unit named Nueva.
        game.waitUntil("the game screen", () -> game.game.getShownScreen() instanceof GameScreen);
        game.run(() -> {
            GameSession session = ServiceLocator.get(GameSession.class);
            assertEquals("Nueva", session.getHotbar().getUnit(session.getPlayer().getCharIndex()).getNameText());
            return null;
        });
    }
}
