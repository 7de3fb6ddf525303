/*
 * Starts the game at its loading screen and checks that escape skips to the login screen, which
 * then shows the Conectar button and the Nuevo Usuario label.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.screen.start.StartScreen;

import org.junit.Test;

public class StartScreenTest {
    @Test
    public void escapeLeavesTheLoadingForTheLoginScreen() throws Exception {
        GameDriver game = GameDriver.start();
        assertTrue(game.screen() instanceof StartScreen);

        game.key(Input.Keys.ESCAPE);
        game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
        assertNotNull(game.button("Conectar"));
        assertNotNull(game.label("\u00bfNuevo Usuario?"));
    }
}
