/*
 * Holds one map unit's tile position, pixel offset within the tile and per-direction animation
 * frames for each equipment slot, and draws it. The slot setters look an id up in a registry and
 * keep its frames, or null when the id is unknown; setFx does the same for one effect sprite.
 * UnitGrid starts a step by setting offset to minus one step and velocity to the step direction.
 * draw then eases offset back to zero, clears each velocity axis as it arrives, and switches
 * frames between walking and standing. drawNameLabel is a separate pass that draws the speech
 * bubble or drops it.
 */
package com.bratatra.cliente.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.assets.cache.ColorPalette;
import com.bratatra.cliente.assets.cache.SlotCounts;
import com.bratatra.cliente.assets.cache.TextFont;
import com.bratatra.cliente.game.assets.items.Consumable;
import com.bratatra.cliente.game.assets.items.ConsumableTable;
import com.bratatra.cliente.game.assets.items.EquipmentLoader;
import com.bratatra.cliente.game.assets.items.EquipmentTable;
import com.bratatra.cliente.render.AnimationState;
import com.bratatra.cliente.render.RenderStyle;
import com.bratatra.cliente.render.Renderer;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.util.Point;
import org.koin.core.qualifier.QualifierKt;

public class MapUnit {
    /**
     * Tile coordinates on the current map; UnitGrid casts them to int to address map cells.
     */
    private Point gridPosition;
    /**
     * Per-axis step direction, each part -1, 0 or 1 as UnitGrid sets it; an axis stays nonzero
     * until draw brings offset on that axis back to 0.
     */
    private Point velocity;
    /**
     * While true, draw keeps the weapon in frame type 1 until more than 150 ms have passed since
     * flashStartTime.
     */
    private boolean flashing;
    private long flashStartTime;
    /**
     * Pixel displacement from the tile's screen position; set to minus one step when a move starts
     * and returned to 0 by draw.
     */
    private Point offset;
    private Constants.Direction direction;
    private int unitType;
    private EquipmentTable bodyRegistry;
    private ConsumableTable fxRegistry;
    private EquipmentLoader headRegistry;
    private EquipmentLoader helmetRegistry;
    private EquipmentLoader weaponRegistry;
    private EquipmentLoader shieldRegistry;
    private Constants movementConfig;
    private ColorPalette nameStyleRegistry;
    private GameSession gameWorld;
    private String nameText;
    private String titleText;
    private int fxId;
    private int bodyType;
    /**
     * One entry per Direction, indexed by its ordinal, like the other frame arrays; null when the
     * body id is unknown.
     */
    private AnimationState[] bodyFrames;
    private AnimationState sprite;
    private boolean active;
    private boolean hidden;
    private int headId;
    private AnimationState[] headFrames;
    private boolean ghost;
    private SpeechBubble nameLabel;
    private AnimationState[] helmetFrames;
    private boolean sailing;
    private AnimationState[] shieldFrames;
    private AnimationState[] weaponFrames;
    private boolean moving;
    private boolean done;

    /**
     * Every collaborator is fetched once, at construction; the four EquipmentLoader instances are
     * told apart by Koin qualifiers named head, helmet, weapon and shield.
     */
    public MapUnit() {
        this.gridPosition = new Point();
        this.velocity = new Point();
        this.offset = new Point();
        // Empty strings rather than null, because draw and drawNameLabel call length() on both
        // texts.
        this.nameText = "";
        this.titleText = "";
        this.bodyRegistry = f.a.d.a_2.a(EquipmentTable.class);
        this.fxRegistry = f.a.d.a_2.a(ConsumableTable.class);
        this.headRegistry = f.a.d.a_2.a(EquipmentLoader.class, QualifierKt.named("head"));
        this.helmetRegistry = f.a.d.a_2.a(EquipmentLoader.class, QualifierKt.named("helmet"));
        this.weaponRegistry = f.a.d.a_2.a(EquipmentLoader.class, QualifierKt.named("weapon"));
        this.shieldRegistry = f.a.d.a_2.a(EquipmentLoader.class, QualifierKt.named("shield"));
        this.movementConfig = f.a.d.a_2.a(Constants.class);
        this.nameStyleRegistry = f.a.d.a_2.a(ColorPalette.class);
        this.gameWorld = f.a.d.a_2.a(GameSession.class);
    }

    public int getUnitType() {
        return this.unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    /**
     * An unknown id clears the sprite and stores 0. Since only this method sets fxId and sprite,
     * a nonzero fxId always comes with a sprite. loops is narrowed to short.
     */
    public void setFx(int fxId, int loops) {
        Consumable consumable = this.fxRegistry.getItem(fxId);
        if (consumable != null) {
            this.sprite = consumable.toItemRef();
            this.sprite.setFrameCount((short)loops);
        } else {
            this.sprite = null;
            fxId = 0;
        }

        this.fxId = fxId;
    }

    /**
     * Besides drawing, each call advances the step offset, frame types, the flash timer and the
     * effect's lifetime. So every call moves the unit one more scaled step toward its tile.
     */
    public void draw(Batch batch, float x, float y, RenderStyle style) {
        boolean walking = false;
        // The direction must be set before the first draw. Its ordinal picks one AnimationState
        // from each slot array.
        int dir = this.getDirection().ordinal();
        boolean reachedEnd;
        boolean reachedEndReverse;
        // Walking only while moving is set and at least one velocity axis is nonzero. Once both
        // axes reach 0, the branch below resets the frames and clears moving.
        if (this.getMoving() && (this.getVelocity().getX() != 0.0F || this.getVelocity().getY() != 0.0F)) {
            // The body switches to walking only if its animation has a positive speed; a
            // zero-speed body keeps its current frame type.
            if (this.getBodyFrames() != null && this.getBodyFrames()[dir].getSpeed() > 0.0F) {
                this.getBodyFrames()[dir].setFrameType((byte)1);
            }

            if (this.getWeaponFrames() != null) {
                this.getWeaponFrames()[dir].setFrameType((byte)1);
            }

            if (this.getShieldFrames() != null) {
                this.getShieldFrames()[dir].setFrameType((byte)1);
            }

            if (this.getVelocity().getX() != 0.0F) {
                // Offset moves toward 0 by moveStep × velocity × delta scale. Example with step
                // 32, moveStep 4 and delta scale 1, moving right: offset goes -32, -28, … 0, and
                // the check below then snaps it to 0 and clears velocity X.
                this.getOffset().setX(this.getOffset().getX() + this.movementConfig.getMoveStep() * this.getVelocity().getX() * Renderer.getDeltaScale());
                // The tests compare with exactly 1 and -1, so velocity parts must be unit values.
                // A step that overshoots past 0 is snapped back to 0.
                reachedEnd = this.getVelocity().getX() == 1.0F && this.getOffset().getX() >= 0.0F;
                reachedEndReverse = this.getVelocity().getX() == -1.0F && this.getOffset().getX() <= 0.0F;
                if (reachedEnd || reachedEndReverse) {
                    this.getOffset().setX(0.0F);
                    this.getVelocity().setX(0.0F);
                }
            }

            if (this.getVelocity().getY() != 0.0F) {
                this.getOffset().setY(this.getOffset().getY() + this.movementConfig.getMoveStep() * this.getVelocity().getY() * Renderer.getDeltaScale());
                reachedEnd = this.getVelocity().getY() == 1.0F && this.getOffset().getY() >= 0.0F;
                reachedEndReverse = this.getVelocity().getY() == -1.0F && this.getOffset().getY() <= 0.0F;
                if (reachedEnd || reachedEndReverse) {
                    this.getOffset().setY(0.0F);
                    this.getVelocity().setY(0.0F);
                }
            }

            // Set even on the draw where both axes have just reached 0; the standing reset happens
            // on the following draw.
            walking = true;
        }

        // Standing sets frame type 0 and counter 1 on every slot. The weapon is skipped while
        // flashing so the block below can keep it animating.
        if (!walking) {
            if (this.getBodyFrames() != null) {
                this.getBodyFrames()[dir].setFrameType((byte)0);
                this.getBodyFrames()[dir].setFrameCounter(1.0F);
            }

            if (this.getWeaponFrames() != null && !this.flashing) {
                this.getWeaponFrames()[dir].setFrameType((byte)0);
                this.getWeaponFrames()[dir].setFrameCounter(1.0F);
            }

            if (this.getShieldFrames() != null) {
                this.getShieldFrames()[dir].setFrameType((byte)0);
                this.getShieldFrames()[dir].setFrameCounter(1.0F);
            }

            // moving is cleared only here, so the unit counts as moving until a draw finds both
            // velocity axes at 0.
            this.setMoving(false);
        }

        // Keep the weapon animating for a short while after a flash; without a weapon only the
        // timer runs.
        if (this.flashing) {
            if (this.getWeaponFrames() != null) {
                this.getWeaponFrames()[dir].setFrameType((byte)1);
            }
            // Example: setFlashing at t = 1000 ms keeps the flash through t = 1150 and ends it on
            // the first draw after that.
            if (TimeUtils.millis() - this.flashStartTime > 150L) {
                this.flashing = false;
            }
        }

        // Rounding puts every layer on whole pixels; all the layers and the effect use this
        // adjusted x and y.
        x += Math.round(this.getOffset().getX());
        y += Math.round(this.getOffset().getY());
        Point bodyOffset;
        if (this.getBodyFrames() != null) {
            // Head and helmet are drawn at the body type's head offset. Without body frames they
            // sit at the unit origin.
            bodyOffset = this.bodyRegistry.getItem(this.getBodyType()).getHeadOffset();
        } else {
            bodyOffset = new Point();
        }

        // hidden suppresses the body, equipment and text, but not the effect drawn after this
        // block.
        if (!this.getHidden()) {
            if (this.getBodyFrames() != null) {
                // Drawn in order body, head, helmet, weapon, shield, then text, so each later
                // layer is drawn over the earlier ones.
                Renderer.drawAnimation(batch, this.getBodyFrames()[dir], x, y, style);
            }

            if (this.getHeadFrames() != null) {
                Renderer.drawAnimation(batch, this.getHeadFrames()[dir], bodyOffset.getX() + x, bodyOffset.getY() + y, style);
            }

            if (this.getHelmetFrames() != null) {
                Renderer.drawAnimation(batch, this.getHelmetFrames()[dir], bodyOffset.getX() + x, bodyOffset.getY() + y, style);
            }

            if (this.getWeaponFrames() != null) {
                Renderer.drawAnimation(batch, this.getWeaponFrames()[dir], x, y, style);
            }

            if (this.getShieldFrames() != null) {
                Renderer.drawAnimation(batch, this.getShieldFrames()[dir], x, y, style);
            }

            if (this.getNameText().length() > 0 || this.getTitleText().length() > 0) {
                // One font and one palette colour, chosen by unitType, serve both the name and the
                // title.
                TextFont font = new TextFont("tahoma-13bb");
                font.setColor(this.nameStyleRegistry.getColor(this.getUnitType()));
                if (this.getNameText().length() > 0) {
                    Renderer.drawText(batch, this.getNameText(), x + 16.0F, 35.0F + y, font);
                }

                if (this.getTitleText().length() > 0) {
                    Renderer.drawText(batch, this.getTitleText(), 16.0F + x, 50.0F + y, font);
                }
            }
        }

        // A nonzero fxId means setFx stored a sprite, so getSprite() is non-null here. The
        // registry is looked up again only to read the effect's draw offset.
        if (this.getFxId() != 0) {
            float savedScale = style.getScaleX();
            // Only scaleX is widened to 1.8 for the effect, and it is restored straight
            // afterwards, so the caller's style comes back unchanged.
            style.setScaleX(1.8F);
            Consumable consumable = this.fxRegistry.getItem(this.getFxId());
            Renderer.drawAnimation(batch, this.getSprite(), x + consumable.getOffset().getX(), y + consumable.getOffset().getY(), style);
            style.setScaleX(savedScale);
            // When the sprite's frame type has dropped to 0 the effect is over. setFx(0, 0) stores
            // fxId 0, so this block does not run on later draws.
            reachedEnd = this.getSprite().getFrameType() == 0;
            if (reachedEnd) {
                this.setFx(0, 0);
            }
        }

    }

    public void setDirection(Constants.Direction direction) {
        this.direction = direction;
    }

    /**
     * The Point itself is stored, not copied, and draw changes its parts in place as the step
     * completes.
     */
    public void setVelocity(Point velocity) {
        this.velocity = velocity;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setNameLabel(String text, Color color) {
        this.nameLabel = new SpeechBubble(text, color);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * An unknown id stores bodyType 0 with null frames, so draw skips the body and places head and
     * helmet at a zero offset.
     */
    public void setBodyType(int bodyType) {
        SlotCounts counts = this.bodyRegistry.getItem(bodyType);
        if (counts != null) {
            this.bodyFrames = counts.buildCounters();
        } else {
            this.bodyFrames = null;
            bodyType = 0;
        }

        this.bodyType = bodyType;
    }

    /**
     * Works out the position the same way draw does: rounded offset plus the body's head offset.
     * The bubble is then placed 16 px right of that anchor.
     */
    public void drawNameLabel(Batch batch, float x, float y, RenderStyle style) {
        x += Math.round(this.getOffset().getX());
        y += Math.round(this.getOffset().getY());
        Point bodyOffset;
        if (this.getBodyFrames() != null) {
            bodyOffset = this.bodyRegistry.getItem(this.getBodyType()).getHeadOffset();
        } else {
            bodyOffset = new Point();
        }

        if (this.nameLabel != null) {
            // The bubble is kept only for a named unit or for the unit getHotbar() reports as the
            // player's, and only while isAlive() holds. Otherwise it is set to null, so later
            // calls skip it.
            if (this.nameText.length() != 0 || this == this.gameWorld.getHotbar().getPlayerUnit()) {
                if (this.nameLabel.isAlive()) {
                    this.nameLabel.draw(batch, x + bodyOffset.getX() + 16.0F, y + bodyOffset.getY());
                    return;
                }
            }

            this.nameLabel = null;
        }

    }

    public void setGridPosition(Point gridPosition) {
        this.gridPosition = gridPosition;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    /**
     * The start time is recorded even when flashing is set to false.
     */
    public void setFlashing(boolean flashing) {
        this.flashing = flashing;
        this.flashStartTime = TimeUtils.millis();
    }

    public AnimationState[] getBodyFrames() {
        return this.bodyFrames;
    }

    public int getBodyType() {
        return this.bodyType;
    }

    public void placeholderIndex(int value) {
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public AnimationState getSprite() {
        return this.sprite;
    }

    public void placeholderCount(int value) {
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public int getFxId() {
        return this.fxId;
    }

    /**
     * Same rule as setBodyType: an unknown id stores headId 0 and drops the head layer.
     */
    public void setHeadId(int headId) {
        SlotCounts counts = this.headRegistry.getItem(headId);
        if (counts != null) {
            this.headFrames = counts.buildCounters();
        } else {
            this.headFrames = null;
            headId = 0;
        }

        this.headId = headId;
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
    }

    public String getTitleText() {
        return this.titleText;
    }

    /**
     * Unlike body and head, no id is stored here or in setShieldId and setWeaponId; only the
     * frames change, and an unknown id removes the layer.
     */
    public void setHelmetId(int helmetId) {
        SlotCounts counts = this.helmetRegistry.getItem(helmetId);
        if (counts != null) {
            this.helmetFrames = counts.buildCounters();
        } else {
            this.helmetFrames = null;
        }

    }

    public void setSailing(boolean sailing) {
        this.sailing = sailing;
    }

    public void setShieldId(int shieldId) {
        SlotCounts counts = this.shieldRegistry.getItem(shieldId);
        if (counts != null) {
            this.shieldFrames = counts.buildCounters();
        } else {
            this.shieldFrames = null;
        }

    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public AnimationState[] getHeadFrames() {
        return this.headFrames;
    }

    public int getHeadId() {
        return this.headId;
    }

    public void setWeaponId(int weaponId) {
        SlotCounts counts = this.weaponRegistry.getItem(weaponId);
        if (counts != null) {
            this.weaponFrames = counts.buildCounters();
        } else {
            this.weaponFrames = null;
        }

    }

    public Constants.Direction getDirection() {
        return this.direction;
    }

    public AnimationState[] getHelmetFrames() {
        return this.helmetFrames;
    }

    public Point getVelocity() {
        return this.velocity;
    }

    public Point getOffset() {
        return this.offset;
    }

    public String getNameText() {
        return this.nameText;
    }

    public boolean getDone() {
        return this.done;
    }

    public Point getGridPosition() {
        return this.gridPosition;
    }

    public AnimationState[] getShieldFrames() {
        return this.shieldFrames;
    }

    public AnimationState[] getWeaponFrames() {
        return this.weaponFrames;
    }

    public boolean getActive() {
        return this.active;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public boolean getMoving() {
        return this.moving;
    }

    public boolean getGhost() {
        return this.ghost;
    }

    public boolean getSailing() {
        return this.sailing;
    }
}
