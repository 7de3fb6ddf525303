package com.bratatra.cliente.network.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.GameParameters;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.world.GameMap;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.MapUnit;

import framework.core.inject.ServiceLocator;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Packets go in as the reader thread hands them over (CommandHandler.getPending) and are run by
 * processPending, with the container the game starts (FuriusGame.initDependencies). libGDX gets
 * its desktop files, preferences and no-op GL and application stand-ins, as no window is opened.
 */
public class CommandHandlerTest {
    private static final char S = PacketReader.FIELD_SEPARATOR;

    private static CommandHandler handler;
    private static GameSession session;

    /** A stand-in whose methods do nothing and return zero, false or null. */
    @SuppressWarnings("unchecked")
    private static <T> T noOp(Class<T> type, Object preferences) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("getPreferences")) return preferences;
            if (r == Application.ApplicationType.class) return Application.ApplicationType.HeadlessDesktop;
            if (r == boolean.class) return false;
            if (r == void.class || !r.isPrimitive()) return null;
            return r == long.class ? (Object) 0L : r == float.class ? (Object) 0f
                    : r == double.class ? (Object) 0d : (Object) 0;
        });
    }

    @BeforeClass
    public static void startContainer() throws Exception {
        GdxNativesLoader.load();
        Gdx.files = new Lwjgl3Files();
        File prefs = File.createTempFile("prefs", ".xml");
        prefs.delete();
        Gdx.app = noOp(Application.class,
                new Lwjgl3Preferences(new Lwjgl3FileHandle(prefs, Files.FileType.Absolute)));
        Gdx.gl = Gdx.gl20 = noOp(GL20.class, null);
        Gdx.graphics = noOp(Graphics.class, null);
        FuriusGame game = new FuriusGame(new GameParameters());
        Method init = FuriusGame.class.getDeclaredMethod("initDependencies");
        init.setAccessible(true);
        init.invoke(game);
        handler = ServiceLocator.get(CommandHandler.class);
        session = ServiceLocator.get(GameSession.class);
    }

    @AfterClass
    public static void stopContainer() {
        f.a.a.c.a_2.b();
        Gdx.app = null;
        Gdx.files = null;
        Gdx.graphics = null;
        Gdx.gl = Gdx.gl20 = null;
    }

    /** One packet: the id, each field after a separator, and the terminator. */
    private static String packet(String id, Object... fields) {
        StringBuilder text = new StringBuilder(id);
        for (Object field : fields) {
            text.append(S).append(field);
        }
        return text.append(PacketReader.PACKET_END).toString();
    }

    private static void receive(String... chunks) {
        for (String chunk : chunks) {
            handler.getPending().addLast(chunk);
        }
        handler.processPending();
    }

    @Test
    public void eachHeaderLengthReachesItsHandler() {
        session.getPlayer().setStacks(1);
        String create = packet("CC", 1, 1, 3, 7, 10, 12, 0, 0, 0, 0, 0, "Ana<Guardia>", 1, 0);
        int[] levels = new int[22];
        levels[4] = 9;
        StringBuilder skills = new StringBuilder("SKILLS");
        for (int level : levels) {
            skills.append(S).append(level);
        }
        // Several packets in one chunk, and one split across two chunks, as the reader hands on.
        receive(packet("CM", 1, 0, "Campo") + create.substring(0, 9), create.substring(9)
                + packet("BQ", 11, 12, 1) + packet("CSI", 2, "Espada", 4, 1, 5, 2, 100, 3, 6)
                + packet("FINCOMOK") + packet("INT", "A5") + packet("SUNI", 3) + packet("MEDOK")
                + skills + PacketReader.PACKET_END);

        GameMap map = session.getCurrentMap();
        assertEquals("Campo", map.getName());
        MapUnit unit = session.getHotbar().getUnit(7);
        assertEquals("Ana", unit.getNameText());
        assertEquals("<Guardia>", unit.getTitleText());
        assertEquals(10, (int) unit.getGridPosition().getX());
        assertEquals(7, map.getCell(10, 12).getTileId());
        assertEquals(7, session.getHotbar().getHighestIndex());
        assertTrue(map.getCell(11, 12).isBlocked());
        assertEquals("Espada", session.getMenus().getItemAt(2).getName());
        assertEquals(4, session.getMenus().getItemAt(2).getCount());
        assertEquals(0, session.getPlayer().getStacks());
        assertEquals(600, session.getStats().getMaxY());
        assertEquals(13, ServiceLocator.get(SkillSet.class).getPoints());
        assertTrue(session.getPlayer().isRooted());
        assertEquals(9, ServiceLocator.get(SkillSet.class).getLevel(5));
    }

    @Test
    public void unknownHeaderAndBadNumberAreDroppedAndTheNextPacketStillRuns() {
        receive(packet("CM", 1, 0, "Campo")
                + packet("CC", 1, 1, 3, 8, 20, 20, 0, 0, 0, 0, 0, "Bo", 1, 0));
        receive(packet("QQQ", 1) + packet("BQ", 21, "x", 1) + packet("BP", "ocho")
                + packet("INT", "Fz") + packet("BQ", 21, 20, 1));
        assertEquals("Bo", session.getHotbar().getUnit(8).getNameText());
        assertEquals(0, session.getStats().getMinX());
        assertTrue(session.getCurrentMap().getCell(21, 20).isBlocked());
        // BP with a number removes the unit, so the field parse was all that kept it above.
        receive(packet("BP", 8));
        assertNull(session.getHotbar().getUnit(8));
    }
}
