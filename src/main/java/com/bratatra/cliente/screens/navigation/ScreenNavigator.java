/*
 * Switches the game to a screen of a given type, either reusing the registered instance or
 * replacing it with one built by the supplier. It can then drop the registration of the previously
 * shown screen.
 */
package com.bratatra.cliente.screens.navigation;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.bratatra.cliente.FuriusGame;

import ktx.app.KtxScreen;

import f.a.d.a_2;

import java.util.concurrent.Callable;

public class ScreenNavigator {
    private FuriusGame game = a_2.a(FuriusGame.class);

    public <T extends KtxScreen> void setScreen(Class<T> screenType, Callable<T> supplier) {
        setScreenWithOptions(screenType, supplier, true, true);
    }

    /**
     * A GdxRuntimeException from getScreen counts as not registered, so a new screen is built and
     * added. If the supplier throws, eScreen falls back to any instance found earlier; with none
     * found, the shown screen stays unchanged.
     */
    public <T extends KtxScreen> void setScreenWithOptions(Class<T> screenType, Callable<T> supplier, boolean disposeCurrent, boolean load) {
        Screen currScreen = game.getShownScreen();
        KtxScreen eScreen =null;
        KtxScreen cachedScreen = null;
        try {
            T screen = null;

            try {
                screen = game.getScreen(screenType);
                cachedScreen = screen;
                if(load) {
                    game.removeScreen(screenType);
                    screen = supplier.call();
                    game.addScreen(screenType, screen);
                }
            } catch (GdxRuntimeException ex) {
                screen = supplier.call();
                game.addScreen(screenType, screen);
            }
            eScreen = screen;


        }catch (Exception e){
            e.printStackTrace();
            // falls back to the cached instance when building a new one failed
            eScreen = cachedScreen;
        }
        if(eScreen != null) {
            game.setScreen(screenType);
            if(disposeCurrent) {
                // currScreen is captured before switching, so it must be non-null whenever
                // disposeCurrent is true.
                game.removeScreen(currScreen.getClass());
            }
        }
    }
}
