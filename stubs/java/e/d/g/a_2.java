// Stands in for ktx.scene2d.KTable's cell(...) with defaults under its obfuscated name: applies
// the given settings to the cell kept as the actor's user object.
package e.d.g;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class a_2 {
    private a_2() {
    }

    public static <T extends Actor> T a(Table table, T actor, boolean grow, boolean growX,
            boolean growY, Boolean expand, Boolean expandX, Boolean expandY, Boolean fill,
            Boolean fillX, Boolean fillY, Boolean uniform, Boolean uniformX, Boolean uniformY,
            Integer align, Integer colspan, Float width, Float minWidth, Float preferredWidth,
            Float maxWidth, Float height, Float minHeight, Float preferredHeight, Float maxHeight,
            Float pad, Float padTop, Float padLeft, Float padRight, Float padBottom, Float space,
            Float spaceTop, Float spaceLeft, Float spaceRight, Float spaceBottom, boolean row,
            int mask1, int mask2, Object marker) {
        Object userObject = actor.getUserObject();
        if (!(userObject instanceof Cell)) {
            throw new IllegalStateException("This actor has no declared Cell.");
        }
        Cell<?> cell = (Cell<?>) userObject;
        if (grow) cell.grow();
        if (growX) cell.growX();
        if (growY) cell.growY();
        if (expand != null || expandX != null || expandY != null) {
            cell.expand(either(expandX, expand), either(expandY, expand));
        }
        if (fill != null || fillX != null || fillY != null) {
            cell.fill(either(fillX, fill), either(fillY, fill));
        }
        if (uniform != null || uniformX != null || uniformY != null) {
            cell.uniform(either(uniformX, uniform), either(uniformY, uniform));
        }
        if (align != null) cell.align(align);
        if (colspan != null) cell.colspan(colspan);
        if (width != null) cell.width(width);
        if (minWidth != null) cell.minWidth(minWidth);
        if (preferredWidth != null) cell.prefWidth(preferredWidth);
        if (maxWidth != null) cell.maxWidth(maxWidth);
        if (height != null) cell.height(height);
        if (minHeight != null) cell.minHeight(minHeight);
        if (preferredHeight != null) cell.prefHeight(preferredHeight);
        if (maxHeight != null) cell.maxHeight(maxHeight);
        if (pad != null) cell.pad(pad);
        if (padTop != null) cell.padTop(padTop);
        if (padLeft != null) cell.padLeft(padLeft);
        if (padRight != null) cell.padRight(padRight);
        if (padBottom != null) cell.padBottom(padBottom);
        if (space != null) cell.space(space);
        if (spaceTop != null) cell.spaceTop(spaceTop);
        if (spaceLeft != null) cell.spaceLeft(spaceLeft);
        if (spaceRight != null) cell.spaceRight(spaceRight);
        if (spaceBottom != null) cell.spaceBottom(spaceBottom);
        if (row) cell.row();
        return actor;
    }

    private static boolean either(Boolean own, Boolean shared) {
        return own != null ? own : shared != null && shared;
    }
}
