// Stands in for ktx.scene2d.FactoryKt (selectBoxOf with defaults) under its obfuscated name.
package e.d;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public final class a_2 {
    private a_2() {
    }

    /**
     * Builds a select box holding the items and adds it to the table. A null style or skin takes
     * "default" and the default skin.
     */
    public static <I> SelectBox<I> a(h table, Array<I> items, String style, Skin skin, int mask,
            Object marker) {
        SelectBox<I> box = new SelectBox<I>(skin != null ? skin : l.c.a(),
                style != null ? style : "default");
        table.b(box);
        if (items != null && items.size > 0) box.setItems(items);
        return box;
    }
}
