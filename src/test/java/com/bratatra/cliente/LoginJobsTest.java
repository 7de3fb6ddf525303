/*
 * Drives one game, started at the login screen before any test, through tests that run in name
 * order because each starts from the screen and server state the one before left behind. The tests
 * cover an empty form that sends nothing, a login that reaches the game screen, logging out, a
 * resize back at login, a dropped connection, a closed server and escape to quit. The helpers find
 * text fields by their hint text and type the credentials before pressing Enter. To accept a
 * dialog, they wait for its label, click Aceptar and wait for the label to go. Assertions read
 * what game.server received and the session state fetched inside game.run.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.hud.GameScreen;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.view.ItemCell;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.widget.ViewComponent;
import com.bratatra.cliente.ui.widget.WidgetBuilder;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.UnitGrid;

import framework.core.inject.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Log in, log out, a lost connection, no server and quitting, in this order on one running game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginJobsTest {
    /**
     * Set once in startAtLogin and never replaced, so each test inherits the screen the previous
     * test ended on.
     */
    static GameDriver game;

    @BeforeClass
    public static void startAtLogin() throws Exception {
        game = GameDriver.atLogin(new GameParameters());
    }

    /**
     * Matches on the field's message text, its hint, e.g. USUARIO for the user name field.
     */
    static TextField field(String hint) throws Exception {
        return game.find(TextField.class, f -> hint.equals(f.getMessageText()));
    }

    /** Types the user and password and presses Enter in the password field. */
    static void logIn(String user, String password) throws Exception {
        game.type(field("USUARIO"), user);
        game.type(field("CONTRASE\u00d1A"), password);
        game.key(Input.Keys.ENTER);
    }

    /** Accepts the shown dialog that holds this text. */
    static void accept(String text) throws Exception {
        game.waitFor("the dialog " + text, () -> game.label(text) != null);
        game.click(game.button("Aceptar"));
        // Waiting for the label to vanish keeps the next step from acting while the dialog is
        // still on screen.
        game.waitFor("the dialog to close", () -> game.label(text) == null);
    }

    @Test
    public void a_emptyUserOrPasswordShowsTheErrorAndSendsNothing() throws Exception {
        // Both fields start empty here, so the name check fires first; once Tester is typed, Enter
        // reaches the password check.
        game.click(game.button("Conectar"));
        accept("El nombre no puede estar vac\u00edo.");
        game.type(field("USUARIO"), "Tester");
        game.key(Input.Keys.ENTER);
        accept("La contrase\u00f1a no puede estar vac\u00eda");

        // The pause gives a wrongly sent message time to arrive before the received queue is
        // checked for emptiness.
        Thread.sleep(300);
        assertTrue(game.server.getReceived().isEmpty());
    }

    @Test
    public void b_loginShowsTheGameWithMapCharactersStatsItemsAndSpells() throws Exception {
        // Tester is still in the user field from test a, so only the password is filled in.
        game.type(field("CONTRASE\u00d1A"), "secreto");
        game.click(game.button("Conectar"));

        assertNotNull(game.server.await("gIvEmEvAlcOde", 5000));
        // The second element of the login message starts with the user, the password and a comma;
        // the fields after that are not checked.
        assertTrue(game.server.await("JLOGIO", 5000).get(1).startsWith("Tester,secreto,"));
        game.waitUntil("the game screen", () -> game.game.getShownScreen() instanceof GameScreen);
        // Labels reading 30 / 30 and 250 show that the stats reached the HUD.
        game.waitFor("the stats", () -> game.label("30 / 30") != null && game.label("250") != null);
        assertNotNull(game.find(MapActor.class, m -> true));
        // The callable returns null because only its assertions matter; the session is read inside
        // game.run.
        game.run(() -> {
            GameSession session = ServiceLocator.get(GameSession.class);
            assertEquals("Campo de pruebas", session.getCurrentMap().getName());
            UnitGrid units = session.getHotbar();
            assertEquals("Tester", units.getUnit(session.getPlayer().getCharIndex()).getNameText());
            assertEquals("Guardia", units.getUnit(3).getNameText());
            return null;
        });
        game.click(game.styled("inventario"));
        assertNotNull(game.find(ItemCell.class, c -> c.getImageIndex() == 400 && c.getCount() == 5));
        game.click(game.styled("hechizos"));
        assertNotNull(game.find(List.class, l -> l.getItems().get(0).toString().startsWith("Dardo m\u00e1gico")));
        game.click(game.styled("hechizos"));
    }

    @Test
    public void c_escapeInTheGameAndConfirmLogsOut() throws Exception {
        // Escape on the game screen asks about disconnecting; accepting must send /SALIR and bring
        // back the login screen.
        game.key(Input.Keys.ESCAPE);
        game.waitFor("the logout question", () -> game.label("desconectarse?") != null);
        game.click(game.button("Aceptar"));

        assertNotNull(game.server.await("/SALIR", 5000));
        game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cb_aResizeBackFromTheGameLaysTheLoginOutAnewAndFreesTheOldTextures() throws Exception {
        // Before the resize, reads the private view field declared by ViewComponent on the current
        // screen, then the last texture in the WidgetBuilder textures array of that view.
        Object view = field(game.screen(), ViewComponent.class, "view");
        Texture logo = ((Array<Texture>) field(view, WidgetBuilder.class, "textures")).peek();
        game.run(() -> {
            // A resize to the unchanged size still rebuilds the login view: the view object must
            // differ, the old texture's GL handle must read 0 as it does after dispose, and
            // Conectar must exist again.
            game.game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            return null;
        });
        assertNotSame(view, field(game.screen(), ViewComponent.class, "view"));
        assertEquals(0, logo.getTextureObjectHandle());
        assertNotNull(game.button("Conectar"));
    }

    /**
     * Looks the field up on the given declaring class, not the owner's runtime class, so fields
     * declared in ViewComponent or WidgetBuilder are reachable from their subclasses.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void d_lostConnectionReturnsToLoginWithTheError() throws Exception {
        // Logs in again from the login screen left by test c; dropping the client must return to
        // login with the connection error dialog.
        logIn("Tester", "secreto");
        game.waitUntil("the game screen", () -> game.game.getShownScreen() instanceof GameScreen);

        game.server.dropClient();
        game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
        accept("Hay problemas para conectarse con el servidor.");
    }

    @Test
    public void e_noServerShowsTheConnectionError() throws Exception {
        // With the server closed, the same login must fail with the connection error and leave the
        // login screen shown, which is why this test runs after all the tests that need the
        // server.
        game.server.close();
        logIn("Tester", "secreto");
        accept("No se pudo establecer la conexi\u00f3n con el servidor.");
        assertTrue(game.screen() instanceof LoginScreen);
    }

    @Test
    public void f_escapeOnLoginQuits() throws Exception {
        Application app = Gdx.app;
        AtomicBoolean exited = new AtomicBoolean();
        // Puts a proxy in Gdx.app that records exit instead of forwarding it and passes every
        // other call to the real application, which is restored right after the key press.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("exit")) {
                        exited.set(true);
                        return null;
                    }
                    return method.invoke(app, args);
                });
        // Escape on the login screen must reach Gdx.app.exit.
        game.key(Input.Keys.ESCAPE);
        Gdx.app = app;
        assertTrue(exited.get());
    }
}
