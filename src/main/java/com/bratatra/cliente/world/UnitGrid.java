/*
 * Keeps the current map's units in a fixed array of 10000 slots and mirrors their positions into
 * map cells by writing the unit index as tile id, with 0 meaning empty. stepUnit and moveUnit
 * start an animated one-tile move: clear the old cell, claim the new one, and set offset and
 * velocity for MapUnit.draw to ease back. placeUnit repositions a unit without animation, and
 * spawnUnit moves the player and the overlay's centre tile. removeUnit empties the slot and its
 * cell and lowers highestIndex, while refreshOccupancy rewrites cells for active units.
 */
package com.bratatra.cliente.world;

import com.badlogic.gdx.graphics.Color;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.util.Point;

public class UnitGrid {
    /**
     * Indexes must be below 10000. The loops here start at 1, so slot 0 is never visited by them.
     */
    private MapUnit[] units;
    /**
     * Only lowered here, by removeUnit; increases come through setUnitCount, as for highestIndex
     * through its setter.
     */
    private int unitCount;
    private int highestIndex;
    private MapUnit playerUnit;
    private Constants movementConfig;
    private SoundManager soundEffects;
    private GameSession gameWorld;
    private PlayerHudView hud;

    public UnitGrid() {
        this.movementConfig = f.a.d.a_2.a(Constants.class);
        this.soundEffects = f.a.d.a_2.a(SoundManager.class);
        this.units = new MapUnit[10000];
        this.gameWorld = f.a.d.a_2.a(GameSession.class);
        this.hud = f.a.d.a_2.a(PlayerHudView.class);
    }

    /**
     * True only when the slot holds a unit whose tile lies inside the overlay's visible bounds.
     */
    private boolean isInsideRegion(int index) {
        MapUnit unit = this.units[index];
        if (unit == null) {
            return false;
        } else {
            return this.gameWorld.getOverlay().getVisibleBounds().contains(unit.getGridPosition().getX(), unit.getGridPosition().getY());
        }
    }

    private void playActionSound(int index) {
        MapUnit unit = this.units[index];
        if (unit != null) {
            this.gameWorld.getPlayer().getCharIndex();
            // Unit types 1, 6, 7 and 8 make no sound; other types sound only when inside the
            // visible region.
            boolean silentType = unit.getUnitType() == 1 || unit.getUnitType() > 5 && unit.getUnitType() < 9;
            if (!silentType) {
                if (this.isInsideRegion(index)) {
                    // A sailing unit plays sound 50 instead of footsteps, and a ghost plays
                    // nothing.
                    if (unit.getSailing()) {
                        this.soundEffects.playSoundById(50);
                    } else if (!unit.getGhost() && this.isInsideRegion(index)) {
                        // Alternate between the two step sounds
                        int soundId = unit.getDone() ? 24 : 23;
                        // The toggle lives in each unit's done flag, so every unit keeps its own
                        // alternation.
                        unit.setDone(!unit.getDone());
                        this.soundEffects.playSoundById(soundId);
                    }
                }
            }
        }
    }

    /**
     * With create false a missing slot returns null. getUnit uses that form, so its callers get
     * null for an empty slot.
     */
    public MapUnit getOrCreateUnit(int index, boolean create) {
        if (this.units[index] == null && create) {
            this.units[index] = new MapUnit();
        }

        return this.units[index];
    }

    /**
     * Walks indexes 1 to the highest index that getHotbar() reports, removing every one that holds
     * a unit there.
     */
    public void removeAllUnits() {
        int highest = this.gameWorld.getHotbar().getHighestIndex();
        for(int index = 1; index <= highest; ++index) {
            if (this.gameWorld.getHotbar().getUnit(index) != null) {
                this.removeUnit(index);
            }
        }

    }

    public void removeUnit(int index) {
        MapUnit unit = this.units[index];
        if (unit != null) {
            // active is cleared first so the walk-back loop below also passes over this
            // still-filled slot.
            unit.setActive(false);
            if (index == this.highestIndex) {
                // Walk back to the last slot that still holds an active unit
                while (this.highestIndex > 0 && (this.units[this.highestIndex] == null || !this.units[this.highestIndex].getActive())) {
                    --this.highestIndex;
                }
            }

            this.gameWorld.getCurrentMap().getCell((int)unit.getGridPosition().getX(), (int)unit.getGridPosition().getY()).setTileId(0);
            this.units[index] = null;
            // An empty slot is ignored, so removing the same index twice lowers unitCount only
            // once.
            --this.unitCount;
        }
    }

    /**
     * getUnit does not create, so the slot must already hold a unit. A unit whose name is empty
     * becomes playerUnit.
     */
    public void setUnitLabel(int index, String text, Color color) {
        MapUnit unit = this.getUnit(index);
        unit.setNameLabel(text, color);
        if (unit.getNameText().length() == 0) {
            this.playerUnit = unit;
        }

    }

    public void stepUnit(int index, Constants.Direction direction) {
        MapUnit unit = this.units[index];
        // Example: with stepX 32 and a delta of (1, 0), offset X becomes -32 and velocity (1, 0).
        // The unit is drawn one tile back and slides into its new cell.
        Point delta = Point.fromDirection(direction);
        Point target = unit.getGridPosition().add(delta);
        // The old cell is cleared before the new one is claimed, so a zero delta still leaves the
        // index in the cell.
        this.gameWorld.getCurrentMap().getCell((int)unit.getGridPosition().getX(), (int)unit.getGridPosition().getY()).setTileId(0);
        this.gameWorld.getCurrentMap().getCell((int)target.getX(), (int)target.getY()).setTileId(index);
        unit.setGridPosition(target);
        unit.setDirection(direction);
        unit.getOffset().setX(this.movementConfig.getStepX() * -1 * delta.getX());
        unit.getOffset().setY(this.movementConfig.getStepY() * -1 * delta.getY());
        unit.setVelocity(delta);
        unit.setMoving(true);
        this.playActionSound(index);
    }

    public void spawnUnit(int x, int y) {
        PlayerStats player = this.gameWorld.getPlayer();
        float cursorX = this.gameWorld.getOverlay().getCenterTile().getX();
        float cursorY = this.gameWorld.getOverlay().getCenterTile().getY();
        // A centre tile with 0 on either axis counts as unset, and its cell is left alone.
        if (cursorX != 0.0F && cursorY != 0.0F) {
            this.gameWorld.getCurrentMap().getCell((int)cursorX, (int)cursorY).setTileId(0);
        }

        Point cursor = this.gameWorld.getOverlay().getCenterTile();
        float newX = x;
        float newY = y;
        // The overlay's centre tile Point is updated in place rather than replaced.
        cursor.set(newX, newY);
        this.hud.setMapPosition(this.gameWorld.getCurrentMap().getName(), this.gameWorld.getCurrentMap().getMapId(), x, y);
        // The player's slot is the one indexed by getCharIndex(), and that slot must already hold a
        // unit.
        this.gameWorld.getCurrentMap().getCell(x, y).setTileId(player.getCharIndex());
        this.units[player.getCharIndex()].setGridPosition(new Point(newX, newY));
    }

    public void moveUnit(int index, int x, int y) {
        MapUnit unit = this.units[index];
        this.gameWorld.getCurrentMap().getCell((int)unit.getGridPosition().getX(), (int)unit.getGridPosition().getY()).setTileId(0);
        this.gameWorld.getCurrentMap().getCell(x, y).setTileId(index);
        // The direction comes from the target: each delta is reduced to its sign, so a jump of (3,
        // -2) becomes (1, -1).
        int deltaX = x - (int)unit.getGridPosition().getX();
        int deltaY = y - (int)unit.getGridPosition().getY();
        if (deltaX != 0) {
            deltaX /= Math.abs(deltaX);
        }

        if (deltaY != 0) {
            deltaY /= Math.abs(deltaY);
        }

        Constants.Direction direction = Point.toDirection(new Point((float)deltaX, (float)deltaY));
        // When toDirection gives null, the cell writes above stay in place but the unit's
        // position, direction and animation are left as they were.
        if (direction != null) {
            unit.getGridPosition().setX(x);
            unit.getGridPosition().setY(y);
            unit.setDirection(direction);
            unit.getOffset().setX(this.movementConfig.getStepX() * -1 * deltaX);
            unit.getOffset().setY(this.movementConfig.getStepY() * -1 * deltaY);
            unit.getVelocity().setX((float)deltaX);
            unit.getVelocity().setY((float)deltaY);
            unit.setMoving(true);
            this.playActionSound(index);
        }
    }

    public void placeUnit(int index, int x, int y, int directionNumber) {
        MapUnit unit = this.units[index];
        if (unit != null) {
            float oldX = unit.getGridPosition().getX();
            float oldY = unit.getGridPosition().getY();
            // As in spawnUnit, a position with 0 on either axis counts as unset and its cell is
            // not cleared.
            if (oldX != 0.0F && oldY != 0.0F) {
                this.gameWorld.getCurrentMap().getCell((int)oldX, (int)oldY).setTileId(0);
            }

            this.gameWorld.getCurrentMap().getCell(x, y).setTileId(index);
            unit.getGridPosition().set(x, y);
            unit.setMoving(false);
            unit.getOffset().set(0.0F, 0.0F);
            // directionNumber is 1-based: 1 selects the first Direction constant.
            unit.setDirection(Constants.Direction.values()[directionNumber - 1]);
        }
    }

    public MapUnit getUnit(int index) {
        return this.getOrCreateUnit(index, false);
    }

    public int getHighestIndex() {
        return this.highestIndex;
    }

    public MapUnit getPlayerUnit() {
        return this.playerUnit;
    }

    public void setHighestIndex(int highestIndex) {
        this.highestIndex = highestIndex;
    }

    public int getUnitCount() {
        return this.unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    /**
     * Only writes cells for active units and clears none, so it adds occupancy without removing
     * any.
     */
    public void refreshOccupancy() {
        int highest = this.gameWorld.getHotbar().getHighestIndex();
        for(int index = 1; index <= highest; ++index) {
            MapUnit unit = this.gameWorld.getHotbar().getUnit(index);
            if (unit != null && unit.getActive()) {
                this.gameWorld.getCurrentMap().getCell((int)unit.getGridPosition().getX(), (int)unit.getGridPosition().getY()).setTileId(index);
            }
        }

    }
}
