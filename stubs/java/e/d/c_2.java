// Stands in for ktx.scene2d.KCheckBox under its obfuscated name (the ktx class is final).
package e.d;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class c_2 extends CheckBox {
    public c_2(String text, Skin skin, String style) {
        super(text, skin, style);
    }
}
