/*
 * Tests GameMap loading and walkability against little-endian map files written to a fresh
 * temporary folder. setUp binds into a global Koin context a bare session whose overlay centre is
 * (2,2), whose unit grid is backed by the static units array and whose player stats are real,
 * together with a tile table that knows only grhs 1, 7 and 1510. Gdx.files is proxied to read
 * under root. Each test writes its bytes through load, which repoints root before GameMap reads
 * the file, and then checks cells, bounds and movement.
 */
package com.bratatra.cliente.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.assets.cache.Frame;
import com.bratatra.cliente.assets.cache.TileTable;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.util.Point;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;

import static com.bratatra.cliente.TestBindings.bare;
import static com.bratatra.cliente.TestBindings.bind;
import static com.bratatra.cliente.TestBindings.set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.GlobalContext;

public class GameMapTest {

    /**
     * Reassigned by every load; the Gdx.files proxy reads it on each call, so files come from the
     * newest folder.
     */
    private static File root;
    private static GameSession session;
    /**
     * Shared with the session's unit grid, so a test places a unit by writing an index here, as
     * units[5] below.
     */
    private static MapUnit[] units = new MapUnit[10];

    @BeforeClass
    public static void setUp() throws Exception {
        session = bare(GameSession.class);
        MapActor overlay = bare(MapActor.class);
        set(overlay, MapActor.class, "centerTile", new Point(2, 2));
        UnitGrid grid = bare(UnitGrid.class);
        set(grid, UnitGrid.class, "units", units);
        set(session, GameSession.class, "overlay", overlay);
        set(session, GameSession.class, "hotbar", grid);
        set(session, GameSession.class, "player", new PlayerStats());
        f.a.a.h.a_2 module = new f.a.a.h.a_2();
        bind(module, GameSession.class, session);
        bind(module, Constants.class, bare(Constants.class));
        // The tile table knows only the grhs that the small map uses.
        TileTable tiles = bare(TileTable.class);
        set(tiles, TileTable.class, "tiles", new Frame[32701]);
        // In smallMap, grh 1 is the base tile, 7 the layer-1 graphic and 1510 the water; every
        // other slot of the array stays null.
        for (int grh : new int[]{1, 7, 1510}) {
            tiles.setTile(grh, new Frame());
        }
        bind(module, TileTable.class, tiles);
        GlobalContext.stop();
        GlobalContext.start(f.a.a.b_2.c.a().a(Collections.singletonList(module)));
        // Gdx.files.internal(path) reads path under root.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> new FileHandle(new File(root, (String) args[0])));
    }

    @AfterClass
    public static void tearDown() {
        GlobalContext.stop();
        Gdx.files = null;
    }

    /**
     * A 3x3 map named "Test": base grh 1 except water (1510) at (1,3) and (2,3); (3,3) blocked;
     * layer 1 grh 7 over (1,3); trigger 4 at (2,1); one light and one zone.
     */
    private static byte[] smallMap() {
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        // Two-byte length, then the name's bytes.
        b.putShort((short) 4).put("Test".getBytes());
        // The first of these ints is the blocked-cell count, which shippedMapLoadsCompletely reads
        // the same way.
        b.putInt(1).putInt(1).putInt(0).putInt(0).putInt(1).putInt(1).putInt(1);
        // Four shorts bounding the map to 1..3 on both axes, which is why cells outside come back
        // null.
        b.putShort((short) 1).putShort((short) 3).putShort((short) 1).putShort((short) 3);
        // Base grhs row by row, index (y-1)*3+(x-1), so entries 6 and 7 are the water at (1,3) and
        // (2,3).
        for (int grh : new int[]{1, 1, 1, 1, 1, 1, 1510, 1510, 1}) {
            b.putInt(grh);
        }
        // The one blocked cell, (3,3).
        b.putShort((short) 3).putShort((short) 3);
        // The layer-1 entry: position (1,3) and grh 7.
        b.putShort((short) 1).putShort((short) 3).putInt(7);
        // The trigger entry: position (2,1) with flags 4.
        b.putShort((short) 2).putShort((short) 1).putShort((short) 4);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.putShort((short) 1).putShort((short) 1).putInt(9);
        // Only the bytes written are kept, so the file ends where the data does.
        return Arrays.copyOf(b.array(), b.position());
    }

    /**
     * Writes the bytes to maps/Mapa<id>.mcl in a new temporary folder, then builds the map by id;
     * the proxy resolves that path under root.
     */
    private static GameMap load(int id, byte[] data) throws Exception {
        root = java.nio.file.Files.createTempDirectory("maps").toFile();
        new File(root, "maps").mkdir();
        java.nio.file.Files.write(new File(root, "maps/Mapa" + id + ".mcl").toPath(), data);
        return new GameMap(id);
    }

    @Test
    public void readsEverySectionAndLimitsCellsToTheBounds() throws Exception {
        GameMap map = load(2, smallMap());
        assertEquals("Test", map.getName());
        assertEquals(1510, map.getCell(2, 3).getLayer(0).getGrhIndex());
        assertTrue(map.getCell(3, 3).isBlocked());
        assertFalse(map.getCell(2, 2).isBlocked());
        assertEquals(7, map.getCell(1, 3).getLayer(1).getGrhIndex());
        assertEquals(4, map.getCell(2, 1).getFlags());
        // Cells outside the 1..3 bounds are null, here x 0 and y 4.
        assertNull(map.getCell(0, 1));
        assertNull(map.getCell(3, 4));
    }

    @Test
    public void walkabilityFollowsBlockedCellsWaterAndUnits() throws Exception {
        GameMap map = load(4, smallMap());
        PlayerStats player = session.getPlayer();
        player.setSailing(false);
        // On foot, (3,3) is blocked, (2,3) is bare water and (2,0) lies outside the bounds, so all
        // three are refused.
        assertFalse(map.canMoveTo(new Point(3, 3)));
        assertTrue(map.canMoveTo(new Point(1, 1)));
        assertFalse(map.canMoveTo(new Point(2, 3)));
        // Water under a layer-1 graphic counts as land.
        assertTrue(map.canMoveTo(new Point(1, 3)));
        assertFalse(map.canMoveTo(new Point(2, 0)));

        // Water beside the centre (2,2) is at (2,3); beside (1,2), (0,2) is off the map.
        assertTrue(map.isNextToWater());
        session.getOverlay().getCenterTile().set(1, 2);
        assertFalse(map.isNextToWater());
        session.getOverlay().getCenterTile().set(2, 2);

        // Sailing: only water is open.
        player.setSailing(true);
        assertTrue(map.canMoveTo(new Point(2, 3)));
        assertFalse(map.canMoveTo(new Point(1, 1)));
        player.setSailing(false);

        // A unit blocks its cell, unless it is a ghost (head 500) on the same kind of ground.
        MapUnit unit = bare(MapUnit.class);
        units[5] = unit;
        // The cell's tile id 5 indexes units, so the bare unit in units[5] stands on (1,2) and
        // blocks it.
        map.getCell(1, 2).setTileId(5);
        assertFalse(map.canMoveTo(new Point(1, 2)));
        set(unit, MapUnit.class, "headId", 500);
        assertTrue(map.canMoveTo(new Point(1, 2)));
    }

    @Test
    public void shippedMapLoadsCompletely() throws Exception {
        // The path is relative to the working directory the tests run in.
        File shipped = new File("src/main/assets/maps/Mapa1.mcl");
        byte[] data = java.nio.file.Files.readAllBytes(shipped.toPath());
        GameMap map = load(1, data);
        ByteBuffer header = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The blocked count is the int right after the name: 2 bytes of length prefix plus the
        // name's length, the same layout smallMap writes.
        int blocked = header.getInt(2 + header.getShort(0));
        int count = 0;
        // Every cell inside the bounds must have a base layer, and the blocked cells must add up
        // to the header's count.
        for (int x = (int) map.getBounds().getMinX(); x <= map.getBounds().getMaxX(); x++) {
            for (int y = (int) map.getBounds().getMinY(); y <= map.getBounds().getMaxY(); y++) {
                assertNotNull(map.getCell(x, y).getLayer(0));
                count += map.getCell(x, y).isBlocked() ? 1 : 0;
            }
        }
        assertEquals(blocked, count);
        assertFalse(map.getName().isEmpty());
    }
}
