// Stands in for ktx.actors (ActionsKt.then) under its obfuscated name; hands on to libGDX Actions.
package e.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class a_2 {
    private a_2() {
    }

    /** first then second. */
    public static SequenceAction a(Action first, Action second) {
        return Actions.sequence(first, second);
    }
}
