package com.bratatra.cliente.game.assets.items;

import com.bratatra.cliente.assets.cache.SlotCounts;
import com.bratatra.cliente.util.Point;

/**
 * Direction counts plus bonuses, with attack stored as x and defense as y of one Point.
 */
public class Equipment extends SlotCounts {
    private Point bonuses;
    public Equipment() {
        bonuses = new Point();
    }

    public void setAttackBonus(int attackBonus) {
        bonuses.setX(attackBonus);
    }
    public Point getBonuses() {
        return bonuses;
    }
    public void setDefenseBonus(int defenseBonus) {
        bonuses.setY(defenseBonus);
    }
}
