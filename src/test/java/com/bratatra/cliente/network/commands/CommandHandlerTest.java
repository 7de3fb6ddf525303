package com.bratatra.cliente.network.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.GameParameters;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.world.GameMap;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.MapUnit;

import framework.core.inject.ServiceLocator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.koin.core.context.GlobalContext;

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
        // The native libraries are loaded before the desktop classes that need them.
        GdxNativesLoader.load();
        Gdx.files = new Lwjgl3Files();
        // The temporary file is created only to get an unused path; it is deleted so the
        // preferences start with no stored file.
        File prefs = File.createTempFile("prefs", ".xml");
        prefs.delete();
        Gdx.app = noOp(Application.class,
                new Lwjgl3Preferences(new Lwjgl3FileHandle(prefs, Files.FileType.Absolute)));
        Gdx.gl = Gdx.gl20 = noOp(GL20.class, null);
        Gdx.graphics = noOp(Graphics.class, null);
        FuriusGame game = new FuriusGame(new GameParameters());
        // initDependencies is private and is run by reflection to build the container the game
        // uses.
        Method init = FuriusGame.class.getDeclaredMethod("initDependencies");
        init.setAccessible(true);
        init.invoke(game);
        handler = ServiceLocator.get(CommandHandler.class);
        session = ServiceLocator.get(GameSession.class);
    }

    @AfterClass
    public static void stopContainer() {
        // Stops the global container so another test class can start its own, and clears the
        // libGDX statics this class set.
        GlobalContext.stop();
        Gdx.app = null;
        Gdx.files = null;
        Gdx.graphics = null;
        Gdx.gl = Gdx.gl20 = null;
    }

    /** One packet: the id, each field after a separator, and the terminator. */
    private static String packet(String id, Object... fields) {
        // For example, packet("BQ", 11, 12, 1) gives "BQ", then "11", "12" and "1", each after a
        // separator, then the terminator.
        StringBuilder text = new StringBuilder(id);
        for (Object field : fields) {
            text.append(S).append(field);
        }
        return text.append(PacketReader.PACKET_END).toString();
    }

    private static void receive(String... chunks) {
        for (String chunk : chunks) {
            // All chunks are queued before a single processPending call, so a packet cut across
            // two chunks is joined before it is handled.
            handler.getPending().addLast(chunk);
        }
        handler.processPending();
    }

    @Test
    public void eachHeaderLengthReachesItsHandler() {
        // Set to 1 so the reset to 0 by FINCOMOK can be seen.
        session.getPlayer().setStacks(1);
        String create = packet("CC", 1, 1, 3, 7, 10, 12, 0, 0, 0, 0, 0, "Ana<Guardia>", 1, 0);
        // 22 levels with index 4 set to 9; getLevel(5) then reads 9, so skill numbers start at 1.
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
        // Index 7 is the only unit created here, so it is also the highest.
        assertEquals(7, session.getHotbar().getHighestIndex());
        assertTrue(map.getCell(11, 12).isBlocked());
        assertEquals("Espada", session.getMenus().getItemAt(2).getName());
        assertEquals(4, session.getMenus().getItemAt(2).getCount());
        assertEquals(0, session.getPlayer().getStacks());
        // A5 is 5 × 120, which gives 600 ms.
        assertEquals(600, session.getStats().getMaxY());
        assertEquals(13, ServiceLocator.get(SkillSet.class).getPoints());
        assertTrue(session.getPlayer().isMeditating());
        assertEquals(9, ServiceLocator.get(SkillSet.class).getLevel(5));
    }

    @Test
    public void unknownHeaderAndBadNumberAreDroppedAndTheNextPacketStillRuns() {
        // A map and unit 8 named "Bo", so the next chunk has something to act on.
        receive(packet("CM", 1, 0, "Campo")
                + packet("CC", 1, 1, 3, 8, 20, 20, 0, 0, 0, 0, 0, "Bo", 1, 0));
        // An unknown header, BQ and BP with text where a number belongs, and INT with "Fz" are
        // each dropped; the final BQ in the same chunk must still run.
        receive(packet("QQQ", 1) + packet("BQ", 21, "x", 1) + packet("BP", "ocho")
                + packet("INT", "Fz") + packet("BQ", 21, 20, 1));
        assertEquals("Bo", session.getHotbar().getUnit(8).getNameText());
        // minX stays 0, so the malformed INT set nothing.
        assertEquals(0, session.getStats().getMinX());
        assertTrue(session.getCurrentMap().getCell(21, 20).isBlocked());
        // BP with a number removes the unit, so the field parse was all that kept it above.
        receive(packet("BP", 8));
        assertNull(session.getHotbar().getUnit(8));
    }

    @Test
    public void bankItemsFillItsGridExceptWhileDepositingWhenTheInventoryIsCopied() {
        ItemInfoView bank = ServiceLocator.get(ItemInfoView.class);
        // Stacks set to 2 so that FINCOMOK can be seen resetting them later.
        session.getPlayer().setStacks(2);
        bank.setEquipped(true);
        bank.setLocked(true);
        receive(packet("OTII", 2, "Daga", 0, 30, 402, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0)
                + packet("CSI", 4, "Espada", 2, 0, 402, 2, 100, 3, 6));
        // While locked, OTII puts its item in the bank's slot 2, and the inventory item from CSI
        // is not copied.
        assertEquals("Daga", bank.getDescriptor().getItemAt(2).getName());
        assertEquals(1, bank.getDescriptor().getItemAt(2).getCount());
        assertNull(bank.getDescriptor().getItemAt(4));
        // OTIC sets the count of slot 2 to 5, and OTIV then empties the slot.
        receive(packet("OTIC", 2, 5));
        assertEquals(5, bank.getDescriptor().getItemAt(2).getCount());
        receive(packet("OTIV", 2));
        assertNull(bank.getDescriptor().getItemAt(2));

        bank.setLocked(false);
        // Unlocked, the OTII for slot 3 is ignored, while the CSI item in slot 4 is copied into
        // the bank grid.
        receive(packet("OTII", 3, "Daga", 1, 30, 402, 3, 2, 0, 0, 0, 0, 0, 0, 0, 0)
                + packet("CSI", 4, "Espada", 2, 0, 402, 2, 100, 3, 6) + packet("FINCOMOK"));
        assertNull(bank.getDescriptor().getItemAt(3));
        assertEquals("Espada", bank.getDescriptor().getItemAt(4).getName());
        assertEquals(0, session.getPlayer().getStacks());
        // FINCOMOK also resets the player's stacks and clears the bank's equipped flag.
        assertFalse(bank.isEquipped());
    }

    @Test
    public void chatTextUnpacksItsColoursAndABadLineIsDropped() throws Exception {
        // Unit 5, whose bubble receives the coloured text.
        receive(packet("CM", 1, 0, "Campo") + packet("CC", 1, 1, 3, 5, 30, 30, 0, 0, 0, 0, 0, "Eva", 1, 0));
        Table rows = (Table) session.getCache().getActor();
        // Emptied so the count below covers only this test's lines.
        rows.clear();
        // colour°text°ci: red, green and blue packed as c % 256, c / 256 % 256 and c / 65536.
        receive(packet("||", (10 + 20 * 256 + 30 * 65536) + "\u00b0Hola\u00b0" + 5)
                + packet("||", "Corta~1~2") + packet("3Q", "Linea~255~128~0~1~0"));
        Field bubble = MapUnit.class.getDeclaredField("nameLabel");
        bubble.setAccessible(true);
        Object shown = bubble.get(session.getHotbar().getUnit(5));
        Field color = shown.getClass().getDeclaredField("color");
        color.setAccessible(true);
        // 10 + 20 × 256 + 30 × 65536 = 1971210, which unpacks back to red 10, green 20 and blue
        // 30.
        assertEquals(new Color(10 / 255f, 20 / 255f, 30 / 255f, 1), color.get(shown));
        // text~R~G~B~bold~wrap is a chat line; one missing its parts shows nothing.
        assertEquals(1, rows.getChildren().size);
        Label line = (Label) rows.getChildren().get(0);
        assertEquals("Linea", line.getText().toString());
        assertEquals(new Color(1, 128 / 255f, 0, 1), line.getColor());
    }
}
