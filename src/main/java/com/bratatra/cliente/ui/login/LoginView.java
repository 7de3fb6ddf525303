/*
 * Builds the login layout as ktx scene2d tables, centred on a form with logo, username, password
 * and connect button. Below it come a clickable register label and a footer with credits and
 * version. The constructor only wraps the building code in a lazy value, so the tree is built on
 * the first getActor call. That build also stores both text fields into the LoginScreen. Clicks
 * and Enter presses call back into the screen's submitLogin and openRegister.
 */
package com.bratatra.cliente.ui.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.util.AppContext;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import d.w.d.j;
import kotlin.jvm.internal.PropertyReference1Impl;
import d.w.d.o;
import kotlin.reflect.KProperty1;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.Scene2DSkin;

public final class LoginView extends WidgetBuilder<LoginView, LoginScreen> {

    /**
     * Built once in the static initializer as a one-entry array holding a reference to a property
     * named v whose getter returns KTableWidget.
     */
    static final KProperty1[] properties;

    static {
        KProperty1[] array = new KProperty1[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(o.a(LoginView.class), "v", "getV()Lktx/scene2d/KTableWidget;");
        o.a(reference);
        array[0] = reference;
        properties = array;
    }

    /**
     * LazyKt.lazy with a single argument uses a synchronized initializer, so RootBuilder runs at
     * most once and each later access returns the same table.
     */
    private final Lazy<KTableWidget> rootLazy;

    private KTableWidget getRoot() {
        return rootLazy.getValue();
    }

    public LoginView(final LoginScreen screen) {
        super(screen);
        AssetLoader assets = (AssetLoader) AppContext.INSTANCE.getContext().b()
                .a(o.a(AssetLoader.class), null, null);

        // builds the login layout on first access
        final class RootBuilder extends j<KTableWidget> implements Function0<KTableWidget> {
            RootBuilder() {
                super(0);
            }

            @Override
            public final KTableWidget invoke() {
                // The root table fills its parent, draws the menu background, pads every cell by 5
                // by default and aligns its content to the top.
                KTableWidget root = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
                root.setFillParent(true);
                root.background(LoginView.this.getDrawable("menu-background"));
                root.defaults().pad(5.0F);
                root.top();

                KTableWidget form = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
                root.storeActor(form);
                form.padTop(145.0F);
                form.defaults().pad(20.0F);
                // The Image starts with the skin's white drawable, which the logo drawable
                // replaces straight away.
                Image logo = new Image(Scene2DSkin.INSTANCE.getDefaultSkin().getDrawable("white"));
                form.storeActor(logo);
                logo.setDrawable(LoginView.this.getDrawable("logo"));
                form.cell(logo, false, false, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null,
                        Float.valueOf(50.0F), null, null, null, null, null, false);
                form.row();

                LoginScreen userScreen = LoginView.this.getComponent();
                TextField username = new TextField("", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                form.storeActor(username);
                // Alignment 1 is Align.center, so both typed text and hint text are centred.
                username.setAlignment(1);
                username.setMessageText("USUARIO");
                // Each field gets its own Enter listener, so Enter pressed in either field submits
                // the login.
                username.addListener(LoginView.this.getComponent().createEnterKeyListener());
                username.setMaxLength(20);
                // This is where the screen's usernameField is set. submitLogin reads it, so
                // submitting before this layout is built would find the field null.
                userScreen.usernameField = form.cell(username, false, true, false, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, Float.valueOf(550.0F), null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, false);
                form.row();

                LoginScreen passwordScreen = LoginView.this.getComponent();
                TextField password = new TextField("", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                form.storeActor(password);
                password.setAlignment(1);
                password.setMessageText("CONTRASE\u00d1A");
                // Password mode with an asterisk makes the field show one star per typed
                // character, for up to 40 characters.
                password.setPasswordMode(true);
                password.setPasswordCharacter('*');
                password.addListener(LoginView.this.getComponent().createEnterKeyListener());
                password.setMaxLength(40);
                passwordScreen.passwordField = form.cell(password, false, true, false, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, false);
                form.row();

                KTextButton connect = new KTextButton("Conectar", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                form.storeActor(connect);
                form.cell(connect, false, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, Float.valueOf(350.0F), null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, false);
                // Clicking the connect button follows the same path as Enter: submitLogin on the
                // owning screen.
                connect.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        LoginView.this.getComponent().submitLogin();
                    }
                });
                root.row();

                Label register = new Label("\u00bfNuevo Usuario?", Scene2DSkin.INSTANCE.getDefaultSkin(), "size2");
                root.storeActor(register);
                // The register label, the credits label and the version label all use this same
                // colour.
                register.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                register.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        LoginView.this.getComponent().openRegister();
                    }
                });
                root.cell(register, false, false, true, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, Float.valueOf(20.0F), null,
                        null, null, null, null, null, null, null, false);
                root.row();

                KTableWidget footer = new KTableWidget(Scene2DSkin.INSTANCE.getDefaultSkin());
                root.storeActor(footer);
                Label credits = new Label("F\u00fariusAO - 2006@2020", Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                footer.storeActor(credits);
                credits.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                footer.row();
                // The version string is shown with a leading v; for example, a getVersion result
                // of 1.2 becomes v1.2.
                String version = "v" + LoginView.this.getComponent().getVersion();
                Label versionLabel = new Label(version, Scene2DSkin.INSTANCE.getDefaultSkin(), "default");
                ((Cell<?>) footer.storeActor(versionLabel)).expandX();
                versionLabel.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                root.cell(footer, false, false, true, null, Boolean.valueOf(true), null, null, null, null, null,
                        null, null, Integer.valueOf(4), null, null, null, Float.valueOf(200.0F), null, null, null, null,
                        null, null, Float.valueOf(120.0F), null, null, null, null, null, null, null, null, false);
                // The finished root is stored by the lazy value and reused by every later getActor
                // call.
                return root;
            }
        }
        rootLazy = LazyKt.lazy(new RootBuilder());
    }

    @Override
    public KTableWidget getActor() {
        return getRoot();
    }
}
