package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Arrays;

/** The class, reward and faction choices the server opens, each chosen as a user does. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChoiceJobsTest {
    private static GameDriver game;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Elige");
    }

    @Test
    public void a_classFromTheCatalogue() throws Exception {
        game.server.send("RECOM", 1);
        game.waitFor("the catalogue", () -> game.button("Luchador") != null);
        assertNotNull(game.label("Ha llegado el momento"));
        game.click(game.button("Luchador"));
        game.waitFor("the description", () -> game.label("habilidades en combate") != null);
        game.click(game.button("Elegir"));

        assertEquals(Arrays.asList("RSB", "2"), game.server.await("RSB", 5000));
        game.waitFor("both closed", () -> game.button("Elegir") == null && game.button("Trabajador") == null);
    }

    @Test
    public void b_classFromTheFourWayChoice() throws Exception {
        game.server.send("RECOM", 36);
        game.waitFor("the four ways", () -> game.button("Sigiloso") != null);
        game.click(game.button("Naturalista"));
        game.waitFor("the description", () -> game.label("bardos o druidas") != null);
        game.click(game.button("Elegir"));

        assertEquals(Arrays.asList("RSB", "3"), game.server.await("RSB", 5000));
        game.waitFor("both closed", () -> game.button("Elegir") == null && game.button("Sigiloso") == null);
    }

    @Test
    public void c_reward() throws Exception {
        game.server.send("RELON", 38, 1);
        game.waitFor("the two rewards", () -> game.button("Pociones de Esp\u00edritu") != null);
        game.click(game.button("Petrificar"));

        game.waitFor("the reward's text", () -> game.label("Petrifica por un momento") != null);
        game.click(game.button("Elegir"));

        assertEquals(Arrays.asList("REL", "2"), game.server.await("REL", 5000));
        game.waitFor("the chat line", () -> game.label("\u00a1Has elegido la recompensa Petrificar!") != null);
        assertNull(game.button("Elegir"));
    }

    @Test
    public void d_neutralFaction() throws Exception {
        game.server.send("4&");
        game.waitFor("the three paths", () -> game.button("Mantenerse neutral") != null);
        game.click(game.button("Mantenerse neutral"));
        game.waitFor("its text", () -> game.label("Al elegir ser neutral") != null);
        game.click(game.button("Elegir"));

        assertEquals(Arrays.asList("SF", "0"), game.server.await("SF", 5000));
        game.waitFor("both closed", () -> game.button("Elegir") == null && game.button("Ser fiel al Rey") == null);
    }
}
