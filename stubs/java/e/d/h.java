// Stands in for ktx.scene2d.KTableWidget under its obfuscated name (the ktx class is final).
package e.d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class h extends Table {
    public h(Skin skin) {
        super(skin);
    }

    /** storeActor: adds the actor and keeps its cell as the actor's user object. */
    public <T extends Actor> Cell<T> b(T actor) {
        Cell<T> cell = add(actor);
        actor.setUserObject(cell);
        return cell;
    }
}
