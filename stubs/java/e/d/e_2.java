// Stands in for ktx.scene2d.KScrollPane under its obfuscated name (the ktx class is final).
package e.d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class e_2 extends ScrollPane {
    public e_2(Skin skin, String style) {
        super(null, skin, style);
    }

    /** storeActor: a scroll pane holds one actor, so the actor becomes its widget. */
    public <T extends Actor> T b(T actor) {
        setActor(actor);
        return actor;
    }

    /** Sets the pane's actor. */
    public void add(Actor actor) {
        setActor(actor);
    }
}
