/*
 * Screen for creating an account and character. build installs RegisterFormComponent as the view.
 * show adds a key listener to the stage and calls setSkillsAssigned(true) on the
 * CharacterCreationScreen, and hide calls it with false. The form's buttons call openSkills and
 * submitForm, which forward to that same CharacterCreationScreen. Releasing Escape or Back
 * switches to the login screen.
 */
package com.bratatra.cliente.ui.screen.register;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.bratatra.cliente.screens.createcharacter.CharacterCreationScreen;
import com.bratatra.cliente.screens.navigation.ScreenNavigator;
import com.bratatra.cliente.ui.login.LoginScreen;
import com.bratatra.cliente.ui.widget.BaseScreen;
import com.bratatra.cliente.util.Dialogs;

import f.a.d.a_2;

public class RegisterScreen extends BaseScreen<RegisterScreen, RegisterFormComponent> {
    /**
     * These widget fields are filled in by RegisterFormComponent when its actor is first built,
     * and are null before that.
     */
    public TextField nameField;
    public TextField passwordField;
    public TextField repeatPasswordField;
    public TextField emailField;
    public TextField pinField;
    public SelectBox genderBox;
    public SelectBox raceBox;
    public SelectBox classBox;

    /**
     * Both dependencies are looked up by class in the instance initializer at the end of the
     * class.
     */
    CharacterCreationScreen keyboardController;
    ScreenNavigator navigator;

    @Override
    public void build() {
        view = new RegisterFormComponent(this);
    }

    @Override
    public void hide() {
        super.hide();
        // Undoes the setSkillsAssigned(true) made in show.
        keyboardController.setSkillsAssigned(false);
    }

    public void openSkills() {
        keyboardController.showSkillAssignment();
    }

    public InputListener createKeyListener() {
        return new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Escape and the back key both return to the login screen.
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    navigator.setScreen(LoginScreen.class, LoginScreen::new);
                }
                return super.keyUp(event, keycode);
            }
        };
    }

    public void submitForm() {
        // Hides the on-screen keyboard before sending, using the name field's keyboard handle.
        nameField.getOnscreenKeyboard().show(false);
        // Gender is sent as a zero-based index, while race and class are shifted by one. For
        // example, Mujer, Elfo and Nix are sent as 1, 3 and 2.
        keyboardController.createCharacter(nameField.getText(), passwordField.getText(), repeatPasswordField.getText(),
                emailField.getText(), genderBox.getSelectedIndex(), raceBox.getSelectedIndex() + 1, classBox.getSelectedIndex() + 1, pinField.getText());
    }

    public void showPinInfo() {
        Dialogs.showMessage("Alerta", "El codigo PIN es unico e incambiable, este te\n" +
                "servira para algunos Sistemas importantes\n" +
                "¡Recuerda que este codigo no\n" +
                "se cambia ni recupera!.");
    }

    @Override
    public void show() {
        super.show();
        // A new key listener is added to the stage on every show.
        getStage().addListener(createKeyListener());
        keyboardController.setSkillsAssigned(true);
    }

    {
        // Instance initializer that resolves the navigator and the character-creation controller
        // by class through a_2.a.
        navigator = a_2.a(ScreenNavigator.class);
        keyboardController = a_2.a(CharacterCreationScreen.class);
    }
}
