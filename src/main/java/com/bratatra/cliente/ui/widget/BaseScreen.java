package com.bratatra.cliente.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.screens.startup.GameController;
import framework.core.inject.ServiceLocator;
import ktx.app.KtxScreen;

/**
 * A screen with its own stage, sized to the virtual screen in Constants and drawn with the game's
 * camera and batch. The stage is made on the first show and handed to the game, so popups open on
 * the screen being shown. The view is laid out once; after an orientation change it is built again
 * on the next resize.
 */
public abstract class BaseScreen<S extends BaseScreen<S, V>, V extends WidgetBuilder<V, S>>
        extends ViewComponent<S, V> implements KtxScreen {

    private final int orientation;
    private Stage stage;
    private boolean ready;

    /**
     * Portrait (Android's SCREEN_ORIENTATION_PORTRAIT).
     */
    public BaseScreen() {
        this(1);
    }

    /**
     * orientation is an Android screen orientation, e.g. 6 for sensor landscape.
     */
    public BaseScreen(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void build() {
        createView();
    }

    /**
     * Assigns view. Screens override either this or build.
     */
    public void createView() {
    }

    /**
     * Runs every frame before the stage acts.
     */
    public void update(float delta) {
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * True once the view is on the stage.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * True while a dialog is open on the stage, so the screen's own keys leave it alone.
     */
    public boolean isLocked() {
        Array<Actor> actors = stage.getActors();
        for (int i = 0; i < actors.size; i++) {
            if (actors.get(i) instanceof Dialog) return true;
        }
        return false;
    }

    @Override
    public void show() {
        FuriusGame game = ServiceLocator.get(FuriusGame.class);
        if (stage == null) {
            Constants constants = ServiceLocator.get(Constants.class);
            stage = new Stage(new FitViewport(constants.getWidth(), constants.getHeight(), game.getCamera()),
                    ServiceLocator.get(Batch.class));
            resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        game.setStage(stage);
        Gdx.input.setInputProcessor(stage);
        // A new orientation resizes the game; the layout below uses the sizes it leaves.
        ServiceLocator.get(GameController.class).setState(orientation);
        if (!ready) {
            stage.addActor(getActor());
            getActor().addAction(FadeEffects.instance.createFadeIn());
            ready = true;
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        if (stage == null) return;
        Constants constants = ServiceLocator.get(Constants.class);
        stage.getViewport().setWorldSize(constants.getWidth(), constants.getHeight());
        stage.getViewport().update(width, height, true);

        // The first resize after an orientation change lays the view out again for the new sizes,
        // back under the windows open on it; the old view's textures are released.
        FuriusGame game = ServiceLocator.get(FuriusGame.class);
        if (ready && game.isNeedsResize()) {
            game.setNeedsResize(false);
            getActor().remove();
            view.dispose();
            build();
            stage.getRoot().addActorAt(0, getActor());
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        if (stage != null) stage.dispose();
        if (view != null) view.dispose();
    }
}
