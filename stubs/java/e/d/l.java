// Stands in for ktx.scene2d.Scene2DSkin under its obfuscated name; hands on to the served
// Scene2DSkin, so both names share one default skin.
package e.d;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import ktx.scene2d.Scene2DSkin;

public final class l {
    public static final l c = new l();

    private l() {
    }

    /** getDefaultSkin. */
    public Skin a() {
        return Scene2DSkin.INSTANCE.getDefaultSkin();
    }

    /** setDefaultSkin. */
    public void a(Skin skin) {
        Scene2DSkin.INSTANCE.setDefaultSkin(skin);
    }
}
