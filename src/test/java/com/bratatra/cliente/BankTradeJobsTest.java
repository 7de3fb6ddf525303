/*
 * Drives one logged-in client through a bank deposit, a withdrawal and a shop purchase, all
 * through taps and typed text. Each test checks the message the server receives, then the bank,
 * shop or inventory grid after the reply. The tests run in name order and share the client, so
 * each starts where the last one stopped: b_withdraw starts at the bank chooser that a_deposit
 * left open, and c_buy starts with no window. The helpers read the UI on the render thread through
 * game.run.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.view.ItemCell;
import com.bratatra.cliente.world.GameSession;

import framework.core.inject.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Arrays;

/** The bank (chooser, deposit, withdraw) and the trader's shop, opened with their commands. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BankTradeJobsTest {
    /**
     * One client for the whole class, logged in once by logIn.
     */
    private static GameDriver game;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Banquero");
    }

    @Test
    public void a_deposit() throws Exception {
        command("/BOVEDA");
        // The Retirar Item button shows that the chooser is open before Depositar Item is tapped.
        game.waitFor("the bank's chooser", () -> game.button("Retirar Item") != null);
        game.click(game.button("Depositar Item"));
        assertNotNull(game.server.await("#W", 5000));
        game.waitFor("the vault", () -> game.button("Depositar") != null);

        game.click(grid(1));
        game.waitFor("the item's name and price", () -> game.label("Poci\u00f3n Roja") != null && game.label("Precio: 10") != null);
        // A non-numeric amount is tried first. The DEPO awaited below must still carry slot 1 and
        // amount 5.
        amount("x");
        game.click(game.button("Depositar"));
        amount("5");
        game.click(game.button("Depositar"));
        // DEPO lists the slot, then the amount: slot 1, 5 potions.
        assertEquals(Arrays.asList("DEPO", "1", "5"), game.server.await("DEPO", 5000));
        // carried gives 0 when no slot holds the name, so this holds once all 5 have left slot 1.
        game.waitFor("slot 1 emptied", () -> carried("Poci\u00f3n Roja") == 0);

        close("Boveda");
        assertNotNull(game.server.await("FINCOM", 5000));
        // waitUntil runs the condition on the render thread, so it can call the getters directly
        // without game.run.
        game.waitUntil("the bank closed", () -> !ServiceLocator.get(ItemInfoView.class).isEquipped()
                && ServiceLocator.get(GameSession.class).getPlayer().getStacks() == 0);
    }

    @Test
    public void b_withdraw() throws Exception {
        // The chooser is still open from a_deposit, which closed only the vault window.
        game.click(game.button("Retirar Item"));
        assertNotNull(game.server.await("#W", 5000));
        game.waitFor("the bank's items", () -> game.button("Retirar") != null && grid(3) != null);
        // The 5 potions deposited in a_deposit show up in bank slot 3.
        assertEquals("Poci\u00f3n Roja", grid(3).getName());

        game.click(grid(2));
        game.waitFor("the item's name and price", () -> game.label("Poci\u00f3n Azul") != null && game.label("Precio: 12") != null);
        amount("4");
        game.click(game.button("Retirar"));
        assertEquals(Arrays.asList("RETI", "2", "4"), game.server.await("RETI", 5000));
        // They join the 3 in slot 2, not the empty slot 1.
        game.waitFor("6 in the bank, 3 + 4 carried", () -> grid(2).getCount() == 6 && carried("Poci\u00f3n Azul") == 7);

        close("Boveda");
        assertNotNull(game.server.await("FINCOM", 5000));
        // Closing the chooser sends "#;", after the vault's own FINCOM.
        close("Banco");
        assertNotNull(game.server.await("#;", 5000));
        // find with an always-true test returns the first visible window, so null means no window
        // is left.
        game.waitFor("no window", () -> game.find(Window.class, w -> true) == null);
    }

    @Test
    public void c_buy() throws Exception {
        command("/COMERCIAR");
        game.waitFor("the shop", () -> game.button("Comprar") != null && grid(2) != null);
        game.click(grid(1));
        game.waitFor("the item's name and price", () -> game.label("Daga") != null && game.label("Precio: 30") != null);
        amount("x");
        game.click(game.button("Comprar"));
        amount("2");
        game.click(game.button("Comprar"));
        assertEquals(Arrays.asList("COMP", "1", "2"), game.server.await("COMP", 5000));
        // waitFor runs its check on this thread, so the status read is wrapped in game.run to
        // reach the render thread.
        game.waitFor("2 daggers bought", () -> carried("Daga") == 2
                && game.run(() -> ServiceLocator.get(GameSession.class).getPlayer().getStatus().getMagic()) == 190);

        close("Comerciar");
        assertNotNull(game.server.await("FINCOM", 5000));
        // button returns null once the shop window, and with it the Comprar button, is gone.
        assertNull(game.button("Comprar"));
    }

    @Test
    public void d_clearingAViewNeverShownEmptiesItsLabels() throws Exception {
        // The view is built and cleared on the render thread without ever being shown. Its name
        // label must still read empty.
        ItemInfoView view = game.run(() -> {
            ItemInfoView fresh = new ItemInfoView();
            fresh.clear();
            return fresh;
        });
        assertEquals("", game.run(() -> view.getNameLabel().getText().toString()));
    }

    /** Opens the chat field with Enter, types the command and sends it with Enter. */
    private static void command(String text) throws Exception {
        // Enter gives the chat field keyboard focus, and type reads the field from that focus. The
        // second Enter sends the text.
        game.key(Input.Keys.ENTER);
        game.type(game.run(() -> (TextField) game.stage().getKeyboardFocus()), text);
        game.key(Input.Keys.ENTER);
    }

    /** Empties the amount field and types the amount. */
    private static void amount(String text) throws Exception {
        // Typing "\b" removes one char before the cursor, enough to drop the single char typed
        // earlier, such as the "x".
        game.type(game.find(TextField.class, f -> "Cantidad".equals(f.getMessageText())), "\b" + text);
    }

    private static void close(String title) throws Exception {
        // Matches the title exactly, unlike label, which matches on contains.
        Window window = game.find(Window.class, w -> w.getTitleLabel().getText().toString().equals(title));
        // The last child of the window's title row is tapped as its close control.
        game.click(game.run(() -> window.getTitleTable().getChildren().peek()));
    }

    private static ItemCell grid(int slot) throws Exception {
        // Bank and shop slots come from the ItemInfoView's descriptor, and a slot with no item
        // gives null.
        return game.run(() -> ServiceLocator.get(ItemInfoView.class).getDescriptor().getItemAt(slot));
    }

    /** How many of the item the inventory holds. */
    private static int carried(String name) throws Exception {
        return game.run(() -> {
            // Inventory slots run from 1 to 25. Only the first slot holding the name is counted,
            // so a name split over two slots reports just the first count.
            for (int slot = 1; slot <= 25; slot++) {
                ItemCell item = (ItemCell) ServiceLocator.get(GameSession.class).getMenus().getItemAt(slot);
                if (item != null && item.getName().equals(name)) return item.getCount();
            }
            return 0;
        });
    }
}
