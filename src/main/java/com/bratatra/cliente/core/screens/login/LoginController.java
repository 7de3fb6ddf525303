/*
 * Checks login input and, when the connection opens, stores the credentials in the shared
 * TextPair, switches the session mode and sends a validation-code request. openRegister follows
 * the same connect, mode, request order with mode Dados and no credentials. When connect() returns
 * false, neither method shows anything.
 */
package com.bratatra.cliente.core.screens.login;

import com.bratatra.cliente.game.assets.audio.AudioControl;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.Connection;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.TextPair;
import com.bratatra.cliente.util.Dialogs;

import f.a.d.a_2;

public class LoginController {
    private GameSession state = a_2.a(GameSession.class);
    private Connection session = a_2.a(Connection.class);
    private PacketWriter navigator = a_2.a(PacketWriter.class);
    private TextPair loginForm = a_2.a(TextPair.class);
    private AudioControl audio = a_2.a(AudioControl.class);

    public void openRegister() {
        if (session.connect()) {
            state.setMode(GameSession.GameMode.Dados);
            navigator.sendValidationCodeRequest();
        }
    }

    /**
     * Username is checked before password, so only the first empty field is reported. Both must be
     * non-null because equals is called on them.
     */
    public void login(String username, String password) {
        String error = null;
        if(username.equals("")) {
            error = "El nombre no puede estar vacío.";
        } else if(password.equals("")) {
            error = "La contraseña no puede estar vacía";
        } else {
            if (session.connect()) {
                loginForm.setFirst(username);
                loginForm.setSecond(password);
                state.setMode(GameSession.GameMode.Normal);
                navigator.sendValidationCodeRequest();
            }
            return;
        }

        Dialogs.showMessage("Error", error);
    }

    public void playMusic() {
        audio.playTrack(6);
    }
}
