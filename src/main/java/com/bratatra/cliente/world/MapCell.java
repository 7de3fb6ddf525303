/*
 * Stores one map tile: its ground and upper graphic layers, an optional object, a blocked flag,
 * trigger flags and a tile id that GameMap.canMoveTo uses to look up the unit on it.
 */
package com.bratatra.cliente.world;

import com.bratatra.cliente.render.AnimationState;

public class MapCell {
    private int tileId;
    private boolean blocked;
    private int flags;
    private AnimationState[] layers;
    private AnimationState object;

    public MapCell() {
        // Index 0 is the ground layer GameMap fills for every cell, 1 to 3 the upper layers; any
        // other index throws ArrayIndexOutOfBoundsException.
        layers = new AnimationState[4];
        object = null;
    }

    public int getTileId() {
        return tileId;
    }

    public AnimationState getLayer(int layer) {
        return layers[layer];
    }

    public void setLayer(int layer, AnimationState grh) {
        layers[layer] = grh;
    }

    public void setObject(AnimationState obj) {
        object = obj;
    }

    public void setBlocked(boolean value) {
        blocked = value;
    }

    public AnimationState getObject() {
        return object;
    }

    public void setTileId(int value) {
        tileId = value;
    }

    public int getFlags() {
        return flags;
    }

    public void resetFlags(int value)
    {
        // The value is not stored.
    }

    public void setFlags(int value) {
        flags = value;
    }

    public boolean isWater() {
        // Throws NullPointerException if layer 0 was never set. Example: index 1510 with layer 1
        // empty is water; the same index with layer 1 set is not.
        short grh = layers[0].getGrhIndex();
        boolean flag = ((grh >= 1505) && (grh <= 1520))
                || ((grh >= 5665) && (grh <= 5680))
                || ((grh >= 13547) && (grh <= 13562));
        return flag && (layers[1] == null);
    }

    public boolean isBlocked() {
        return blocked;
    }

}
