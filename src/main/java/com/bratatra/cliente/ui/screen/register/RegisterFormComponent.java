/*
 * Builds the registration form as a lazily created ktx table and hands its widgets to the owning
 * RegisterScreen. The first getActor call runs the lazy initializer. It lays out a full-screen
 * root table with a nine-patch background and a nested form table, then fills the form with five
 * text fields, three select boxes and two buttons. Each input widget is assigned to a public field
 * on the screen. Listeners on the PIN field and the two buttons call back into showPinInfo,
 * openSkills and submitForm. Because of this, the screen's fields stay unset until the actor has
 * been requested.
 */
package com.bratatra.cliente.ui.screen.register;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import d.w.d.i;
import kotlin.jvm.internal.PropertyReference1Impl;
import d.w.d.o;
import kotlin.reflect.KProperty1;

import ktx.scene2d.FactoryKt;
import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.Scene2DSkin;

public final class RegisterFormComponent extends WidgetBuilder<RegisterFormComponent, RegisterScreen> {
    /**
     * Holds one property reference for the lazy root, created once in the static initializer.
     */
    static final KProperty1[] propertyRefs;
    private final Lazy<KTableWidget> rootDelegate;

    /**
     * Returns the lazy root, building the whole form on the first call. Later calls return the
     * same table.
     */
    private final KTableWidget getRoot() {
        Lazy<KTableWidget> delegate = rootDelegate;
        KProperty1 property = propertyRefs[0];
        return delegate.getValue();
    }

    @Override
    public KTableWidget getActor() {
        return this.getRoot();
    }

    static {
        KProperty1[] refs = new KProperty1[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(o.a(RegisterFormComponent.class), "v", "getV()Lktx/scene2d/KTableWidget;");
        o.a(reference);
        refs[0] = reference;
        propertyRefs = refs;
    }

    public RegisterFormComponent(RegisterScreen c) {
        super(c);
        i.b(c, "c");
        // The table tree is built inside the lazy block, so no widget exists until getActor is
        // first called. getComponent must already return the screen passed in.
        this.rootDelegate = LazyKt.lazy(new Function0<KTableWidget>() {
            @Override
            public final KTableWidget invoke() {
                Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                KTableWidget root = new KTableWidget(skin);
                root.setFillParent(true);
                // getDrawable loads a fresh texture on every call and records it in this builder,
                // so dispose can release it.
                root.background(RegisterFormComponent.this.getDrawable("menu-background"));
                root.defaults().pad(5.0F);
                // top() anchors the form to the upper edge of the full-screen root instead of
                // centering it vertically.
                root.top();
                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                KTableWidget form = new KTableWidget(skin);
                // storeActor places the form in a cell of root, so everything added to the form
                // appears inside the root's background.
                Cell cell = (Cell) root.storeActor(form);
                // The 105-unit top padding pushes the first field below the top of the background.
                form.padTop(105.0F);
                form.defaults().pad(10.0F);
                form.row();

                // The screen receives each widget through its public fields, so submitForm can
                // read their values later.
                RegisterScreen screen = RegisterFormComponent.this.getComponent();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                TextField nameField = new TextField("", skin, "default");
                cell = (Cell) form.storeActor(nameField);
                // Alignment 1 centers the typed text, since libGDX Align.center is 1.
                nameField.setAlignment(1);
                nameField.setMessageText("NOMBRE");
                // The name is capped at 20 characters. The password fields allow 40, the e-mail 70
                // and the PIN 30.
                nameField.setMaxLength(20);
                // fieldWidth goes into the same argument position for the name, e-mail and PIN
                // cells. The password fields and select boxes pass null there.
                Float fieldWidth = 550.0F;
                // form.cell returns the widget it was given, so the screen field holds the
                // TextField itself.
                screen.nameField = form.cell(nameField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                TextField passwordField = new TextField("", skin, "default");
                cell = (Cell) form.storeActor(passwordField);
                passwordField.setAlignment(1);
                passwordField.setMessageText("CONTRASEÑA");
                // Password mode draws every typed character as '*'.
                passwordField.setPasswordMode(true);
                passwordField.setPasswordCharacter('*');
                passwordField.setMaxLength(40);
                screen.passwordField = form.cell(passwordField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                TextField repeatPasswordField = new TextField("", skin, "default");
                cell = (Cell) form.storeActor(repeatPasswordField);
                repeatPasswordField.setAlignment(1);
                repeatPasswordField.setMessageText("REPETIR CONTRASEÑA");
                repeatPasswordField.setPasswordMode(true);
                repeatPasswordField.setPasswordCharacter('*');
                repeatPasswordField.setMaxLength(40);
                screen.repeatPasswordField = form.cell(repeatPasswordField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                TextField emailField = new TextField("", skin, "default");
                cell = (Cell) form.storeActor(emailField);
                emailField.setAlignment(1);
                emailField.setMessageText("E-MAIL");
                emailField.setMaxLength(70);
                screen.emailField = form.cell(emailField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                TextField pinField = new TextField("", skin, "default");
                cell = (Cell) form.storeActor(pinField);
                pinField.setAlignment(1);
                pinField.setMessageText("PIN");
                pinField.setMaxLength(30);
                // Every click on the PIN field shows the PIN warning dialog.
                pinField.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().showPinInfo();
                    }
                });
                screen.pinField = form.cell(pinField, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, fieldWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                // The select box factory adds the box to the form itself
                SelectBox genderBox = FactoryKt.selectBoxOf(form, Array.with(new String[]{"Hombre", "Mujer"}), "default", Scene2DSkin.INSTANCE.getDefaultSkin());
                genderBox.setAlignment(1);
                // Gender is sent as its zero-based index: Hombre is 0 and Mujer is 1.
                screen.genderBox = form.cell(genderBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                // submitForm adds one to the race index, so Humano is sent as 1 and Gnomo as 5.
                SelectBox raceBox = FactoryKt.selectBoxOf(form, Array.with(new String[]{"Humano", "Enano", "Elfo", "Elfo Oscuro", "Gnomo"}), "default", Scene2DSkin.INSTANCE.getDefaultSkin());
                raceBox.setAlignment(1);
                screen.raceBox = form.cell(raceBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                // After submitForm adds one, Arghal is sent as 1, Nix as 2 and Ullathorpe as 3.
                SelectBox classBox = FactoryKt.selectBoxOf(form, Array.with(new String[]{"Arghal", "Nix", "Ullathorpe"}), "default", Scene2DSkin.INSTANCE.getDefaultSkin());
                classBox.setAlignment(1);
                screen.classBox = form.cell(classBox, false, true, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                // The Skills button uses the small text-button style. The create button below uses
                // default.
                KTextButton skillsButton = new KTextButton("Skills", skin, "small");
                cell = (Cell) form.storeActor(skillsButton);
                Float buttonWidth = 350.0F;
                // The 350-unit buttonWidth is applied to both the Skills and create buttons,
                // through cell called on the button itself.
                skillsButton.cell(skillsButton, false, false, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, buttonWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                // Calls openSkills, which opens the panel of keyboardController.
                skillsButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().openSkills();
                    }
                });
                form.row();

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                // Pressing Crear Personaje sends every field's current value through the screen's
                // submitForm.
                KTextButton createButton = new KTextButton("Crear Personaje", skin, "default");
                cell = (Cell) form.storeActor(createButton);
                createButton.cell(createButton, false, false, false,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, buttonWidth, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, false);
                createButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        i.b(event, "event");
                        RegisterFormComponent.this.getComponent().submitForm();
                    }
                });
                // Only root is returned. The form and its widgets are reached through it.
                return root;
            }
        });
    }
}
