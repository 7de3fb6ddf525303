package com.bratatra.cliente.game.assets.items;

import com.bratatra.cliente.util.Point;
import com.bratatra.cliente.render.AnimationState;

/**
 * Effect record whose bonus Point holds health as x and mana as y.
 */
public class Consumable {

    private int id;
    private Point bonuses;

    public Consumable() {
        bonuses = new Point();
    }

    /**
     * Only the id is passed on; the bonuses are not part of the result.
     */
    public AnimationState toItemRef() {
        return new AnimationState(id);
    }

    public void setId(int id) {
        this.id = id;
    }
    public Point getBonuses() {
        return bonuses;
    }
    public void setHealthBonus(int healthBonus) {
        bonuses.setX(healthBonus);
    }
    public void setManaBonus(int manaBonus) {
        bonuses.setY(manaBonus);
    }
    
    
}
