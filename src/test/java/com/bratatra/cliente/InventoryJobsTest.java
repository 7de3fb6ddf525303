/*
 * Logs in as "Ana" and works the inventory through the UI: selecting, equipping, using, moving and
 * dropping items, dropping gold, picking up, asking for the position, sailing and trying to drop
 * while dead. The tests run in name order on one shared client, so each counts on the slots the
 * last one left. The potions moved to slot 6 in d_ are partly dropped in e_ and picked up again in
 * f_. The boat in slot 5 is used in i_. item and equipped read the inventory directly because they
 * run inside waitUntil conditions, which already run on the render thread.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.ui.view.ItemActions;
import com.bratatra.cliente.ui.view.ItemCell;
import com.bratatra.cliente.ui.view.MovePad;
import com.bratatra.cliente.world.GameSession;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Field;
import java.util.List;

import framework.core.inject.ServiceLocator;

/** The inventory window, gold, pick up, lag and sailing, after logging in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InventoryJobsTest {
    private static GameDriver game;
    /**
     * Looked up once after login and used by every helper.
     */
    private static GameSession session;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Ana");
        session = ServiceLocator.get(GameSession.class);
        // Slot 5 holds the boat that i_ uses to go to sea.
        game.waitUntil("the boat in slot 5", () -> item(5) != null);
    }

    @Test
    public void a_inventoryButtonShowsTheItemsWithCountsAndTheEquippedMarker() throws Exception {
        game.click(game.styled("inventario"));
        game.waitUntil("the inventory window", () -> game.label("Inventario") != null);
        assertEquals("Poci\u00f3n Roja", item(1).getName());
        assertEquals(5, item(1).getCount());
        assertEquals(3, item(2).getCount());
        // equipped reads the cell's private highlighted flag by reflection.
        assertTrue(equipped(3));
        assertFalse(equipped(1));
        // Slot 6 starts empty and is the target of the move in d_.
        assertNull(item(6));
    }

    @Test
    public void b_tapSelectsAndDoubleTapEquips() throws Exception {
        game.click(slot(2));
        // slot(2) is cell 1 of the zero-based cell list, yet indexOf must give 2, the same 1-based
        // number the server messages use.
        assertEquals(2, (int) game.run(() -> menus().indexOf(menus().getSelected())));

        // The sword in slot 3 starts equipped, so the first double tap sends EQUI 3 and the marker
        // goes off.
        doubleTap(slot(3));
        assertEquals("3", game.server.await("EQUI", 5000).get(1));
        game.waitUntil("the marker off", () -> !equipped(3));
        // The pause keeps the next pair of taps apart in time from the last pair.
        Thread.sleep(500);
        doubleTap(slot(3));
        assertNotNull(game.server.await("EQUI", 5000));
        game.waitUntil("the marker on", () -> equipped(3));
    }

    @Test
    public void c_usarUsesTheSelectedItem() throws Exception {
        game.click(slot(2));
        game.click(game.styled("usar"));
        // USE carries the selected slot 2, and the count falls from 3 to 2.
        assertEquals("2", game.server.await("USE", 5000).get(1));
        game.waitUntil("one blue potion fewer", () -> item(2).getCount() == 2);
    }

    @Test
    public void d_draggingOntoASlotSwapsThem() throws Exception {
        // Dragging with the right button onto empty slot 6 sends MOVI 1 6, and all 5 potions move.
        game.drag(slot(1), slot(6), Input.Buttons.RIGHT);
        List<String> move = game.server.await("MOVI", 5000);
        assertEquals(List.of("MOVI", "1", "6"), move);
        game.waitUntil("the potions in slot 6", () -> item(6) != null && item(1) == null);
        assertEquals(5, item(6).getCount());
    }

    @Test
    public void e_draggingOutDropsTheAmountTyped() throws Exception {
        // Dropping more than one of an item onto the map opens the amount dialog.
        game.drag(slot(6), map(), Input.Buttons.RIGHT);
        game.waitUntil("the amount dialog", () -> game.label("Tirar item") != null);
        typeAmount("abc");
        game.click(game.button("Tirar"));
        // A non-numeric amount sends no TI within 1 s, and the dialog still closes.
        assertNull(game.server.await("TI", 1000));
        closed("Tirar item");

        game.drag(slot(6), map(), Input.Buttons.RIGHT);
        game.waitUntil("the amount dialog", () -> game.label("Tirar item") != null);
        typeAmount("2");
        game.click(game.button("Tirar"));
        // TI 6 2 leaves 5 - 2 = 3 potions.
        assertEquals(List.of("TI", "6", "2"), game.server.await("TI", 5000));
        game.waitUntil("two potions fewer", () -> item(6).getCount() == 3);
        closed("Tirar item");
    }

    @Test
    public void f_agarrarPicksUpWhatLiesThere() throws Exception {
        game.waitUntil("the agarrar button", () -> game.styled("agarrar") != null);
        game.click(game.styled("agarrar"));
        assertNotNull(game.server.await("AG", 5000));
        // The 2 dropped potions rejoin slot 6, 3 + 2 = 5, and slot 1 stays empty.
        game.waitUntil("the potions back with the others in slot 6", () -> item(6).getCount() == 5);
        assertNull(item(1));
        game.waitUntil("the agarrar button gone", () -> game.styled("agarrar") == null);

        // One of a kind goes without asking.
        game.drag(slot(3), map(), Input.Buttons.RIGHT);
        // Slot 3 holds a single sword, so TI 3 1 is sent without a dialog.
        assertEquals(List.of("TI", "3", "1"), game.server.await("TI", 5000));
        game.waitUntil("slot 3 empty", () -> item(3) == null);
        assertNull(game.label("Tirar item"));
        game.click(game.styled("agarrar"));
        // Slot 1 is the first empty slot, since its potions moved to 6 in d_.
        game.waitUntil("the sword back, on the first empty slot", () -> item(1) != null && item(1).getName().equals("Espada Larga"));
    }

    @Test
    public void g_goldIconDropsGold() throws Exception {
        // The gold total is a label showing 250, and tapping it opens the gold dialog.
        game.click(game.label("250"));
        game.waitUntil("the gold dialog", () -> game.label("Tirar oro") != null);
        typeAmount("diez");
        game.click(game.button("Tirar"));
        assertNull(game.server.await("TI", 1000));
        closed("Tirar oro");

        game.click(game.label("250"));
        game.waitUntil("the gold dialog", () -> game.label("Tirar oro") != null);
        typeAmount("10");
        game.click(game.button("Tirar"));
        // Gold is dropped as TI with slot 777. Dropping 10 leaves 250 - 10 = 240.
        assertEquals(List.of("TI", "777", "10"), game.server.await("TI", 5000));
        game.waitUntil("240 gold", () -> game.label("240") != null);
        closed("Tirar oro");

        game.click(game.label("240"));
        game.waitUntil("the gold dialog", () -> game.button("Tirar todo") != null);
        game.click(game.button("Tirar todo"));
        assertEquals(List.of("TI", "777", "240"), game.server.await("TI", 5000));
        closed("Tirar oro");
    }

    @Test
    public void h_lagAsksForThePosition() throws Exception {
        game.click(game.styled("lag"));
        assertNotNull(game.server.await("RPU", 5000));
    }

    @Test
    public void i_navegarNextToWaterUsesTheBoatToGoOnTheWater() throws Exception {
        assertNull(game.styled("navegar"));
        // Six steps right, then three by the same move as the north step below, bring the player
        // next to water, where the navegar button appears.
        for (int i = 0; i < 6; i++) step(1, 0);
        for (int i = 0; i < 3; i++) step(0, 1);
        game.waitUntil("the navegar button", () -> game.styled("navegar") != null);
        game.click(game.styled("navegar"));
        // Sailing uses the boat, so USE carries slot 5.
        assertEquals("5", game.server.await("USE", 5000).get(1));
        game.waitUntil("at sea", () -> session.getPlayer().isSailing());

        // A step north onto the water, which the server keeps (a refused step is put back with PU).
        step(0, 1);
        assertEquals(List.of("M", "1"), game.server.await("M", 5000));
        Thread.sleep(500);
        // After the 500 ms wait, a step that the server refused would have been put back. Here the
        // centre tile must sit at Y 46.
        assertEquals(46, (int) session.getOverlay().getCenterTile().getY());
    }

    @Test
    public void j_theDeadDropNothing() throws Exception {
        // The server pushes 5E with 0. getDefense reaching 0 is taken here as no health.
        game.server.send("5E", 0);
        game.waitUntil("no health", () -> session.getPlayer().getStatus().getDefense() == 0);
        game.drag(slot(2), map(), Input.Buttons.RIGHT);
        game.waitUntil("the message", () -> game.label("\u00a1Est\u00e1s muerto!") != null);
        // Dead, the drag shows the message and sends no TI within 500 ms.
        assertNull(game.server.await("TI", 500));
    }

    private static ItemActions menus() {
        return session.getMenus();
    }

    /** The item in that slot, or null when empty (read directly: conditions run on the render thread). */
    private static ItemCell item(int slot) {
        // Reads the inventory on the calling thread without game.run, so it is meant for
        // conditions already on the render thread.
        return menus().getItemAt(slot);
    }

    private static Actor slot(int slot) throws Exception {
        // Cells are zero-based and slots 1-based: slot 1 is cell 0.
        return game.run(() -> (Actor) menus().getCells().get(slot - 1).getActor());
    }

    private static Actor map() {
        return session.getOverlay();
    }

    private static boolean equipped(int slot) throws Exception {
        // Reflection, because the marker flag has no getter.
        Field marker = ItemCell.class.getDeclaredField("highlighted");
        marker.setAccessible(true);
        return marker.getBoolean(item(slot));
    }

    /** Two taps within one frame, so that a slow machine can't part them. */
    private static void doubleTap(Actor actor) throws Exception {
        // Both touch pairs are sent inside one render-thread call, so no frame runs between them.
        game.run(() -> {
            Vector2 point = game.stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            for (int i = 0; i < 2; i++) {
                Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
                Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
            }
            return null;
        });
    }

    /** Waits until the dialog of that title has faded out (it takes the taps until then). */
    private static void closed(String title) throws Exception {
        // While the dialog fades out it still catches taps, so the next step must wait for its
        // label to go.
        game.waitUntil("the dialog closed", () -> game.label(title) == null);
    }

    /** Clears the dialog's field and types the amount. */
    private static void typeAmount(String text) throws Exception {
        // Takes the first visible text field, which must be the dialog's own.
        TextField field = game.find(TextField.class, f -> true);
        game.run(() -> {
            // The field is cleared on the render thread before the click and typing.
            field.setText("");
            return null;
        });
        game.type(field, text);
    }

    /** Holds the move pad's knob one way until the player has taken one step. */
    private static void step(int dx, int dy) throws Exception {
        MovePad pad = game.find(MovePad.class, p -> true);
        Vector2 middle = game.run(() -> game.stage().stageToScreenCoordinates(
                pad.localToStageCoordinates(new Vector2(pad.getWidth() / 2, pad.getHeight() / 2))));
        // The start tile is read off the render thread, only to tell when it changes.
        float x = session.getOverlay().getCenterTile().getX(), y = session.getOverlay().getCenterTile().getY();
        game.run(() -> {
            Gdx.input.getInputProcessor().touchDown((int) middle.x, (int) middle.y, 0, 0);
            // Screen y grows downward, so dy 1 drags the knob up. The offset is half the pad, from
            // its middle to its edge.
            Gdx.input.getInputProcessor().touchDragged((int) (middle.x + dx * pad.getWidth() / 2), (int) (middle.y - dy * pad.getHeight() / 2), 0);
            return null;
        });
        long end = System.currentTimeMillis() + 5000;
        // If no step comes within 5 s, the loop ends anyway and the knob is let go. Nothing here
        // checks that a step was taken.
        while (session.getOverlay().getCenterTile().getX() == x && session.getOverlay().getCenterTile().getY() == y
                && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        game.run(() -> Gdx.input.getInputProcessor().touchUp((int) middle.x, (int) middle.y, 0, 0));
        // Waits for the walk animation to finish, so the next step starts from a still tile.
        game.waitUntil("the step's end", () -> !session.getOverlay().isMoving());
    }

}
