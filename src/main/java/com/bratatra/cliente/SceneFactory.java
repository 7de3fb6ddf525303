/*
 * Supplies the LoginScreen for ScreenNavigator.setScreen in FuriusGame.render, building a new one
 * on every call.
 */
package com.bratatra.cliente;

import com.bratatra.cliente.ui.login.LoginScreen;

import java.util.concurrent.Callable;

final class SceneFactory<V> implements Callable<LoginScreen> {
    public static final SceneFactory INSTANCE = new SceneFactory<>();

    @Override
    public final LoginScreen call() {
        return new LoginScreen();
    }
}
