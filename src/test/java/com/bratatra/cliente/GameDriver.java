package com.bratatra.cliente;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.hud.GameScreen;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.world.GameSession;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import framework.core.inject.ServiceLocator;
import server.StandInServer;

/**
 * Runs the game as its desktop launcher does, against the stand-in server on a free port, and
 * drives it as a user would: input goes through the input processor on the render thread.
 * One game per JVM (surefire forks a JVM per test class).
 */
public final class GameDriver {
    public final StandInServer server;
    public final FuriusGame game;
    /** The settings (libGDX Preferences) are kept here, apart from the user's: each JVM starts from the defaults. */
    public static final File PREFERENCES = new File(System.getProperty("java.io.tmpdir"), "prefs-" + ProcessHandle.current().pid());

    private GameDriver(StandInServer server, FuriusGame game) {
        this.server = server;
        this.game = game;
    }

    public static GameDriver start() throws Exception {
        return start(new GameParameters());
    }

    public static GameDriver start(GameParameters parameters) throws Exception {
        StandInServer server = new StandInServer(0);
        server.start();
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.port", String.valueOf(server.getPort()));
        FuriusGame game = new FuriusGame(parameters);
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            config.setPreferencesConfig(PREFERENCES.getPath(), Files.FileType.Absolute);
            new Lwjgl3Application(game, config);
        }, "game");
        thread.setDaemon(true);
        thread.start();
        GameDriver driver = new GameDriver(server, game);
        // Polled from here, with more time: while create() loads (slow on a busy machine) no posted
        // call runs.
        for (long end = System.currentTimeMillis() + 90000; Gdx.app == null || game.getStage() == null; Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the start screen");
        }
        return driver;
    }

    /** Starts the game and leaves the loading with Escape, for the login screen. */
    public static GameDriver atLogin(GameParameters parameters) throws Exception {
        GameDriver game = start(parameters);
        game.key(Input.Keys.ESCAPE);
        game.waitUntil("the login screen", () -> game.game.getShownScreen() instanceof LoginScreen);
        return game;
    }

    /** Starts the game and logs in as a user does: Escape past the loading, name, password, "Conectar". */
    public static GameDriver loggedIn(String name) throws Exception {
        return loggedIn(name, new GameParameters());
    }

    public static GameDriver loggedIn(String name, GameParameters parameters) throws Exception {
        GameDriver game = atLogin(parameters);
        game.type(game.find(TextField.class, f -> !f.isPasswordMode()), name);
        game.type(game.find(TextField.class, TextField::isPasswordMode), "clave");
        game.click(game.button("Conectar"));
        game.waitUntil("the game screen", () -> game.game.getShownScreen() instanceof GameScreen);
        return game;
    }

    /** Runs the call on the render thread and returns its result. */
    public <T> T run(Callable<T> call) throws Exception {
        // Already on the render thread (a waitUntil condition): posting would wait on itself.
        if (Thread.currentThread().getName().equals("game")) return call.call();
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    public void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && Boolean.TRUE.equals(run(condition))) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** As waitUntil, but the check runs on the calling thread, so it may use find, button and label. */
    public void waitFor(String what, Callable<Boolean> check) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !Boolean.TRUE.equals(check.call()); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    public Screen screen() throws Exception {
        return run(game::getShownScreen);
    }

    public Stage stage() {
        return game.getStage();
    }

    /** The first visible actor on the shown stage that matches, or null. */
    public <T extends Actor> T find(Class<T> type, Predicate<T> test) throws Exception {
        return run(() -> find(stage().getRoot(), type, test));
    }

    private static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> test) {
        if (!actor.isVisible()) return null;
        if (type.isInstance(actor) && test.test(type.cast(actor))) return type.cast(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public TextButton button(String text) throws Exception {
        return find(TextButton.class, b -> b.getText().toString().equals(text));
    }

    public Label label(String text) throws Exception {
        return find(Label.class, l -> l.getText().toString().contains(text));
    }

    /** Touches the middle of the actor, as a tap on the screen. */
    public void click(Actor actor) throws Exception {
        run(() -> {
            Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage().stageToScreenCoordinates(point);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) point.x, (int) point.y, 0, 0);
            input.touchUp((int) point.x, (int) point.y, 0, 0);
            return null;
        });
    }

    public void key(int keycode) throws Exception {
        run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            input.keyDown(keycode);
            input.keyUp(keycode);
            return null;
        });
    }

    /** Taps the field and types the text into it. */
    public void type(TextField field, String text) throws Exception {
        click(field);
        run(() -> {
            for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
    }

    /** The first visible button in the skin's button style of that name (the HUD's picture buttons). */
    public Button styled(String style) throws Exception {
        Button.ButtonStyle wanted = run(() -> ServiceLocator.get(AssetLoader.class).getSkin().get(style, Button.ButtonStyle.class));
        return find(Button.class, b -> b.getStyle() == wanted);
    }

    /** Taps the actor at a point of its own (x from its left, y from its bottom). */
    public void tap(Actor actor, float x, float y) throws Exception {
        run(() -> {
            Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
            Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
            return null;
        });
    }

    /** Presses a mouse button (0 left, 1 right) at a point of the actor and lets go after the time (at least a frame later), as a hand does. */
    public void tap(Actor actor, float x, float y, int button, long holdMillis) throws Exception {
        Vector2 point = run(() -> stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y))));
        run(() -> Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, button));
        Thread.sleep(holdMillis);
        run(() -> Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, button));
    }

    /** The middle of a map tile in the map's own coordinates (17 tiles wide around the centre tile). */
    public Vector2 tile(int x, int y) {
        MapActor map = ServiceLocator.get(GameSession.class).getOverlay();
        float size = map.getWidth() / 17;
        return new Vector2((x - map.getCenterTile().getX() + 8.5f) * size,
                map.getHeight() - (y - map.getCenterTile().getY() + 6.5f) * size);
    }

    /** Presses a mouse button (0 left, 1 right) on the middle of a map tile and lets go after the time. */
    public void tapTile(int x, int y, int button, long holdMillis) throws Exception {
        Vector2 at = tile(x, y);
        tap(ServiceLocator.get(GameSession.class).getOverlay(), at.x, at.y, button, holdMillis);
    }

    /** Presses or lets go of a key as the window reports it (a GLFW key), so Gdx.input.isKeyPressed sees it. */
    public void press(int glfwKey, boolean down) throws Exception {
        run(() -> {
            Method callback = Gdx.input.getClass().getDeclaredMethod("keyCallback", long.class, int.class, int.class, int.class, int.class);
            callback.setAccessible(true);
            return callback.invoke(Gdx.input, 0L, glfwKey, 0, down ? 1 : 0, 0);
        });
    }

    /** Holds the mouse button down on the middle of one actor, moves onto the middle of the other and lets go. */
    public void drag(Actor from, Actor to, int button) throws Exception {
        Vector2 start = run(() -> stage().stageToScreenCoordinates(from.localToStageCoordinates(new Vector2(from.getWidth() / 2, from.getHeight() / 2))));
        Vector2 end = run(() -> stage().stageToScreenCoordinates(to.localToStageCoordinates(new Vector2(to.getWidth() / 2, to.getHeight() / 2))));
        run(() -> Gdx.input.getInputProcessor().touchDown((int) start.x, (int) start.y, 0, button));
        for (int i = 1; i <= 4; i++) {
            float t = i / 4f;
            run(() -> Gdx.input.getInputProcessor().touchDragged((int) (start.x + (end.x - start.x) * t), (int) (start.y + (end.y - start.y) * t), 0));
            Thread.sleep(30);
        }
        run(() -> Gdx.input.getInputProcessor().touchUp((int) end.x, (int) end.y, 0, button));
    }
}
