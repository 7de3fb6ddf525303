package com.bratatra.cliente;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import server.StandInServer;

/**
 * Runs the game as its desktop launcher does, against the stand-in server on a free port, and
 * drives it as a user would: input goes through the input processor on the render thread.
 * One game per JVM (surefire forks a JVM per test class).
 */
public final class GameDriver {
    public final StandInServer server;
    public final FuriusGame game;

    private GameDriver(StandInServer server, FuriusGame game) {
        this.server = server;
        this.game = game;
    }

    public static GameDriver start() throws Exception {
        StandInServer server = new StandInServer(0);
        server.start();
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.port", String.valueOf(server.getPort()));
        FuriusGame game = new FuriusGame(new GameParameters());
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            new Lwjgl3Application(game, config);
        }, "game");
        thread.setDaemon(true);
        thread.start();
        GameDriver driver = new GameDriver(server, game);
        driver.waitUntil("the start screen", () -> Gdx.app != null && game.getStage() != null);
        return driver;
    }

    /** Runs the call on the render thread and returns its result. */
    public <T> T run(Callable<T> call) throws Exception {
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

    public Screen screen() throws Exception {
        return run(game::a);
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
}
