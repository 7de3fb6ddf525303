/*
 * Tests the inventory grid's item rules on a headless setup. setUp builds bare session, game and
 * asset objects, binds them into a global Koin context, and gives Gdx.files a proxy that answers
 * every call with null. Before each test the session gets fresh ViewLimits stats, a new
 * ItemActions is built, and the shared PacketWriter's queue is emptied, so sent() returns only
 * what that test produced. Items are placed with put, acted on through the grid, and judged by the
 * packets they queue.
 */
package com.bratatra.cliente.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.ViewLimits;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.bratatra.cliente.TestBindings.bare;
import static com.bratatra.cliente.TestBindings.bind;
import static com.bratatra.cliente.TestBindings.set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.GlobalContext;

/** The inventory grid's rules: selection, slot moves, and the equip, use and boat throttles. */
public class ItemActionsTest {

    /**
     * Static and shared by every test, because it is bound into the global context once in setUp;
     * newGrid empties its queue before each test.
     */
    private static final PacketWriter writer = new PacketWriter();
    private static GameSession session;
    private ItemActions grid;

    @BeforeClass
    public static void setUp() throws Exception {
        session = bare(GameSession.class);
        FuriusGame game = bare(FuriusGame.class);
        set(game, FuriusGame.class, "applicationType", Application.ApplicationType.HeadlessDesktop);
        // The slots only need their button style; nothing is drawn.
        Skin skin = new Skin();
        skin.add("slot", new Button.ButtonStyle());
        AssetLoader assets = bare(AssetLoader.class);
        set(assets, AssetLoader.class, "skin", skin);
        f.a.a.h.a_2 module = new f.a.a.h.a_2();
        bind(module, GameSession.class, session);
        bind(module, PacketWriter.class, writer);
        bind(module, FuriusGame.class, game);
        bind(module, AssetLoader.class, assets);
        bind(module, Constants.class, bare(Constants.class));
        // Any context still running is stopped first, because Koin will not start a global context
        // while one is already started.
        GlobalContext.stop();
        GlobalContext.start(f.a.a.b_2.c.a().a(Collections.singletonList(module)));
        // Table cells take their defaults once Gdx.files is set; no file is read.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class}, (proxy, method, args) -> null);
    }

    @AfterClass
    public static void tearDown() {
        // Stops the context and unsets Gdx.files, so later test classes inherit neither.
        GlobalContext.stop();
        Gdx.files = null;
    }

    @Before
    public void newGrid() throws Exception {
        set(session, GameSession.class, "stats", new ViewLimits());
        // Built after the stats are replaced, so throttle times that an earlier test left in the
        // old stats do not carry over.
        grid = new ItemActions();
        writer.getQueue().clear();
    }

    /**
     * Places a three-count item of the given category with the grid's own setItemAt and returns
     * it, so tests can compare by identity.
     */
    private ItemCell put(int slot, GameSession.ItemType type) throws Exception {
        ItemCell item = new ItemCell();
        item.setCount(3);
        set(item, ItemCell.class, "category", type);
        grid.setItemAt(item, slot);
        return item;
    }

    /** The packets queued since the last call, fields joined by spaces. */
    private static List<String> sent() {
        List<String> packets = new ArrayList<>();
        while (writer.getQueue().notEmpty()) {
            String packet = writer.getQueue().removeFirst();
            // Drops each packet's final character and shows field separators as spaces, so a move
            // packet reads "MOVI 2 7".
            packets.add(packet.substring(0, packet.length() - 1).replace(PacketReader.FIELD_SEPARATOR, ' '));
        }
        return packets;
    }

    @Test
    public void selectionStaysOnFilledSlots() throws Exception {
        ItemCell potion = put(2, GameSession.ItemType.Pociones);
        grid.select(2);
        assertSame(potion, grid.getSelected());
        // The two calls differ: 26 leaves the selection as it was, while 5 below, an empty slot,
        // clears it.
        grid.select(26);
        assertSame(potion, grid.getSelected());
        // A new item in the selected slot takes the selection over.
        ItemCell more = put(2, GameSession.ItemType.Pociones);
        assertSame(more, grid.getSelected());
        grid.select(5);
        assertNull(grid.getSelected());
    }

    @Test
    public void aSlotSetAgainOrReplacedLeavesItsItemOneDragHandlerOrNone() throws Exception {
        ItemCell potion = put(2, GameSession.ItemType.Pociones);
        // Setting the same item into its slot again must not add a second capture listener, and an
        // item replaced in its slot keeps none.
        grid.setItemAt(potion, 2);
        assertEquals(1, potion.getCaptureListeners().size);
        put(2, GameSession.ItemType.Pociones);
        assertEquals(0, potion.getCaptureListeners().size);
    }

    @Test
    public void droppingOntoAnotherSlotAsksToSwapThem() throws Exception {
        ItemCell potion = put(2, GameSession.ItemType.Pociones);
        // getCells() counts from zero, so cell 6 is slot 7, and the move packet names source slot
        // 2 and target slot 7.
        grid.onDrop(potion, (ItemState) grid.getCells().get(6).getActor());
        // An item from another grid moves nothing here.
        grid.onDrop(new ItemCell(), potion);
        assertEquals(List.of("MOVI 2 7"), sent());
    }

    @Test
    public void equipmentIsEquippedTheRestUsedEachThrottledOnItsOwn() throws Exception {
        ItemCell sword = put(1, GameSession.ItemType.Weapon);
        ItemCell potion = put(2, GameSession.ItemType.Pociones);
        ItemCell boat = put(3, GameSession.ItemType.Barcos);
        // Each second call is dropped by its throttle, yet the potion is still used right after
        // the sword is equipped, so equip and use keep separate timers; sword 1, potion 2 and boat
        // 3 give EQUI 1, USE 2 and USE 3, and a null boat sends nothing.
        grid.activateItem(sword);
        grid.activateItem(sword);
        grid.activateItem(potion);
        grid.activateItem(potion);
        grid.useBoat(boat);
        grid.useBoat(boat);
        grid.useBoat(null);
        assertEquals(List.of("EQUI 1", "USE 2", "USE 3"), sent());

        // Moving the equip time 201 ms into the past lets the sword be equipped again, so the
        // equip wait is no longer than that.
        session.getStats().setTimeA(TimeUtils.millis() - 201);
        grid.activateItem(sword);
        assertEquals(List.of("EQUI 1"), sent());
    }
}
