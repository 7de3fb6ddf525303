// Stands in for ktx.app.KtxGame under its obfuscated name; hands on to the served KtxGame.
package e.b;

import com.badlogic.gdx.Screen;

import ktx.app.KtxGame;

public class c_2<S extends Screen> extends KtxGame<S> {
    /** addScreen. */
    public <T extends S> void a(Class<T> type, T screen) {
        addScreen(type, screen);
    }

    /** setScreen. */
    public <T extends S> void c(Class<T> type) {
        setScreen(type);
    }

    /** getShownScreen. */
    public S a() {
        return getShownScreen();
    }
}
