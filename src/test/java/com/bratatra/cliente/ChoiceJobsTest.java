/*
 * Logs in a fresh character and makes its choices through the HUD's picture buttons, found by skin
 * style: class twice, then reward, then faction. Each test checks the message the server receives
 * and that the windows close. The order matters. Once a class is chosen from the four ways, the
 * same button opens the catalogue. Only a choice from the catalogue removes the class button and
 * shows the reward button that c_reward taps.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Arrays;

/**
 * The class, reward and faction choices, each opened from its HUD button and chosen as a user
 * does: a new character chooses among four ways, then from the catalogue, then its reward.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChoiceJobsTest {
    /**
     * Shared by all four tests, which depend on each other's state.
     */
    private static GameDriver game;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Elige");
        // The reward button must not exist before a class is chosen.
        game.waitUntil("the class button", () -> game.styled("clase") != null);
        assertNull(game.styled("recompensa"));
    }

    @Test
    public void a_classFromTheFourWayChoice() throws Exception {
        game.click(game.styled("clase"));
        // The Sigiloso button shows that the four-way window is open. Hechicero is then chosen
        // from it.
        game.waitFor("the four ways", () -> game.button("Sigiloso") != null);
        game.click(game.button("Hechicero"));
        game.waitFor("the description", () -> game.label("usan casi exclusivamente la magia") != null);
        game.click(game.button("Elegir"));

        // Choosing Hechicero sends RSB with 1.
        assertEquals(Arrays.asList("RSB", "1"), game.server.await("RSB", 5000));
        game.waitFor("both closed", () -> game.button("Elegir") == null && game.button("Sigiloso") == null);
    }

    @Test
    public void b_classFromTheCatalogue() throws Exception {
        // After a_, the same HUD button opens the catalogue instead of the four ways.
        game.click(game.styled("clase"));
        game.waitFor("the catalogue", () -> game.button("Nigromante") != null);
        assertNotNull(game.label("totalmente dedicado a la magia"));
        game.click(game.button("Mago"));
        game.waitFor("the description", () -> game.label("mejor hechizo de ataque") != null);
        game.click(game.button("Elegir"));

        // Mago sends the same RSB 1 as Hechicero did.
        assertEquals(Arrays.asList("RSB", "1"), game.server.await("RSB", 5000));
        // The class button disappears and the reward button appears, which c_reward needs.
        game.waitFor("both closed and the reward open", () -> game.button("Elegir") == null && game.button("Nigromante") == null
                && game.styled("clase") == null && game.styled("recompensa") != null);
    }

    @Test
    public void c_reward() throws Exception {
        game.click(game.styled("recompensa"));
        game.waitFor("the two rewards", () -> game.button("Pociones de Esp\u00edritu") != null);
        game.click(game.button("Petrificar"));

        game.waitFor("the reward's text", () -> game.label("Petrifica por un momento") != null);
        game.click(game.button("Elegir"));

        // Choosing Petrificar sends REL with 2.
        assertEquals(Arrays.asList("REL", "2"), game.server.await("REL", 5000));
        // label matches on contains, so the full chat line with its inverted exclamation mark is
        // enough.
        game.waitFor("the chat line", () -> game.label("\u00a1Has elegido la recompensa Petrificar!") != null);
        assertNull(game.button("Elegir"));
    }

    @Test
    public void d_neutralFaction() throws Exception {
        game.click(game.styled("faccion"));
        game.waitFor("the three paths", () -> game.button("Mantenerse neutral") != null);
        game.click(game.button("Mantenerse neutral"));
        game.waitFor("its text", () -> game.label("Al elegir ser neutral") != null);
        game.click(game.button("Elegir"));

        // The neutral path sends SF with 0, and the faction button then disappears.
        assertEquals(Arrays.asList("SF", "0"), game.server.await("SF", 5000));
        game.waitFor("both closed", () -> game.button("Elegir") == null && game.button("Ser fiel al Rey") == null
                && game.styled("faccion") == null);
    }
}
