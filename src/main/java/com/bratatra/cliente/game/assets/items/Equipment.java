package com.bratatra.cliente.game.assets.items;

import com.bratatra.cliente.assets.cache.SlotCounts;
import com.bratatra.cliente.util.Point;

/**
 * Direction counts plus the offset the head is drawn at, x and y of one Point.
 */
public class Equipment extends SlotCounts {
    private Point headOffset;
    public Equipment() {
        headOffset = new Point();
    }

    public void setHeadOffsetX(int headOffsetX) {
        headOffset.setX(headOffsetX);
    }
    public Point getHeadOffset() {
        return headOffset;
    }
    public void setHeadOffsetY(int headOffsetY) {
        headOffset.setY(headOffsetY);
    }
}
