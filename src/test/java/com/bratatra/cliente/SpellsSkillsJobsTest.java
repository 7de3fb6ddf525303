/*
 * Logs in once as Eva and runs the tests in name order on that game: the spell list, casting on a
 * tapped target and the cast interval, and moving a spell up and down. It then covers meditating,
 * and the skill window with assigning points and the SUNI message that brings the skills button
 * back. The spells and skills lists are told apart by their sizes, 35 and 22 entries, and rows are
 * picked by tapping them. Each action is checked through the message the server receives and the
 * labels or session state that follow.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.world.GameSession;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import framework.core.inject.ServiceLocator;

/** The spells window, casting on a target, meditation and the skill window. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpellsSkillsJobsTest {
    /**
     * Set once in logIn and shared by all the tests, which rely on the order they run in.
     */
    private static GameDriver game;
    private static GameSession session;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Eva");
        session = ServiceLocator.get(GameSession.class);
        // Waiting for the skills button before any test makes sure the HUD is built.
        game.waitUntil("the skills button", () -> game.styled("skills") != null);
    }

    @Test
    public void a_hechizosShowsTheSpellList() throws Exception {
        game.click(game.styled("hechizos"));
        game.waitUntil("the spells window", () -> game.label("Hechizos") != null);
        assertEquals("Dardo m\u00e1gico", spells().getItems().get(0));
        assertEquals("Invisibilidad", spells().getItems().get(2));
        // Slot 3 must read '-' once the surrounding spaces are trimmed.
        assertEquals("-", spells().getItems().get(3).trim());
    }

    @Test
    public void b_lanzarCastsTheSelectedSpellOnTheTargetOncePerInterval() throws Exception {
        // Pressing lanzar with row 0 picked sends UK and then LH, both with 1 as their second
        // element, before the target prompt appears.
        pick(spells(), 0);
        game.click(game.styled("lanzar"));
        assertEquals("1", game.server.await("UK", 5000).get(1));
        assertEquals("1", game.server.await("LH", 5000).get(1));
        game.waitFor("the prompt", () -> game.label("Haz click sobre el objetivo...") != null);
        // A tap on Viajero, two cells west.
        game.tapTile(48, 50, 0, 0);
        // The tap must be sent as WLC with tile 48, 50 and a trailing 1.
        assertEquals(Arrays.asList("WLC", "48", "50", "1"), game.server.await("WLC", 5000));
        // In the frame that shows the cast, lanzar again: the spell interval has not passed.
        game.waitUntil("the cast", () -> {
            if (game.label("Lanzaste Dardo m\u00e1gico sobre Viajero.") == null) return false;
            game.click(game.styled("lanzar"));
            return true;
        });
        assertNull(game.server.await("UK", 500));
        // After one more second, lanzar must send UK again.
        Thread.sleep(1000);
        game.click(game.styled("lanzar"));
        assertNotNull(game.server.await("UK", 5000));
    }

    @Test
    public void c_arrowsMoveTheSelectedSpell() throws Exception {
        pick(spells(), 1);
        game.click(game.styled("flecha-up"));
        // Moving row 1 up sends DESPHE 1 2 and the spell takes row 0 with the selection following
        // it; moving it down sends DESPHE 2 1 and returns it to row 1.
        assertEquals(java.util.List.of("DESPHE", "1", "2"), game.server.await("DESPHE", 5000));
        game.waitUntil("the spell moved up", () -> spells().getItems().get(0).equals("Curar heridas leves"));
        assertEquals(0, spells().getSelectedIndex());

        game.click(game.styled("flecha-down"));
        assertEquals(java.util.List.of("DESPHE", "2", "1"), game.server.await("DESPHE", 5000));
        game.waitUntil("the spell moved down", () -> spells().getItems().get(1).equals("Curar heridas leves"));
    }

    @Test
    public void d_meditarBelowFullMana() throws Exception {
        game.waitUntil("the meditar button", () -> game.styled("meditar") != null);
        // The first click sends #A and the player starts meditating with its message; the second
        // click must end meditation.
        game.click(game.styled("meditar"));
        assertNotNull(game.server.await("#A", 5000));
        game.waitUntil("meditating", () -> session.getPlayer().isMeditating());
        assertNotNull(game.label("Comienzas a meditar."));
        game.click(game.styled("meditar"));
        game.waitUntil("not meditating", () -> !session.getPlayer().isMeditating());
    }

    @Test
    public void e_skillsButtonOpensTheSkillWindow() throws Exception {
        game.click(game.styled("skills"));
        assertNotNull(game.server.await("ESKI", 5000));
        game.waitUntil("the skill window", () -> game.label("Asignar Skills") != null);
    }

    @Test
    public void f_plusAndMinusThenAsignarSendTheDifferences() throws Exception {
        // Two + clicks and one - click leave one point on row 2, so the free count drops by
        // exactly one from the value read here.
        int free = ServiceLocator.get(SkillSet.class).getPoints();
        pick(skills(), 2);
        game.click(game.button("+"));
        game.click(game.button("+"));
        game.click(game.button("-"));
        assertNotNull(game.label("Libres: " + (free - 1)));
        game.click(game.button("Asignar"));
        java.util.List<String> sent = game.server.await("SKSE", 5000);
        // SKSE carries one value per skill after the command: 22 zeros, except 1 at index 2, the
        // row that was picked.
        java.util.List<String> expected = new ArrayList<>(Collections.nCopies(22, "0"));
        expected.set(2, "1");
        assertEquals(expected, sent.subList(1, sent.size()));
        game.waitUntil("the window closed", () -> game.label("Asignar Skills") == null);
    }

    @Test
    public void g_spendingAllHidesTheButtonAndSuniShowsIt() throws Exception {
        game.click(game.styled("skills"));
        game.waitUntil("the skill window", () -> game.label("Asignar Skills") != null);
        // Skill 3 starts at level 6; + is clicked until no points remain, and Asignar must then
        // hide the skills button.
        assertEquals(6, ServiceLocator.get(SkillSet.class).getLevel(3));
        while (game.label("Libres: 0") == null) game.click(game.button("+"));
        game.click(game.button("Asignar"));
        game.waitUntil("the skills button hidden", () -> game.styled("skills") == null);

        // SUNI 3 from the server must bring the button back with 3 free points.
        game.server.send("SUNI", 3);
        game.waitUntil("the skills button again", () -> game.styled("skills") != null);
        assertEquals(3, ServiceLocator.get(SkillSet.class).getPoints());
    }

    @SuppressWarnings("unchecked")
    private static List<String> spells() throws Exception {
        // The only list expected to hold 35 entries is taken as the spell list.
        return game.find(List.class, l -> l.getItems().size == 35);
    }

    @SuppressWarnings("unchecked")
    private static List<String> skills() throws Exception {
        return game.find(List.class, l -> l.getItems().size == 22);
    }

    /** Taps the row of the list. */
    private static void pick(List<String> list, int row) throws Exception {
        // Taps 20 px in from the left at the row's centre, counting rows down from the top.
        game.tap(list, 20, list.getHeight() - (row + 0.5f) * list.getItemHeight());
        assertEquals(row, list.getSelectedIndex());
    }
}
