/*
 * Loads assets on a background thread, then switches to a fresh LoginScreen once 4000 ms have
 * passed since loading began or skip() was called. update() starts the thread itself when progress
 * reads 1.0 and loading is neither running nor finished.
 */
package com.bratatra.cliente.screens.startup;

import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.ui.login.LoginScreen;

import f.a.d.a_2;

public class StartupLoader {
    private AudioControl audio = a_2.a(AudioControl.class);
    private AssetLoader assetManager = a_2.a(AssetLoader.class);
    private ScreenNavigator screens = a_2.a(ScreenNavigator.class);
    private volatile boolean finished, skipRequested;
    /**
     * startTime is written before the volatile finished flag, so update() sees it once finished
     * reads true; a 1500 ms load leaves 2500 ms more to wait.
     */
    private Thread loaderThread = new Thread(() -> {
        startTime = TimeUtils.millis();
        assetManager.loadAssets();
        finished = true;
    });
    private long startTime;

    public void update() {
        if(assetManager.getLoadProgress() == 1.0f && !loaderThread.isAlive() && !finished) {
            startLoading();
        }

        if(finished) {
            if(TimeUtils.millis() - startTime > 4000L || skipRequested) {
                screens.setScreenWithOptions(LoginScreen.class, LoginScreen::new, true, true);
            }
        }
    }

    public void playMusic() {
        audio.playTrack(6);
    }

    /**
     * A Thread can be started only once; a second call throws IllegalThreadStateException.
     */
    public void startLoading() {
        loaderThread.start();
    }

    public void skip() {
        skipRequested = true;
    }
}
