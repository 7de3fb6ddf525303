/*
 * Start screen that drives a StartupLoader. Each update call ticks the loader. show plays music
 * and adds an input listener to the stage. That listener, which is also attached to the loading
 * image, calls skip on any touch and on release of Escape.
 */
package com.bratatra.cliente.ui.screen.start;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bratatra.cliente.screens.startup.StartupLoader;
import com.bratatra.cliente.ui.widget.BaseScreen;

import f.a.d.a_2;

public class StartScreen extends BaseScreen<StartScreen, LoadingComponent> {
    /**
     * Resolved in the instance initializer, and used for update, skip and music playback.
     */
    private StartupLoader keyHandler;
    /**
     * Set by LoadingComponent when it builds its actor.
     */
    public Image image;

    @Override
    public void update(float delta) {
        // delta is not passed on, so the loader is ticked once per update call regardless of frame
        // time.
        keyHandler.update();
    }

    @Override
    public void build() {
        view = new LoadingComponent(this);
    }

    public InputListener createInputListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Only Escape skips. Touches skip unconditionally.
                if (keycode == Input.Keys.ESCAPE) {
                    keyHandler.skip();
                }
                return super.keyUp(event, keycode);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                keyHandler.skip();
                return super.touchDown(event, x, y, pointer, button);
            }
        };
    }

    @Override
    public void show() {
        super.show();
        // A new listener is added to the stage on every show.
        getStage().addListener(createInputListener());
        keyHandler.playMusic();
    }

    {
        keyHandler = a_2.a(StartupLoader.class);
    }
}
