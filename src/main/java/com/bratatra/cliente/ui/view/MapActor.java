/*
 * Scene2D actor that draws the tile map around the player's center tile and turns keyboard and
 * pointer input into move, click and teleport packets. act tracks the pointer's tile in
 * viewOffset. When no step is in progress, it reads the arrow keys and queues a direction, and
 * tryMove checks that direction and sends it. moveTo then sets centerTile and velocity, and
 * updateScroll slides scrollOffset until one tile has been crossed. draw works out the visible and
 * cull tile ranges from centerTile minus velocity. It paints in passes: layers 0–1, then objects,
 * units and layer 2, then layer 3 unless underRoof is set, then name labels.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.render.AnimationState;
import com.bratatra.cliente.render.RenderStyle;
import com.bratatra.cliente.render.Renderer;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.input.PressClickListener;
import com.bratatra.cliente.util.Bag;
import com.bratatra.cliente.util.Point;
import com.bratatra.cliente.world.GameMap;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.MapCell;
import com.bratatra.cliente.world.PlayerStats;
import com.bratatra.cliente.world.MapUnit;
import framework.core.inject.ServiceLocator;

public class MapActor extends Actor {

    private PlayerHudView hud;
    private GameSession player;
    /**
     * The map tile the view centers on. It jumps to the target tile when a step starts, not when
     * the step ends.
     */
    private Point centerTile;
    /**
     * Direction of the step in progress, in tiles per axis. updateScroll zeroes each axis when
     * that axis has scrolled a full tile.
     */
    private Point velocity;
    private boolean moving;
    private PacketWriter network;
    private FuriusGame config;
    private Constants gameState;
    private boolean underRoof;
    /**
     * A queued direction waits here until the next act call in which the actor is not moving.
     */
    private boolean hasPendingMove;
    private Constants.Direction pendingMove;
    /**
     * Unscaled pixel size of the map, used by getScreenBounds as the clip rectangle.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Pixel shift added to every drawn tile while a step scrolls; it is set back to 0 once a tile
     * is crossed.
     */
    private Point scrollOffset;
    private PressClickListener inputListener;
    /**
     * Map tile under the pointer, sent with clicks and teleports.
     */
    private Point viewOffset;
    private Bag visibleArea;
    private Bag cullArea;

    /**
     * Needs Constants, PacketWriter, FuriusGame, GameSession and PlayerHudView registered in
     * ServiceLocator beforehand.
     */
    public MapActor(){
        gameState = ServiceLocator.get(Constants.class );
        network = ServiceLocator.get(PacketWriter.class);
        config = ServiceLocator.get(FuriusGame.class );
        player = ServiceLocator.get(GameSession.class);
        hud = ServiceLocator.get(PlayerHudView.class);

        //normalize world coords
        setSize(
            gameState.getTilesWide() * gameState.getTileWidth() * ((float)config.getVirtualWidth() / config.getScaledHeight()),
            gameState.getTilesHigh() * gameState.getTileHeight() * ((float)config.getVirtualWidth() / config.getScaledHeight())
        );
        // The size is scaled by virtualWidth/scaledHeight, one over the world camera's zoom, so
        // the actor covers the map as drawn; the offset stays in unscaled pixels. Example: 17
        // tiles × 32 px at 1280/640 gives a width of 1088 and an offsetX of 544. Both axes use
        // the width ratio.
        setOffset(
            gameState.getTilesWide() * gameState.getTileWidth(),
            gameState.getTilesHigh() * gameState.getTileHeight()
        );

        // Escuchador de input
        inputListener = new PressClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y, int pointer, int button) {
                // Button 0: a single tap sends a left click when getUsingSkill is 0. Otherwise the value
                // 1 sends targetClick, and 17 sends it only if more than getMinX ms have passed since
                // TimeB. A double tap sends a right click.
                if (button == 0) {
                    if (getTapCount() == 1) {
                        int currSpell = player.getPlayer().getUsingSkill();
                        if (currSpell == 0) {
                            network.sendLeftClick(viewOffset);
                        } else {
                            // With TimeB 5000, MinX 1000 and a click at 5800, the gap of 800 is
                            // too small, so nothing is sent.
                            if ((currSpell == 1) || ((currSpell == 17) && (TimeUtils.millis() - player.getStats().getTimeB() > player.getStats().getMinX()))) {
                                network.sendTargetClick(currSpell,viewOffset);
                            }
                            // The skill is cleared whether or not the target click was sent.
                            player.getPlayer().setUsingSkill( 0);
                        }

                    } else if (getTapCount() == 2) {
                        network.sendRightClick(viewOffset);
                    }
                } else if (button == 1) {
                    // Button 1 teleports to the pointer's tile on the player's current map.
                    network.sendTeleport("YO", player.getPlayer().getMapId(), viewOffset);
                }
            }
        };
        addListener(inputListener);
        inputListener.setMobileTouch(true);

        //inic centerPos
        centerTile = new Point(50f,50f);
        velocity = new Point();
        scrollOffset = new Point();
        viewOffset = new Point();

        visibleArea = new Bag();
        cullArea = new Bag();
    }

    /**
     * Returns early while paused, while a commerce or bank window is open, or while burning.
     */
    private void tryMove(Constants.Direction direction) {
        if (player.isPaused()) {
            return;
        }
        PlayerStats stats = player.getPlayer();

        if (stats.hasStacks() || stats.isBurning()) {
            return;
        }
        // The next tile is the center plus a one-tile step in that direction.
        Point dir = Point.fromDirection(direction);
        Point newPos = centerTile.add(dir);

        // The step needs a walkable tile and no paralysis, stun or meditation.
        if (getMap().canMoveTo(newPos) && !stats.isParalyzed() && !stats.isStunned() && !stats.isMeditating()) {
            // Clearing frozen allows one heading change after the next blocked attempt.
            stats.setFrozen(false);

            // The server is told first, then the local unit is stepped, then the view moves.
            network.sendMove(direction);
            player.getHotbar().stepUnit(stats.getCharIndex(), direction);
            moveTo(dir, newPos);

        } else {
            // When the step is blocked, the player only turns. The unit is found by the player's
            // char index.
            MapUnit tile = player.getHotbar().getUnit(stats.getCharIndex());

            if (tile != null) {
                // Compares the unit's heading with the wanted one. Frozen makes this send happen
                // once, until the next successful move clears it.
                if ((tile.getDirection().ordinal() != direction.ordinal()) && (!stats.isFrozen())) {
                    network.sendChangeHeading(direction);
                    stats.setFrozen(true);
                }
            }
        }

    }

    public GameMap getMap() {
        return player.getCurrentMap();
    }

    public void setOffset(float offsetX, float offsetY) {
        // The fields change only when a new value differs from the stored one.
        if ((this.offsetX != offsetX) || (this.offsetY != offsetY)) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * A later call replaces an earlier direction, so only the most recent one is kept.
     */
    public void queueMove(Constants.Direction direction) {
        hasPendingMove = true;
        pendingMove = direction;
    }

    /**
     * The pointer's pixel position is divided by the scaled tile size, and half the grid is
     * subtracted, to give the offset from the center. For example, with 32 px tiles, zoom 2, 17
     * tiles wide (half 8) and x 600, the result is 600/64 − 8 = 1.375. Added to a center of 50 and
     * cast, this gives tile 51. Y is measured from the top, since Scene2D y grows upward.
     */
    public void updateViewOffset(Point pos) {
        float zoom = ((float)config.getVirtualWidth() / config.getScaledHeight());
        viewOffset.setX((int) (centerTile.getX() +
                ((pos.getX() / (gameState.getTileWidth() * zoom)) - (gameState.getTilesWide() / 2))));
        viewOffset.setY((int) (centerTile.getY() +
                (((getHeight() - pos.getY()) / (gameState.getTileHeight() * zoom)) - (gameState.getTilesHigh() / 2))));
    }

    public void moveTo(Point direction, Point target) {
        // moving must be set here; act checks it to start scrolling and to stop reading keys until
        // the step ends.
        centerTile = target;
        velocity = direction;
        hud.setMapPosition(getMap().getName(), getMap().getMapId(), (int) centerTile.getX(), (int)centerTile.getY());
        moving = true;
        updateRoofState();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The pointer's tile is refreshed only when the listener reports movement.
        if (inputListener.consumeMoved()) {
            updateViewOffset(inputListener.getPosition());
        }
        if (inputListener.checkLongPress()) {
            network.sendTeleport("YO", player.getPlayer().getMapId(),viewOffset);
        }
        // Agarrar input movimiento
        if (!isMoving()) {
            Constants.Direction direction = null;

            if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
                direction = Constants.Direction.NORTE;
                queueMove(direction);
            } else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                direction = Constants.Direction.ESTE;
                queueMove(direction);
            } else if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
                direction = Constants.Direction.SUR;
                queueMove(direction);
            } else if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                direction = Constants.Direction.OESTE;
                queueMove(direction);
            }

            if (hasPendingMove) {
                tryMove(pendingMove);
                // The queued move is cleared even when tryMove rejects it.
                hasPendingMove = false;
            }
        }
        // moving is checked again so that a step begun this frame starts scrolling at once.
        // viewOffset is recomputed because the center has changed.
        if (isMoving()) {
            updateScroll();
            updateViewOffset(inputListener.getPosition());
        }
    }

    public Point getCenterTile() {
        return centerTile;
    }

    public Rectangle getScreenBounds() {
        return new Rectangle(getX(), getY(), getOffsetX(), getOffsetY());
    }

    public Rectangle getVisibleBounds() {
        return new Rectangle(visibleArea.getMinX(), visibleArea.getMinY(), visibleArea.getWidth(), visibleArea.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Update camera matrices, and set orthographic projection matrix
        config.worldCamera.update();
        // The map is drawn with the world camera; the stage camera is restored at the end of draw.
        batch.setProjectionMatrix(config.worldCamera.combined);

        // Set up renderer to draw map
        Renderer.pushClip(getStage(), getScreenBounds());

        // Apply parent alpha, in case this actor is in a transparent parent
        if (parentAlpha < 1f) {
            Color white = Renderer.getTint();
            Renderer.setTint(new Color(white.r * parentAlpha, white.g * parentAlpha, white.b * parentAlpha, white.a));
        }

        // Draw map
        Point pos = new Point();
        Point scrollPos = new Point();
        Point currentTile = new Point();

        int halfGridH = gameState.getTilesWide() / 2;
        int halfGridV = gameState.getTilesHigh() / 2;


        // Calculate visible area
        visibleArea.setMinX(centerTile.getX() - velocity.getX() - halfGridH);
        // Subtracting velocity anchors the view at the tile the step began from, and scrollOffset
        // slides it toward the new tile. With center 50, velocity 1 and half-width 8, the range is
        // 41 to 57.
        visibleArea.setMinY(centerTile.getY() - velocity.getY() - halfGridV);

        visibleArea.setMaxX(centerTile.getX() - velocity.getX() + halfGridH);
        visibleArea.setMaxY(centerTile.getY() - velocity.getY() + halfGridV);

        // Area to draw for cull
        cullArea.setMinX(visibleArea.getMinX() - gameState.getBufferTilesX());
        // The cull area reaches the configured number of buffer tiles past the visible range on
        // each side.
        cullArea.setMinY(visibleArea.getMinY() - gameState.getBufferTilesY());
        cullArea.setMaxX(visibleArea.getMaxX() + gameState.getBufferTilesX());
        cullArea.setMaxY(visibleArea.getMaxY() + gameState.getBufferTilesY());

        // Adjust visible area to the map bounds
        if (visibleArea.getMinY() > getMap().getBounds().getMinY()) {
            visibleArea.addMinY(-1);
            visibleArea.addHeight(1);
        } else {
            currentTile.setY(1);
        }
        if (visibleArea.getMaxY() < getMap().getBounds().getMaxY()) {
            visibleArea.addMaxY(1);
        }

        if (visibleArea.getMinX() > getMap().getBounds().getMinX()) {
            visibleArea.addMinX(-1);
            visibleArea.addWidth(1);
        } else {
            currentTile.setX(1);
        }
        if (visibleArea.getMaxX() < getMap().getBounds().getMaxX()) {
            visibleArea.addMaxX(1);
        }

        // Initialize current tile position to the top left corner tile of the view
        currentTile.addX(-1);
        currentTile.addY(-1);

        RenderStyle style = new RenderStyle();

        // Draw layers 0 and 1
        style.setCentered(true);

        RenderStyle roofStyle = new RenderStyle();
        roofStyle.setCentered(true);
        roofStyle.setAnimated(true);

        // Pass one: ground layer 0, then layer 1.
        for (int y = (int) visibleArea.getMinY(); y <= (int) visibleArea.getMaxY(); y++) {
            pos.setY(currentTile.getY() * gameState.getTileHeight() + Math.round(scrollOffset.getY()));

            int x;
            for (x = (int) visibleArea.getMinX(); x <= (int) visibleArea.getMaxX(); x++) {
                pos.setX(currentTile.getX() * gameState.getTileWidth() + Math.round(scrollOffset.getX()));

                // Cells for which getCell returns null are skipped.
                MapCell tile = getMap().getCell(x, y);
                if (tile != null) {
                    Renderer.drawAnimation(batch, tile.getLayer(0), pos.getX(), pos.getY(), style);

                    if (tile.getLayer(1) != null) {
                        Renderer.drawAnimation(batch, tile.getLayer(1), pos.getX(), pos.getY(), roofStyle);
                    }
                }

                currentTile.addX(1);
            }

            // After the inner loop, x is maxX + 1, so this rewinds currentTile.x by the number of
            // columns drawn. For 41 to 57, the loop ends at 58 and the rewind is −17.
            currentTile.addX(-x + visibleArea.getMinX());
            currentTile.addY(1);
        }

        // Reset the tile position for the cull area
        currentTile.setX(scrollPos.getX() - gameState.getBufferTilesX());
        // Cull passes start the buffer count before scrollPos, the same amount by which cullArea
        // was widened.
        currentTile.setY(scrollPos.getY() - gameState.getBufferTilesY());

        // Draw objects, characters and layer 2
        for (int y = (int) cullArea.getMinY(); y <= (int) cullArea.getMaxY(); y++) {
            pos.setY(currentTile.getY() * gameState.getTileHeight() + Math.round(scrollOffset.getY()));

            int x;
            for (x = (int) cullArea.getMinX(); x <= (int) cullArea.getMaxX(); x++) {
                pos.setX(currentTile.getX() * gameState.getTileWidth() + Math.round(scrollOffset.getX()));

                MapCell tile = getMap().getCell(x, y);
                if (tile != null) {
                    if (tile.getObject() != null && tile.getObject() != null) {
                        Renderer.drawAnimation(batch, tile.getObject(), pos.getX(), pos.getY(), roofStyle);
                    }

                    // A nonzero tile id marks a cell holding a unit. The unit is found in the
                    // hotbar by that id and drawn.
                    if (tile.getTileId() != 0) {
                        MapUnit objGraphic = player.getHotbar().getUnit(tile.getTileId());
                        objGraphic.draw(batch, pos.getX(), pos.getY(), roofStyle);
                    }

                    if (tile.getLayer(2) != null) {
                        Renderer.drawAnimation(batch, tile.getLayer(2), pos.getX(), pos.getY(), roofStyle);
                    }
                }

                currentTile.addX(1);
            }

            currentTile.addX(-x + cullArea.getMinX());
            currentTile.addY(1);
        }

        // Layer 3 is left out while the player stands on a roofed tile.
        if (!underRoof) {
            // Reset the tile position for the cull area
            currentTile.setX(scrollPos.getX() - gameState.getBufferTilesX());
            currentTile.setY(scrollPos.getY() - gameState.getBufferTilesY());

            // Draw layer 3
            for (int y = (int) cullArea.getMinY(); y <= (int) cullArea.getMaxY(); y++) {
                pos.setY(currentTile.getY() * gameState.getTileHeight() + Math.round(scrollOffset.getY()));

                int x;
                for (x = (int) cullArea.getMinX(); x <= (int) cullArea.getMaxX(); x++) {
                    pos.setX(currentTile.getX() * gameState.getTileWidth() + Math.round(scrollOffset.getX()));

                    MapCell tile = getMap().getCell(x, y);
                    if (tile != null) {
                        if (tile.getLayer(3) != null) {
                            Renderer.drawAnimation(batch, tile.getLayer(3), pos.getX(), pos.getY(), roofStyle);
                        }
                    }

                    currentTile.addX(1);
                }

                currentTile.addX(-x + cullArea.getMinX());
                currentTile.addY(1);
            }
        }

        // Reset the tile position for the cull area
        currentTile.setX(scrollPos.getX() - gameState.getBufferTilesX());
        currentTile.setY(scrollPos.getY() - gameState.getBufferTilesY());

        // Draw character overlays
        for (int y = (int) cullArea.getMinY(); y <= (int) cullArea.getMaxY(); y++) {
            pos.setY(currentTile.getY() * gameState.getTileHeight() + Math.round(scrollOffset.getY()));

            int x;
            for (x = (int) cullArea.getMinX(); x <= (int) cullArea.getMaxX(); x++) {
                pos.setX(currentTile.getX() * gameState.getTileWidth() + Math.round(scrollOffset.getX()));

                MapCell tile = getMap().getCell(x, y);
                if (tile != null) {
                    if (tile.getTileId() != 0) {
                        MapUnit objGraphic = player.getHotbar().getUnit(tile.getTileId());
                        objGraphic.drawNameLabel(batch, pos.getX(), pos.getY(), roofStyle);
                    }
                }

                currentTile.addX(1);
            }

            currentTile.addX(-x + cullArea.getMinX());
            currentTile.addY(1);
        }

        Renderer.popClip(getStage());
        // The tint goes back to white whether or not parentAlpha changed it.
        Renderer.setTint(Color.WHITE);

        // Update camera matrices, and set orthographic projection matrix
        getStage().getCamera().update();
        batch.setProjectionMatrix(getStage().getCamera().combined);

        // The HUD is told whether the center tile holds an object with a positive graphic index.
        AnimationState fx = getMap().getCell((int) centerTile.getX(),(int) centerTile.getY()).getObject();
        hud.setOverObject((fx != null) && (fx.getGrhIndex() > 0));
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public boolean isMoving() {
        return moving;
    }

    public void updateScroll() {
        if (velocity.getX() != 0) {
            // The scroll runs opposite to velocity at ScrollSpeed pixels per second. For example,
            // at 128 px/s and a 0.016 s frame, the step is −2.048 px, and a 32 px tile is crossed
            // after about 16 frames.
            scrollOffset.addX(-gameState.getScrollSpeed() * velocity.getX() * Gdx.graphics.getDeltaTime());
            if (Math.abs(scrollOffset.getX()) >= Math.abs(gameState.getTileWidth() * velocity.getX())) {
                scrollOffset.setX(0);
                velocity.setX( 0);
                // Reaching a full tile on either axis ends the step and lets act read keys again.
                moving = false;
            }
        }

        if (velocity.getY() != 0) {
            scrollOffset.addY( -gameState.getScrollSpeed() * velocity.getY() * Gdx.graphics.getDeltaTime());
            if (Math.abs(scrollOffset.getY()) >= Math.abs(gameState.getTileHeight() * velocity.getY())) {
                scrollOffset.setY( 0);
                velocity.setY(0);
                moving = false;
            }
        }
    }

    public void updateRoofState() {
        MapCell tile = getMap().getCell((int) centerTile.getX(),(int) centerTile.getY());

        // Flag values 1, 2 and 4 count as roofed; any other value does not.
        underRoof = (tile.getFlags() == 1) || (tile.getFlags() == 2) || (tile.getFlags() == 4);
    }

    /**
     * Recomputes the size and offset as the constructor does, then centers the actor on the width
     * and height from Constants.
     */
    public void relayout() {
        //normalize world coords
        setSize(
                gameState.getTilesWide() * gameState.getTileWidth() * ((float)config.getVirtualWidth() / config.getScaledHeight()),
                gameState.getTilesHigh() * gameState.getTileHeight() * ((float)config.getVirtualWidth() / config.getScaledHeight())
        );
        setOffset(
                gameState.getTilesWide() * gameState.getTileWidth(),
                gameState.getTilesHigh() * gameState.getTileHeight()
        );
        setPosition(gameState.getWidth() / 2.0f, gameState.getHeight() / 2.0f, Align.center);
    }
}
