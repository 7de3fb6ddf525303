/*
 * Collects login input and sends it to LoginController. LoginView builds the form and stores the
 * username and password fields here. Enter in either field, or the connect button, calls
 * submitLogin. Escape/Back exits through GameController, and show starts the music and adds the
 * back listener.
 */
package com.bratatra.cliente.ui.login;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.screens.startup.GameController;
import com.bratatra.cliente.core.screens.login.LoginController;
import com.bratatra.cliente.ui.widget.BaseScreen;

public class LoginScreen extends BaseScreen<LoginScreen, LoginView> {

    private GameController gameController = f.a.d.a_2.a(GameController.class);

    private LoginController controller = f.a.d.a_2.a(LoginController.class);

    /**
     * LoginView assigns both fields while it builds its layout, so they are null until the view's
     * actor has been created.
     */
    protected TextField usernameField;
    protected TextField passwordField;

    @Override
    public void createView() {
        view = new  LoginView(this);
    }

    /**
     * The onscreen keyboard is hidden before the credentials go out, so it does not stay open over
     * whatever follows the login.
     */
    public void submitLogin() {
        // close keyboard
        usernameField.getOnscreenKeyboard().show(false);
        // submit
        controller.login(usernameField.getText(), passwordField.getText());
    }

    public InputListener createEnterKeyListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ENTER) {
                    submitLogin();
                }
                return super.keyUp(event, keycode);
            }
        };
    }

    public void openRegister() {
        // close keyboard
        usernameField.getOnscreenKeyboard().show(false);
        controller.openRegister();
    }

    public String getVersion() {
        return gameController.getVersion();
    }

    /**
     * Unlike the in-game screen, this listener does no lock check: Escape or Back on release
     * always calls exit.
     */
    public InputListener createBackKeyListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    gameController.exit();
                }
                return super.keyUp(event, keycode);
            }
        };
    }

    /**
     * controller.playMusic runs only after the base show has finished.
     */
    @Override
    public void show () {
        super.show();
        controller.playMusic();
        getStage().addListener(createBackKeyListener());
    }
}
