// Stands in for ktx.scene2d.KButton under its obfuscated name (the ktx class is final).
package e.d;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class b_2 extends Button {
    public b_2(Skin skin, String style) {
        super(skin, style);
    }
}
