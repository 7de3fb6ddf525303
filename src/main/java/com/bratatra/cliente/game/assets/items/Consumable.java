package com.bratatra.cliente.game.assets.items;

import com.bratatra.cliente.util.Point;
import com.bratatra.cliente.render.AnimationState;

/**
 * Effect record: its grh id and the offset it is drawn at, x and y.
 */
public class Consumable {

    private int id;
    private Point offset;

    public Consumable() {
        offset = new Point();
    }

    /**
     * Only the id is passed on; the offset is not part of the result.
     */
    public AnimationState toItemRef() {
        return new AnimationState(id);
    }

    public void setId(int id) {
        this.id = id;
    }
    public Point getOffset() {
        return offset;
    }
    public void setOffsetX(int offsetX) {
        offset.setX(offsetX);
    }
    public void setOffsetY(int offsetY) {
        offset.setY(offsetY);
    }
    
    
}
