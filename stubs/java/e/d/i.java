// Stands in for ktx.scene2d.KTextButton under its obfuscated name (the ktx class is final).
package e.d;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class i extends TextButton {
    public i(String text, Skin skin, String style) {
        super(text, skin, style);
    }
}
