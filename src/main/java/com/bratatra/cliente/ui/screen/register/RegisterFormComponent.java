package com.bratatra.cliente.ui.screen.register;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import d.e_2;
import d.f_2;
import d.w.c.a_2;
import d.w.d.i;
import d.w.d.l;
import d.w.d.o;
import d.z.g;

import e.d.h;

public final class RegisterFormComponent extends WidgetBuilder<RegisterFormComponent, RegisterScreen> {
    static final g[] propertyRefs;
    private final e_2 rootDelegate;

    private final h getRoot() {
        e_2 delegate = rootDelegate;
        g property = propertyRefs[0];
        return (h) delegate.a();
    }

    @Override
    public h getActor() {
        return this.getRoot();
    }

    static {
        g[] refs = new g[1];
        l reference = new l(o.a(RegisterFormComponent.class), "v", "getV()Lktx/scene2d/KTableWidget;");
        o.a(reference);
        refs[0] = (g) reference;
        propertyRefs = refs;
    }

    public RegisterFormComponent(RegisterScreen c) {
        super(c);
        i.b(c, "c");
        this.rootDelegate = f_2.a(new a_2<h>() {
            @Override
            public final h c() {
                Skin skin = e.d.l.c.a();
                h root = new h(skin);
                // Root fills its parent and anchors content at the top with 5 px default padding.
                // The background nine-patch gets the 14 and 20 px border padding.
                root.setFillParent(true);
                root.background(RegisterFormComponent.this.getDrawable("menu-background"));
                root.defaults().pad(5.0F);
                root.top();
                skin = e.d.l.c.a();
                h form = new h(skin);
                Cell cell = (Cell) root.b(form);
                // Pushes the form 105 px below the top. Every form cell gets 10 px on each side.
                form.padTop(105.0F);
                form.defaults().pad(10.0F);
                form.row();

                RegisterScreen screen = RegisterFormComponent.this.getComponent();

                skin = e.d.l.c.a();
                // Each field is stored on the screen because submitForm reads these references.
                TextField nameField = new TextField("", skin, "default");
                cell = (Cell) form.b(nameField);
                nameField.setAlignment(1);
                nameField.setMessageText("NOMBRE");
                // The name takes up to 20 characters. The passwords take 40 each, the e-mail 70
                // and the PIN 30.
                nameField.setMaxLength(20);
                // This width of 550 is applied to the name, e-mail and PIN cells. The password
                // fields and select boxes get none.
                Float fieldWidth = 550.0F;
                screen.nameField = (TextField) e.d.g.a_2.a(form, nameField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -65539, 1, null);
                form.row();

                skin = e.d.l.c.a();
                TextField passwordField = new TextField("", skin, "default");
                cell = (Cell) form.b(passwordField);
                passwordField.setAlignment(1);
                passwordField.setMessageText("CONTRASEÑA");
                // Both password fields mask with '*'. submitForm sends both values to
                // createCharacter.
                passwordField.setPasswordMode(true);
                passwordField.setPasswordCharacter('*');
                passwordField.setMaxLength(40);
                screen.passwordField = (TextField) e.d.g.a_2.a(form, passwordField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                skin = e.d.l.c.a();
                TextField repeatPasswordField = new TextField("", skin, "default");
                cell = (Cell) form.b(repeatPasswordField);
                repeatPasswordField.setAlignment(1);
                repeatPasswordField.setMessageText("REPETIR CONTRASEÑA");
                repeatPasswordField.setPasswordMode(true);
                repeatPasswordField.setPasswordCharacter('*');
                repeatPasswordField.setMaxLength(40);
                screen.repeatPasswordField = (TextField) e.d.g.a_2.a(form, repeatPasswordField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                skin = e.d.l.c.a();
                TextField emailField = new TextField("", skin, "default");
                cell = (Cell) form.b(emailField);
                emailField.setAlignment(1);
                emailField.setMessageText("E-MAIL");
                emailField.setMaxLength(70);
                screen.emailField = (TextField) e.d.g.a_2.a(form, emailField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -65539, 1, null);
                form.row();

                skin = e.d.l.c.a();
                TextField pinField = new TextField("", skin, "default");
                cell = (Cell) form.b(pinField);
                pinField.setAlignment(1);
                pinField.setMessageText("PIN");
                pinField.setMaxLength(30);
                // Shows the PIN alert on every click, including the tap that focuses the field.
                pinField.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().showPinInfo();
                    }
                });
                screen.pinField = (TextField) e.d.g.a_2.a(form, pinField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -65539, 1, null);
                form.row();

                // The select box factory adds the box to the form itself
                SelectBox genderBox = e.d.a_2.a(form, Array.with(new String[]{"Hombre", "Mujer"}), null, null, 6, null);
                genderBox.setAlignment(1);
                screen.genderBox = (SelectBox) e.d.g.a_2.a(form, genderBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                // submitForm adds 1 to the index: Humano 1, Enano 2, Elfo 3, Elfo Oscuro 4, Gnomo
                // 5. Reordering the list changes the ids sent.
                SelectBox raceBox = e.d.a_2.a(form, Array.with(new String[]{"Humano", "Enano", "Elfo", "Elfo Oscuro", "Gnomo"}), null, null, 6, null);
                raceBox.setAlignment(1);
                screen.raceBox = (SelectBox) e.d.g.a_2.a(form, raceBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                // Also sent 1-based: Arghal 1, Nix 2, Ullathorpe 3.
                SelectBox classBox = e.d.a_2.a(form, Array.with(new String[]{"Arghal", "Nix", "Ullathorpe"}), null, null, 6, null);
                classBox.setAlignment(1);
                screen.classBox = (SelectBox) e.d.g.a_2.a(form, classBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                skin = e.d.l.c.a();
                e.d.i skillsButton = new e.d.i("Skills", skin, "small");
                cell = (Cell) form.b(skillsButton);
                // The same width is used for both buttons.
                Float buttonWidth = 350.0F;
                e.d.g.a_2.a(skillsButton, skillsButton, false, false, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, buttonWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -65537, 1, null);
                // Calls openSkills, which opens the panel of keyboardController.
                skillsButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().openSkills();
                    }
                });
                form.row();

                skin = e.d.l.c.a();
                e.d.i createButton = new e.d.i("Crear Personaje", skin, "default");
                cell = (Cell) form.b(createButton);
                e.d.g.a_2.a(createButton, createButton, false, false, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, buttonWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false, -65537, 1, null);
                // submitForm reads every field stored on the screen above. All of them are
                // assigned in this block before the button exists.
                createButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().submitForm();
                    }
                });
                // Returns root, whose only cell holds the form.
                return root;
            }
        });
    }
}
