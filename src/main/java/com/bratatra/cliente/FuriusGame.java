/*
 * Runs the client's lifecycle on top of KtxGame. create() first registers the app modules and
 * starts the global context, then reads the config, batch, assets, session, connection and command
 * handler back out of it, and finally shows StartScreen. Each frame, render() checks for a lost
 * connection and, if there is one, returns to login; otherwise it applies pending commands and
 * draws the current screen. setUiScale() and setMode() go through resize(), which calls
 * resizeViewports() to push sizes into Constants and then refits the world viewport. create() must
 * run before any of these.
 */
package com.bratatra.cliente;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.render.Renderer;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.resources.IndexListener;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.Connection;
import com.bratatra.cliente.network.commands.CommandHandler;
import com.bratatra.cliente.ui.view.MapActor;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.screen.start.StartScreen;
import com.bratatra.cliente.util.AppContext;
import com.bratatra.cliente.util.Dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import d.w.d.o;

import ktx.async.KtxAsync;
import ktx.app.KtxGame;
import ktx.scene2d.Scene2DSkin;

import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextKt;
import org.koin.dsl.ModuleKt;
import f.a.a.d.d_2;
import f.a.a.d.e_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class FuriusGame extends KtxGame<Screen> {

    private final int virtualWidth;
    private final int virtualHeight;
    /**
     * Both are derived from uiScale by applyScale(). The constructor's 716 and 403 are unscaled
     * values, and create() recomputes both from the configured scale before the first
     * resizeViewports() reads them.
     */
    private int scaledHeight;
    private int scaledPanelHeight;
    private float uiScale;

    private Application.ApplicationType applicationType;
    public OrthographicCamera camera;
    public OrthographicCamera worldCamera;
    public Viewport worldViewport;

    private Batch batch;
    public Stage stage;

    private AudioControl music;

    private GameSession session;
    private AssetLoader assets;

    private Connection connection;
    private CommandHandler commandHandler;

    private Constants config;
    /**
     * Starts at 1, and setMode() only acts when a different value arrives.
     */
    private int mode;
    private IndexListener orientationListener;

    /**
     * Raised by setMode() after its resize; it is read and set from outside through
     * isNeedsResize() and setNeedsResize().
     */
    private boolean needsResize;

    public FuriusGame(GameParameters gameParameter) {
        virtualWidth = 1280;
        virtualHeight = 720;
        scaledHeight = 716;
        scaledPanelHeight = 403;
        uiScale = 0.8f;

        music = gameParameter.getMusic();
        orientationListener = gameParameter.getOrientationListener();
        mode = 1;
    }

    /**
     * Needs create() to have run, because worldCamera is built there. Example: uiScale 0.8 gives
     * scaledHeight (int)(716 * 0.8) = 572, so zoom becomes 572 / 1280 = 0.446875, and the closing
     * resize lays out again with the new scaled heights.
     */
    public final void setUiScale(float uiScale) {
        this.uiScale = uiScale;
        this.applyScale();
        worldCamera.zoom = scaledHeight / (float) virtualWidth;
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public final void setMode(int mode) {
        // Returning on an unchanged mode spares the listener a duplicate call and skips a needless
        // resize. The listener hears the new mode before the field changes and before the resize
        // runs.
        if (mode == this.mode) return;
        if (orientationListener != null) orientationListener.onIndexChanged(mode);
        this.mode = mode;
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        needsResize = true;
    }

    public final void setStage(Stage stage) {
        this.stage = stage;
    }

    public final void setNeedsResize(boolean needsResize) {
        this.needsResize = needsResize;
    }

    public final int getScaledHeight() {
        return scaledHeight;
    }

    public final int getVirtualWidth() {
        return virtualWidth;
    }

    public final OrthographicCamera getCamera() {
        return camera;
    }

    public final Stage getStage() {
        return stage;
    }

    public final boolean isNeedsResize() {
        return needsResize;
    }

    public final Application.ApplicationType getApplicationType() {
        if (applicationType == null) {
            applicationType = Gdx.app.getType();
        }
        return applicationType;
    }

    public final void exitGame() {
        Gdx.app.exit();
    }

    /**
     * The casts truncate toward zero: uiScale 0.75 gives 537 and 302. Only the fields change, so
     * the caller must resize afterwards for the new sizes to take effect.
     */
    public final void applyScale() {
        scaledHeight = (int) (716 * uiScale);
        scaledPanelHeight = (int) (403 * uiScale);
    }

    @Override
    public void create() {
        // Must come first, because every AppContext lookup below resolves from the modules
        // registered here.
        initDependencies();

        KtxAsync.INSTANCE.initiate();
        Gdx.graphics.setTitle("BrataTra");

        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // Catching BACK delivers that key to the game instead of letting the system's default back
        // action run.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        AppContext.INSTANCE.getContext().b().a(o.a(I18NBundle.class), null, null);
        batch = (Batch) AppContext.INSTANCE.getContext().b().a(o.a(Batch.class), null, null);

        config = (Constants) AppContext.INSTANCE.getContext().b().a(o.a(Constants.class), null, null);
        // uiScale is read from config before applyScale() and the first resizeViewports(), so the
        // initial layout already uses the saved scale.
        uiScale = config.getUiScale();

        camera = new OrthographicCamera();
        worldCamera = new OrthographicCamera();

        applyScale();

        resizeViewports(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // resize() uses this viewport, so it has to exist before the first resize callback. It
        // spans the stage's size, and the zoom shows scaledHeight/virtualWidth of it.
        worldViewport = new FitViewport(config.getWidth(), config.getHeight(), worldCamera);
        worldCamera.zoom = scaledHeight / (float) virtualWidth;

        assets = (AssetLoader) AppContext.INSTANCE.getContext().b().a(o.a(AssetLoader.class), null, null);
        // The default skin is set before any screen is built, so widgets created by the screens
        // pick it up.
        Scene2DSkin.INSTANCE.setDefaultSkin(assets.getSkin());

        session = (GameSession) AppContext.INSTANCE.getContext().b().a(o.a(GameSession.class), null, null);
        connection = (Connection) AppContext.INSTANCE.getContext().b().a(o.a(Connection.class), null, null);
        commandHandler = (CommandHandler) AppContext.INSTANCE.getContext().b().a(o.a(CommandHandler.class), null, null);

        // music may be null when GameParameters gave none, so both calls are guarded.
        if (music != null) music.setVolume(config.getMusicVolume());
        if (music != null) music.setMuted(!config.isMusicEnabled());

        addScreen(StartScreen.class, new StartScreen());
        setScreen(StartScreen.class);
    }

    @Override
    public void dispose() {
        // Objects taken from the context are disposed before the context is stopped. System.exit
        // then ends the process even if other threads are still running.
        if (music != null) music.stop();
        getShownScreen().dispose();
        assets.dispose();
        connection.dispose();
        batch.dispose();

        GlobalContextKt.stopKoin();
        System.exit(0);
    }

    @Override
    public void pause() {
        if (music != null) music.pause();
    }

    @Override
    public void resume() {
        if (music != null) music.resume();
    }

    @Override
    public void render() {
        // Clearing the flag first means one disconnect produces a single reset, navigation and
        // dialog.
        if (commandHandler.isDisconnected()) {
            commandHandler.setDisconnected(false);
            if (session != null) session.reset(false);
            // Navigation is skipped when LoginScreen is already shown, so it is not replaced by a
            // fresh one.
            if (!(getShownScreen() instanceof LoginScreen))
                ((ScreenNavigator) AppContext.INSTANCE.getContext().b().a(o.a(ScreenNavigator.class), null, null))
                    .setScreen(LoginScreen.class, SceneFactory.INSTANCE);

            String title =
                    ((I18NBundle) AppContext.INSTANCE.getContext().b().a(o.a(I18NBundle.class), null, null)).get("error");
            Dialogs.showMessage(title, "Hay problemas para conectarse con el servidor.\nPor favor, intente m\u00e1s tarde.");

            // Returning skips pending commands and drawing for this frame only.
            return;
        }
        // Commands are applied before drawing so the frame shows their effect, and the camera is
        // updated before its combined matrix is copied into the batch.
        commandHandler.processPending();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        resizeViewports(width, height);

        // The world size is re-read from config after resizeViewports() has pushed new sizes into
        // it, and the camera is centred on that size. update() uses the current window size from
        // Gdx.graphics, not the width and height passed in.
        worldViewport.setWorldSize(config.getWidth(), config.getHeight());
        worldCamera.position.set(worldViewport.getWorldWidth() / 2f, worldViewport.getWorldHeight() / 2f, 0);
        worldViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // resizeClip() runs both before and after super.resize(), which hands the new size to the
        // shown screen.
        Renderer.resizeClip();
        super.resize(width, height);
        Renderer.resizeClip();
    }

    // Landscape swaps the base sizes, then the longer side is stretched by the aspect ratio.
    private void resizeViewports(int width, int height) {
        Constants config = (Constants) AppContext.INSTANCE.getContext().b().a(o.a(Constants.class), null, null);

        int targetWidth = virtualWidth;
        int targetHeight = virtualHeight;
        int targetScaledHeight = scaledHeight;
        int targetScaledPanelHeight = scaledPanelHeight;

        // Example, with scaledHeight 716 and scaledPanelHeight 403. A 1920x1080 window swaps the
        // sizes to width 720 and height 1280, and the scaled pair to 403 and 716. The ratio 1.777
        // then gives height (int)(720 * 1.777) = 1280 and panel (int)(403 * 1.777) = 716. A square
        // window swaps the sizes but stretches nothing.
        if (width >= height) {
            targetWidth = virtualHeight;
            targetHeight = virtualWidth;
            int tmp = targetScaledHeight;
            targetScaledHeight = targetScaledPanelHeight;
            targetScaledPanelHeight = tmp;
        }

        if (width > height) {
            float ratio = (float)width / height;
            targetHeight = (int)(targetWidth * ratio);
            targetScaledPanelHeight = (int)(targetScaledHeight * ratio);
        } else if (height > width) {
            float ratio = (float)height / width;
            targetWidth = (int)(targetHeight * ratio);
            targetScaledHeight = (int)(targetScaledPanelHeight * ratio);
        }

        config.updateScreenSize(targetHeight, targetWidth, targetScaledPanelHeight, targetScaledHeight);

        // session is still null on the first call from create(), so the relayout is skipped then.
        if (session != null) {
            MapActor overlay = session.getOverlay();
            if (overlay != null) overlay.relayout();
        }
    }

    private void initDependencies() {
        ArrayList<f.a.a.h.a_2> modules = new ArrayList<>(Arrays.asList(AppModules.equipmentModule,
                AppModules.factoryModule,
                AppModules.networkModule,
                AppModules.graphicsModule
                ));

        // The reference is filled before the module is built, so GameModule's factory returns this
        // running instance.
        Ref.ObjectRef<FuriusGame> gameRef = new Ref.ObjectRef<>();
        gameRef.element = this;
        modules.add(ModuleKt.module(false, false, new GameModule(gameRef)));

        // Binds the audio handed in through the game parameters as a single instance
        final class AudioSetup extends d.w.d.j implements Function1 {
            AudioSetup() {
                super(1);
            }

            public final void defineAudioModule(f.a.a.h.a_2 module) {
                final class AudioFactory extends d.w.d.j<AudioControl>
                        implements d.w.c.c_2<f.a.a.l.a_2, f.a.a.i.a_2, AudioControl> {
                    AudioFactory() {
                        super(2);
                    }

                    @Override
                    public final AudioControl a(f.a.a.l.a_2 scope, f.a.a.i.a_2 parameters) {
                        // Returns the music field as it is at lookup time, which is the object
                        // passed in through GameParameters.
                        return music;
                    }
                }
                AudioFactory factory = new AudioFactory();
                f.a.a.d.c_2 definitions = f.a.a.d.c_2.a;
                d_2 kind = d_2.Single;
                f.a.a.d.b_2 definition = new f.a.a.d.b_2<>(null, null, o.a(AudioControl.class));
                definition.a(factory);
                definition.a(kind);
                module.a(definition, new e_2(false, false));
            }

            @Override
            public Object invoke(Object module) {
                defineAudioModule((f.a.a.h.a_2) module);
                return Unit.INSTANCE;
            }
        }
        // A null music falls back to MusicModule, whose factory yields SilentAudio, so
        // AudioControl lookups still resolve.
        modules.add(ModuleKt.module(false, false, music != null?
                new AudioSetup() : MusicModule.INSTANCE));

        f.a.a.b_2 koin = f.a.a.b_2.c.a();
        koin.a(modules);
        // Stopping first clears any context left from an earlier start before this module set is
        // installed.
        GlobalContext.stop();
        GlobalContext.start(koin);
    }
}
