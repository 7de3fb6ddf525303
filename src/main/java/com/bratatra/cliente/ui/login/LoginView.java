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

import d.w.d.j;
import d.w.d.l;
import d.w.d.o;
import d.z.g;

import e.d.h;

/**
 * Builds the login layout for LoginScreen and also sets that screen's username and password
 * fields.
 */
public final class LoginView extends WidgetBuilder<LoginView, LoginScreen> {

    static final g[] properties;

    static {
        g[] array = new g[1];
        // The descriptor names a getter "getV" returning a KTableWidget; index 0 is the only
        // entry.
        l reference = new l(o.a(LoginView.class), "v", "getV()Lktx/scene2d/KTableWidget;");
        o.a(reference);
        array[0] = reference;
        properties = array;
    }

    private final d.e_2 rootLazy;

    private h getRoot() {
        return (h) rootLazy.a();
    }

    /**
     * The constructor only hands a RootBuilder to rootLazy; the layout is built later, through
     * getActor.
     */
    public LoginView(final LoginScreen screen) {
        super(screen);
        AssetLoader assets = (AssetLoader) AppContext.INSTANCE.getContext().b()
                .a(o.a(AssetLoader.class), null, null);

        // builds the login layout on first access
        final class RootBuilder extends j<h> implements d.w.c.a_2<h> {
            RootBuilder() {
                super(0);
            }

            @Override
            public final h c() {
                h root = new h(e.d.l.c.a());
                // Setting defaults before adding cells matters: table defaults apply only to cells
                // created afterwards.
                root.setFillParent(true);
                root.background(LoginView.this.getDrawable("menu-background"));
                root.defaults().pad(5.0F);
                root.top();

                h form = new h(e.d.l.c.a());
                root.b(form);
                // The form sits 145 units below the top edge, and each of its cells gets 20 units
                // of padding.
                form.padTop(145.0F);
                form.defaults().pad(20.0F);
                Image logo = new Image(e.d.l.c.a().getDrawable("white"));
                form.b(logo);
                logo.setDrawable(LoginView.this.getDrawable("logo"));
                e.d.g.a_2.a(form, logo, false, false, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null,
                        Float.valueOf(50.0F), null, null, null, null, null, false, -67108865, 1, null);
                form.row();

                LoginScreen userScreen = LoginView.this.getComponent();
                TextField username = new TextField("", e.d.l.c.a(), "default");
                form.b(username);
                // Alignment 1 centers the text and the placeholder.
                username.setAlignment(1);
                username.setMessageText("USUARIO");
                username.addListener(LoginView.this.getComponent().createEnterKeyListener());
                // Once 20 characters are entered, further typing is ignored; the password field
                // allows 40.
                username.setMaxLength(20);
                // submitLogin reads this field, so it must be set before the user can press Enter
                // or Conectar.
                userScreen.usernameField = (TextField) e.d.g.a_2.a(form, username, false, true, false, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, Float.valueOf(550.0F), null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, false, -65539, 1,
                        null);
                form.row();

                LoginScreen passwordScreen = LoginView.this.getComponent();
                TextField password = new TextField("", e.d.l.c.a(), "default");
                form.b(password);
                password.setAlignment(1);
                password.setMessageText("CONTRASE\u00d1A");
                // Only the display is masked with '*'; getText still returns the plain text that
                // submitLogin sends.
                password.setPasswordMode(true);
                password.setPasswordCharacter('*');
                password.addListener(LoginView.this.getComponent().createEnterKeyListener());
                password.setMaxLength(40);
                passwordScreen.passwordField = (TextField) e.d.g.a_2.a(form, password, false, true, false, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, false, -3, 1, null);
                form.row();

                e.d.i connect = new e.d.i("Conectar", e.d.l.c.a(), "default");
                form.b(connect);
                e.d.g.a_2.a(form, connect, false, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, Float.valueOf(350.0F), null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, false, -65537, 1, null);
                // Clicking Conectar and pressing Enter in either field both end in submitLogin.
                connect.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        LoginView.this.getComponent().submitLogin();
                    }
                });
                root.row();

                Label register = new Label("\u00bfNuevo Usuario?", e.d.l.c.a(), "size2");
                root.b(register);
                // The same color is set on three labels here; change all three together.
                register.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                register.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        LoginView.this.getComponent().openRegister();
                    }
                });
                e.d.g.a_2.a(root, register, false, false, true, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, Float.valueOf(20.0F), null,
                        null, null, null, null, null, null, null, false, -8388613, 1, null);
                root.row();

                h footer = new h(e.d.l.c.a());
                root.b(footer);
                Label credits = new Label("F\u00fariusAO - 2006@2020", e.d.l.c.a(), "default");
                footer.b(credits);
                credits.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                footer.row();
                // The version is read once, when the layout is built; later changes are not shown.
                String version = "v" + LoginView.this.getComponent().getVersion();
                Label versionLabel = new Label(version, e.d.l.c.a(), "default");
                ((Cell<?>) footer.b(versionLabel)).expandX();
                versionLabel.setColor(new Color(0.7647059F, 0.6627451F, 0.4627451F, 1.0F));
                e.d.g.a_2.a(root, footer, false, false, true, null, Boolean.valueOf(true), null, null, null, null, null,
                        null, null, Integer.valueOf(4), null, null, null, Float.valueOf(200.0F), null, null, null, null,
                        null, null, Float.valueOf(120.0F), null, null, null, null, null, null, null, null, false,
                        -8458261, 1, null);
                return root;
            }
        }
        rootLazy = d.f_2.a(new RootBuilder());
    }

    @Override
    public h getActor() {
        return getRoot();
    }
}
