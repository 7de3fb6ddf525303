/*
 * Drives one logged-in client end to end against a scripted server: each test pushes packets with
 * game.server.send, then checks the world, the HUD or what the client sent back through
 * game.server.await and count. The driver and session are static and are set up once in logIn.
 * Name-ascending order matters because each test starts from the state the earlier ones left: d
 * reads the player position that c produced, and f resets the attack interval it changed. Private
 * fields are read by reflection to check bubbles, loaded sounds and gauge dots, and calls into the
 * UI and audio are wrapped in game.run.
 */
package com.bratatra.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.assets.cache.TextFont;
import com.bratatra.cliente.assets.cache.TextureCache;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.render.Renderer;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.widgets.stat.DotGauge;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.MapUnit;

import framework.core.inject.ServiceLocator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.openal.AL10;

/**
 * The game-screen jobs of one logged-in player ("Ana", character 1 at 50,50 on map 1, with
 * Viajero at 48,50 and Guardia at 52,52), in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldJobsTest {
    /**
     * Shared by every test; later tests rely on the map, position and intervals that earlier ones
     * left here.
     */
    private static GameDriver game;
    private static GameSession session;

    @BeforeClass
    public static void logIn() throws Exception {
        game = GameDriver.loggedIn("Ana");
        session = ServiceLocator.get(GameSession.class);
        // Waiting for the "0 / 300" label means the login's stats packets have been handled before
        // any test starts.
        game.waitFor("the stats", () -> game.label("0 / 300") != null);
        // Drops the login traffic, so await and count in the tests see only the packets the tests
        // themselves cause.
        game.server.getReceived().clear();
    }

    private static MapUnit unit(int ci) {
        // Units are looked up by character index; the lookup gives null once a unit is removed,
        // which test a waits on after BP.
        return session.getHotbar().getUnit(ci);
    }

    private static MapActor map() {
        return session.getOverlay();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField does not search superclasses, so the name must be declared on the
        // object's exact runtime class.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The text of the bubble over the character, or null. */
    private static String bubble(int ci) throws Exception {
        Object bubble = field(unit(ci), "nameLabel");
        // The bubble's lines are compared as their toString form, so a one-line bubble reads as
        // "[text]".
        return bubble == null ? null : field(bubble, "lines").toString();
    }

    /** How full a gauge shows: the opacity of its inner dot. */
    private static float alpha(DotGauge gauge) {
        // The gauge's first child is a group whose second child is the dot; its alpha is read as
        // the fill, so 10 of 40 reads 0.25.
        return ((Group) gauge.getChildren().get(0)).getChildren().get(1).getColor().a;
    }

    /** Clicks (0) or right clicks (1) the middle of a map tile. */
    private static void tapTile(int x, int y, int button) throws Exception {
        game.tapTile(x, y, button, 0);
    }

    /** Drains what reached the server and counts the packets of that command. */
    private static int count(String command) throws Exception {
        // The pause lets packets still in flight arrive before the drain.
        Thread.sleep(400);
        int n = 0;
        // The queue is emptied completely, so packets of other commands are discarded as well;
        // poll gives null once it is empty.
        for (List<String> p; (p = game.server.getReceived().poll()) != null; ) {
            n += p.get(0).equals(command) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void a_mapAndCharactersShowWithNamesAndComeAndGo() throws Exception {
        // The status label reads "[ map - x, y ]", here map 1 at 50,50.
        assertEquals("[ 1 - 50, 50 ]", game.run(() -> ServiceLocator.get(PlayerHudView.class).getStatusLabel().getText().toString()));
        MapUnit me = unit(1);
        assertEquals("Ana", me.getNameText());
        assertNotNull(me.getBodyFrames());
        assertNotNull(me.getHeadFrames());
        assertNotNull(me.getWeaponFrames());
        // A cell's tile id holds the index of the character standing on it, so Viajero (2) shows
        // at 48,50.
        assertEquals(2, session.getCurrentMap().getCell(48, 50).getTileId());
        assertEquals("Viajero", unit(2).getNameText());

        // Creates character 9 at 51,53; "Bandido<Sin clan>" is split at '<' into the name and the
        // title, as the next two checks show.
        game.server.send("CC", 2, 2, 3, 9, 51, 53, 0, 0, 0, 0, 0, "Bandido<Sin clan>", 4, 0);
        game.waitUntil("the newcomer", () -> session.getCurrentMap().getCell(51, 53).getTileId() == 9);
        assertEquals("Bandido", unit(9).getNameText());
        assertEquals("<Sin clan>", unit(9).getTitleText());
        game.server.send("CP", 9, 1, 1, 2, 1, 1, 0, 0, 1);
        game.server.send("3C", 9, 3);
        game.server.send("4C", 9, 2);
        game.server.send("5C", 9, 0);
        game.server.send("6C", 9, 0);
        game.server.send("7C", 9, 0);
        game.server.send("PW", 9, 3, 0, "Bandido Rojo");
        game.server.send("V3", 0, 9, 1);
        // LP moves 9 from 51,53 to 53,53; the checks below show the old cell cleared to 0 and the
        // new one set to 9.
        game.server.send("LP", 9, 53, 53, 1);
        // HO puts an object with graphic 400 on 52,51.
        game.server.send("HO", 400, 52, 51);
        game.server.send("BQ", 52, 49, 1);
        // Only the last packet's effect is awaited; the checks on the earlier ones rely on the
        // client handling packets in the order they were sent.
        game.waitUntil("the changes", () -> session.getCurrentMap().getCell(52, 49).isBlocked());
        MapUnit bandit = unit(9);
        assertEquals(2, bandit.getBodyType());
        assertEquals(Constants.Direction.NORTE, bandit.getDirection());
        assertNotNull(bandit.getHeadFrames());
        assertNull(bandit.getWeaponFrames());
        assertNull(bandit.getShieldFrames());
        assertNull(bandit.getHelmetFrames());
        assertEquals("Bandido Rojo", bandit.getNameText());
        assertTrue(bandit.getHidden());
        assertEquals(0, session.getCurrentMap().getCell(51, 53).getTileId());
        assertEquals(9, session.getCurrentMap().getCell(53, 53).getTileId());
        assertEquals(400, session.getCurrentMap().getCell(52, 51).getObject().getGrhIndex());

        // BP removes the unit, and its cell goes back to 0.
        game.server.send("BP", 9);
        game.waitUntil("the bandit gone", () -> unit(9) == null);
        assertEquals(0, session.getCurrentMap().getCell(53, 53).getTileId());
    }

    @Test
    public void b_soundsPlayAndAMissingOneIsSkipped() throws Exception {
        // The manager's map of loaded sounds, read by reflection; its toString is searched for the
        // sound numbers.
        Object loaded = field(ServiceLocator.get(SoundManager.class), "loadedSounds");
        game.server.send("TW", 23);
        // Sound 999 has no file; it must be skipped without stopping sound 24, which is sent after
        // it.
        game.server.send("WT", 999);
        game.server.send("WT", 24);
        // 24 is sent last, so once it is loaded 23 has been handled too.
        game.waitUntil("both sounds", () -> loaded.toString().contains("24"));
        assertTrue(loaded.toString().contains("23"));
        assertFalse(loaded.toString().contains("999"));

        // A looped sound hands back the loop's own id, which stops it.
        long id = game.run(() -> ServiceLocator.get(SoundManager.class).playSound("23", true).id);
        OpenALLwjgl3Audio audio = (OpenALLwjgl3Audio) Gdx.audio;
        // The OpenAL source behind the returned id must be flagged as looping.
        assertEquals(AL10.AL_TRUE, (int) game.run(() -> AL10.alGetSourcei(audio.getSourceId(id), AL10.AL_LOOPING)));
        // Stopped here so the loop does not keep playing through later tests.
        game.run(() -> { audio.stopSound(id); return null; });
    }

    @Test
    public void c_arrowKeysAndThePadWalkAndABlockedCellOnlyTurns() throws Exception {
        // The right arrow sends M with direction 2; the pad's downward push later sends 3.
        game.press(GLFW.GLFW_KEY_RIGHT, true);
        assertEquals(Arrays.asList("M", "2"), game.server.await("M", 5000));
        game.press(GLFW.GLFW_KEY_RIGHT, false);
        game.waitUntil("the step", () -> !map().isMoving());
        // A held key can send more steps before it is released: await consumed the first, which
        // took the player from 50 to 51, and each further M counted adds one, so one extra gives
        // 52.
        int x = 51 + count("M");
        assertEquals(x, (int) map().getCenterTile().getX());
        assertEquals(x, (int) unit(1).getGridPosition().getX());
        // The player's new cell now holds index 1.
        assertEquals(1, session.getCurrentMap().getCell(x, 50).getTileId());
        assertEquals("[ 1 - " + x + ", 50 ]", game.run(() -> ServiceLocator.get(PlayerHudView.class).getStatusLabel().getText().toString()));

        // North of the player is walled off: the key turns the player, who stays.
        game.server.send("BQ", x, 49, 1);
        game.waitUntil("the wall", () -> session.getCurrentMap().getCell(x, 49).isBlocked());
        game.press(GLFW.GLFW_KEY_UP, true);
        // Facing a blocked cell sends CHEA with the new heading instead of a move.
        assertEquals(Arrays.asList("CHEA", "1"), game.server.await("CHEA", 5000));
        game.press(GLFW.GLFW_KEY_UP, false);
        game.waitUntil("the turn", () -> unit(1).getDirection() == Constants.Direction.NORTE);
        // No move may have gone out, and y stays at 50.
        assertEquals(0, count("M"));
        assertEquals(50, (int) map().getCenterTile().getY());

        // The pad's knob pushed down walks south.
        Touchpad pad = game.find(Touchpad.class, p -> true);
        // The pad's centre converted from its local coordinates to stage coordinates, then to
        // screen coordinates.
        Vector2 middle = game.run(() -> game.stage().stageToScreenCoordinates(pad.localToStageCoordinates(new Vector2(pad.getWidth() / 2, pad.getHeight() / 2))));
        game.run(() -> Gdx.input.getInputProcessor().touchDown((int) middle.x, (int) middle.y, 0, 0));
        // Screen y grows downward, so a drag 40 pixels lower pushes the knob down and walks south.
        game.run(() -> Gdx.input.getInputProcessor().touchDragged((int) middle.x, (int) middle.y + 40, 0));
        assertEquals(Arrays.asList("M", "3"), game.server.await("M", 5000));
        game.run(() -> Gdx.input.getInputProcessor().touchUp((int) middle.x, (int) middle.y + 40, 0, 0));
        game.waitUntil("the step", () -> !map().isMoving());
        // As with the key, the expected y is 51 plus any further steps sent while the knob was
        // held.
        assertEquals(51 + count("M"), (int) map().getCenterTile().getY());

        // Another character's step.
        game.server.send("MP", 3, 52, 53);
        game.waitUntil("Guardia's step", () -> unit(3).getGridPosition().getY() == 53);
        assertEquals(Constants.Direction.SUR, unit(3).getDirection());
        assertEquals(3, session.getCurrentMap().getCell(52, 53).getTileId());
        assertEquals(0, session.getCurrentMap().getCell(52, 52).getTileId());
    }

    @Test
    public void d_mapTapsClickTargetAndTeleport() throws Exception {
        // Starts from wherever test c left the player.
        int x = (int) map().getCenterTile().getX();
        int y = (int) map().getCenterTile().getY();
        // A tap on Viajero: LC, and the server describes him.
        tapTile(48, 50, 0);
        // A left tap sends LC with the tile's coordinates.
        assertEquals(Arrays.asList("LC", "48", "50"), game.server.await("LC", 5000));
        game.waitFor("the description", () -> game.label("Viajero [Sano]") != null);
        Thread.sleep(500);

        // The mouse goes there, then clicks twice quickly.
        Vector2 at = game.run(() -> game.stage().stageToScreenCoordinates(map().localToStageCoordinates(game.tile(x + 1, y + 1))));
        game.run(() -> Gdx.input.getInputProcessor().mouseMoved((int) at.x, (int) at.y));
        // Both clicks go in one run call, back to back, so they count as one double click and send
        // RC.
        game.run(() -> {
            for (int i = 0; i < 2; i++) {
                Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
                Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
            }
            return null;
        });
        assertEquals(Arrays.asList("RC", String.valueOf(x + 1), String.valueOf(y + 1)), game.server.await("RC", 5000));
        Thread.sleep(500);

        // A shot (17) is stamped by the server (LF); another within the arrow interval (6 s) is not sent.
        game.server.send("INT", "F50");
        // Going by the asserted intervals, each unit is 120 ms: F50 is 6000 ms here, A50 gives
        // 6000 and A1 gives 120 in test f. T01 17 then puts the client into using skill 17.
        game.server.send("T01", 17);
        game.waitUntil("the prompt", () -> session.getPlayer().getUsingSkill() == 17);
        tapTile(48, 50, 0);
        // While the skill is active, a tap sends WLC with the tile and the skill number.
        assertEquals(Arrays.asList("WLC", "48", "50", "17"), game.server.await("WLC", 5000));
        // The stamp, timeB, is what starts the 6-second wait for the next shot.
        game.waitUntil("the stamp", () -> session.getStats().getTimeB() > 0);
        game.server.send("T01", 17);
        game.waitUntil("the prompt", () -> session.getPlayer().getUsingSkill() == 17);
        Thread.sleep(500);
        tapTile(48, 50, 0);
        // Sent about a second after the stamp, well within 6000 ms, so nothing goes out and the
        // skill prompt is cleared.
        assertEquals(0, count("WLC"));
        assertEquals(0, session.getPlayer().getUsingSkill());
        Thread.sleep(500);

        // A right click asks to be taken there; the server puts the player on the tile (PU).
        tapTile(x + 2, y - 2, 1);
        assertEquals(Arrays.asList("/TELEP YO 1 " + (x + 2) + " " + (y - 2)), game.server.await("/TELEP YO 1 " + (x + 2) + " " + (y - 2), 5000));
        // The scripted server answers with PU, which recentres the map and moves unit 1 onto the
        // tile.
        game.waitUntil("the jump", () -> map().getCenterTile().getX() == x + 2 && map().getCenterTile().getY() == y - 2);
        assertEquals(1, session.getCurrentMap().getCell(x + 2, y - 2).getTileId());
        assertEquals(x + 2, (int) unit(1).getGridPosition().getX());

        // On a phone a long press (over 350 ms) asks the same, and its release is no click.
        Field type = FuriusGame.class.getDeclaredField("applicationType");
        type.setAccessible(true);
        type.set(game.game, Application.ApplicationType.Android);
        // Cleared so the LC count below sees only this press.
        game.server.getReceived().clear();
        // The press is held for 600 ms, past the 350 ms threshold.
        game.tapTile(x + 1, y - 2, 0, 600);
        assertEquals(Arrays.asList("/TELEP YO 1 " + (x + 1) + " " + (y - 2)), game.server.await("/TELEP YO 1 " + (x + 1) + " " + (y - 2), 5000));
        assertEquals(0, count("LC"));
        // Reset so later tests do not run with the phone behaviour.
        type.set(game.game, null);
    }

    @Test
    public void e_chatSendsLinesAndCommandsAndShowsWhatComesIn() throws Exception {
        // The chat button opens a text field, the only one on the stage.
        game.click(game.styled("chat"));
        TextField field = game.find(TextField.class, f -> true);
        assertNotNull(field);
        game.type(field, "hola a todos");
        game.press(GLFW.GLFW_KEY_ENTER, true);
        game.press(GLFW.GLFW_KEY_ENTER, false);
        assertEquals(Arrays.asList("CHAT", "hola a todos"), game.server.await("CHAT", 5000));
        game.waitFor("the echo", () -> game.label("Ana> hola a todos") != null);
        // The sent line also appears in a bubble over the player.
        game.waitUntil("the bubble", () -> "[hola a todos]".equals(bubble(1)));
        // After the line is sent the field closes.
        assertNull(game.find(TextField.class, f -> true));

        // Enter opens the field too; a slash line goes out as its own command.
        game.press(GLFW.GLFW_KEY_ENTER, true);
        game.press(GLFW.GLFW_KEY_ENTER, false);
        game.type(game.find(TextField.class, f -> true), "/ONLINE");
        game.press(GLFW.GLFW_KEY_ENTER, true);
        game.press(GLFW.GLFW_KEY_ENTER, false);
        // A line starting with a slash is sent as its own command, not wrapped in CHAT.
        assertEquals(Arrays.asList("/ONLINE"), game.server.await("/ONLINE", 5000));

        // text~R~G~B: 255,0,0 makes the line red.
        game.server.send("*=", "Aviso del servidor~255~0~0");
        // The part up to '>' gets its own label in an orange colour, and the rest is shown in
        // white.
        game.server.send("|-", "Dios>Bienvenidos");
        // colour°text°ci: 65280 is 255 × 256, so green only, shown in the bubble over character 2.
        game.server.send("**", 65280 + "\u00b0Buen viaje\u00b0" + 2);
        game.server.send("3Q", "Has ganado 10 puntos~0~255~0~0~0");
        game.waitFor("the lines", () -> game.label("Has ganado 10 puntos") != null);
        assertEquals(Color.RED, game.label("Aviso del servidor").getColor());
        assertEquals(new Color(1, 128 / 255f, 64 / 255f, 1), game.label("Dios> ").getColor());
        assertEquals(Color.WHITE, game.label("Bienvenidos").getColor());
        assertEquals("[Buen viaje]", bubble(2));
    }

    @Test
    public void f_attackSwingsThrottledByTheInterval() throws Exception {
        PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
        // A50 gives a 6000 ms attack interval, which the next line checks.
        game.server.send("INT", "A50");
        game.waitUntil("the interval", () -> session.getStats().getMaxY() == 6000);
        game.click(game.styled("atacar"));
        assertEquals(Arrays.asList("AT"), game.server.await("AT", 5000));
        // The swing: the weapon animates; the stamp starts the interval; stamina drops.
        game.waitUntil("the swing", () -> unit(1).getWeaponFrames()[unit(1).getDirection().ordinal()].getFrameType() == 1);
        // The gauge dropping to 0.95 and timeD being set show the attack was stamped.
        game.waitUntil("the stamina", () -> Math.abs(alpha(hud.getXpBar()) - 0.95f) < 0.01f && session.getStats().getTimeD() > 0);
        game.click(game.styled("atacar"));
        // A second attack inside the 6000 ms interval sends nothing.
        assertEquals(0, count("AT"));
        // With a short interval (120 ms) the next one goes out.
        game.server.send("INT", "A1");
        game.waitUntil("the interval", () -> session.getStats().getMaxY() == 120);
        // 200 ms is longer than the 120 ms interval set by A1, so the next attack goes out.
        Thread.sleep(200);
        game.click(game.styled("atacar"));
        assertEquals(Arrays.asList("AT"), game.server.await("AT", 5000));

        // Others swing too, with or without a weapon, with the sound the server names.
        Object loaded = field(ServiceLocator.get(SoundManager.class), "loadedSounds");
        game.server.send("&", 2);
        game.server.send("\\", 3, 46);
        // The second field of the packet names the sound, so 46 must be loaded.
        game.waitUntil("the sound", () -> loaded.toString().contains("46"));
        game.server.send("LH");
        // LH sets timeC, the spell stamp.
        game.waitUntil("the spell stamp", () -> session.getStats().getTimeC() > 0);
    }

    @Test
    public void g_statsFillTheBarsAndLabels() throws Exception {
        PlayerHudView hud = ServiceLocator.get(PlayerHudView.class);
        // HP 25/40, mana 45/60, stamina 30/40, gold, level 3, experience 120/500.
        game.server.send("EST", 40, 25, 60, 45, 40, 30, 1234, 3, 500, 120);
        game.waitFor("the bars", () -> game.label("120 / 500") != null);
        assertNotNull(game.label("25 / 40"));
        assertNotNull(game.label("45 / 60"));
        // The gold of 1234 is shown with a dot grouping its thousands.
        assertNotNull(game.label("1.234"));
        assertEquals("3", game.run(() -> hud.getLevelLabel().getText().toString()));
        // 0.75 matches both 30/40 stamina and 45/60 mana; the 0.25 below only fits the stamina of
        // 10/40 that 5A sets.
        assertEquals(0.75f, alpha(hud.getXpBar()), 0.01f);

        game.server.send("5E", 20);
        game.server.send("5D", 30);
        game.server.send("5A", 10);
        game.server.send("8B", 99);
        game.server.send("9B", 200);
        // The experience of 200 from 9B is sent last, so the earlier updates have been applied
        // when its label appears.
        game.waitFor("the updates", () -> game.label("200 / 500") != null);
        assertNotNull(game.label("20 / 40"));
        assertNotNull(game.label("30 / 60"));
        assertEquals("99", game.run(() -> hud.getGoldLabel().getText().toString()));
        assertEquals(0.25f, alpha(hud.getXpBar()), 0.01f);
        game.server.send("5H", 35, 12);
        game.server.send("5I", 20, 15);
        game.waitFor("the pairs", () -> game.label("15 / 40") != null);
        assertNotNull(game.label("35 / 60"));
        assertEquals(0.5f, alpha(hud.getXpBar()), 0.01f);

        // Hunger and thirst gauges, then the two that blink.
        game.server.send("EHYS", 100, 50, 100, 80);
        game.server.send("EIFYA", 20, 30, 1);
        // 50 of 100 fills the gauge to 0.5, and 80 of 100 fills the next one to 0.8.
        game.waitUntil("the gauges", () -> alpha(hud.getHealthRegenBar()) == 0.5f);
        assertEquals(0.5f, alpha(hud.getHealthRegenBarSmall()), 0.01f);
        assertEquals(0.8f, alpha(hud.getReputationBar()), 0.01f);
        assertEquals(0.75f, alpha(hud.getStaminaBar()), 0.01f);
        // The blink first hides the indicator, then shows it again on both bars.
        game.waitUntil("the blink", () -> !hud.getHealthRegenBar().isIndicatorVisible());
        game.waitUntil("the end of the blink", () -> hud.getHealthRegenBar().isIndicatorVisible() && hud.getStaminaBar().isIndicatorVisible());

        // No maximum yet for the experience: its bar is empty, not past its texture.
        game.server.send("EST", 40, 25, 60, 45, 40, 30, 1234, 3, 0, 120);
        game.waitFor("the experience", () -> game.label("120 / 0") != null);
        assertEquals(0f, ((Image) field(hud.getManaRegenBar(), "image")).getWidth(), 0f);
    }

    @Test
    public void h_oneLineOrSeveralAreCentredOnTheirPoint() throws Exception {
        // The left edge of each line drawn: the first vertex handed to the batch.
        List<Float> lefts = new ArrayList<>();
        // A Batch proxy that records only the four-argument draw carrying a float array; element 0
        // of that array is the x of the first vertex.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class}, (proxy, method, args) -> {
            if (args != null && args.length == 4 && args[1] instanceof float[]) lefts.add(((float[]) args[1])[0]);
            return null;
        });
        float centre = game.run(() -> {
            TextFont font = new TextFont("tahoma-13bb");
            // One line drawn alone, then two lines whose first has the same text, all centred on
            // 100,100, give three draws.
            Renderer.drawText(batch, "a todos", 100, 100, font);
            Renderer.drawLines(batch, Array.with("a todos", "a"), 100, 100, font);
            // Drawing is offset by the x of the clip on top of the stack, so the true centre is
            // that x plus 100.
            return Renderer.clipStack.peek().getX() + 100;
        });
        assertEquals(3, lefts.size());
        assertTrue(lefts.get(0) < centre - 10);
        assertEquals(lefts.get(0), lefts.get(1), 1);
        assertEquals(lefts.get(0), lefts.get(2), 1);
    }

    @Test
    public void h_aMissingTextureShowsTheStandInAndAGrowingFontMakesNewGlyphs() throws Exception {
        // 355 shares its bucket with 5.
        TextureCache textures = ServiceLocator.get(TextureCache.class);
        // The same texture object must come back for both numbers.
        assertSame(game.run(() -> textures.getTexture(5)), game.run(() -> textures.getTexture(355)));

        // A skin font that makes each glyph when it is first needed.
        File dir = java.nio.file.Files.createTempDirectory("skin").toFile();
        java.nio.file.Files.copy(new File("src/main/assets/skin/tahoma.ttf").toPath(), new File(dir, "tahoma.ttf").toPath());
        File json = new File(dir, "skin.json");
        java.nio.file.Files.write(json.toPath(), ("{\"com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator\": "
                + "{\"nueva\": {\"font\": \"tahoma.ttf\", \"size\": 13, \"incremental\": true}}}").getBytes());
        Files files = Gdx.files;
        Skin skin = game.run(() -> {
            // Only the skin path is sent to the temporary json; every other file request goes to
            // the real Files object.
            Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class}, (proxy, method, args) ->
                    args != null && ResourcePaths.skinPath().equals(args[0]) ? new FileHandle(json) : method.invoke(files, args));
            try {
                return new AssetLoader().getSkin();
            } finally {
                // Restored in finally, so a failed load does not leave the proxy in place for
                // later tests.
                Gdx.files = files;
            }
        });
        assertTrue(skin.has("nueva", FreeTypeFontGenerator.class));
        // A glyph must come back for this character, created when it is first asked for.
        assertNotNull(game.run(() -> skin.getFont("nueva").getData().getGlyph('\u0416')));
        // Disposed because this skin is not the game's own.
        game.run(() -> { skin.dispose(); return null; });
    }

    @Test
    public void i_aBrokenMapFileGoesBackToTheLoginWithAMessage() throws Exception {
        // The shipped map cut inside its header, as map 2 on the class path.
        File broken = new File(new File(WorldJobsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "maps/Mapa2.mcl");
        broken.getParentFile().mkdirs();
        // Only the first 20 bytes of map 1 are written.
        java.nio.file.Files.write(broken.toPath(), Arrays.copyOf(java.nio.file.Files.readAllBytes(new File("src/main/assets/maps/Mapa1.mcl").toPath()), 20));
        try {
            // CM sends the client to map 2, which fails to load.
            game.server.send("CM", 2, 0, "Roto");
            game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
            game.waitFor("the message", () -> game.label("El archivo 'maps/Mapa2.mcl' est\u00e1 da\u00f1ado.") != null);
        } finally {
            // Deleted in finally so the broken map never stays on the class path.
            broken.delete();
        }
    }
}
