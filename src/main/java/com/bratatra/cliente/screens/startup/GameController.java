/*
 * Thin pass-through to the game: returns a fixed version string, forwards an integer state to
 * setMode, and exits.
 */
package com.bratatra.cliente.screens.startup;

import com.bratatra.cliente.FuriusGame;

import f.a.d.a_2;

public class GameController {
    private FuriusGame game = a_2.a(FuriusGame.class);

    public String getVersion() {
        return "1.0.3";
    }

    public void setState(int newState) {
        game.setMode(newState);
    }

    public void exit() {
        game.exitGame();
    }
}
