/*
 * Draws tiles, animations and text into a libGDX batch inside a stack of clip rectangles, all
 * through static methods and shared static state. drawTile looks up a frame, drawRegion turns
 * top-down game coordinates into the current clip's Y-up space and applies a RenderStyle, and
 * drawAnimation advances an AnimationState before drawing its frame. pushClip and popClip keep
 * clipStack in step with libGDX's ScissorStack, so they must be called in pairs.
 */
package com.bratatra.cliente.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.assets.cache.Frame;
import com.bratatra.cliente.assets.cache.TextFont;
import com.bratatra.cliente.assets.cache.TextureCache;
import com.bratatra.cliente.assets.cache.TileTable;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.util.Bag;

import framework.core.inject.ServiceLocator;

import java.util.Stack;

public final class Renderer {
    private static FuriusGame game = ServiceLocator.get(FuriusGame.class);
    private static Constants constants = ServiceLocator.get(Constants.class);
    /**
     * The top entry supplies the origin and height that every draw uses to convert its position.
     */
    public static Stack<Rectangle> clipStack;
    private static Rectangle clipRect;
    private static TileTable tileTable;
    private static TextureCache textureSource;
    private static Color tint;

    static {
        new RenderStyle();
        new TextFont();
        setTint(Color.WHITE);
        clipStack = new Stack<>();
        clipRect = new Rectangle(0, 0, 0, 0);
        clipStack.push(clipRect);
        tileTable = ServiceLocator.get(TileTable.class);
        textureSource = ServiceLocator.get(TextureCache.class);
    }

    public static Color getTint() {
        return tint;
    }

    /**
     * Wraps the whole texture and then narrows it to the bag's box, truncating the float
     * coordinates to whole pixels; a null bag keeps the full texture.
     */
    public static TextureRegion toRegion(int textureId, Bag region) {
        TextureRegion result = new TextureRegion(textureSource.getTexture(textureId));
        
        if (region != null) {
            result = new TextureRegion(result,
                    (int) region.getX(), (int) region.getY(),
                    (int) region.getWidth(), (int) region.getHeight());
        }
        
        return result;
    }

    public static void setTint(Color value) {
        tint = value;
    }

    public static void drawTile(Batch spriteBatch, int tileIndex, float drawX, float drawY, RenderStyle config) {
        Frame tile = tileTable.getTile(tileIndex);
        
        if (tile == null) {
            return;
        }
        
        TextureRegion region = tile.getRegion();
        drawRegion(spriteBatch, region, drawX, drawY, config);
    }

    public static void drawRegion(Batch spriteBatch, TextureRegion region, float drawX, float drawY, RenderStyle config) {
        if (region == null) {
            return;
        }
        
        // Regions larger than a tile are centred horizontally and anchored at the bottom
        if (config.isCentered()) {
            // These are ratios of region size to tile size, and any value other than 1 means the
            // region is not exactly one tile on that axis.
            float x = (float) region.getRegionWidth() / constants.getTileWidth();
            float y = (float) region.getRegionHeight() / constants.getTileHeight();
            
            if (x != 1) {
                // Example with 32-pixel tiles and a 64x64 region: x moves left 32 and then right
                // 16, y moves up 64 and then down 32, so the region's bottom centre lands on the
                // tile's bottom centre.
                drawX -= region.getRegionWidth() / 2;
                drawX += constants.getTileWidth() / 2;
            }
            
            if (y != 1) {
                drawY -= region.getRegionHeight();
                drawY += constants.getTileHeight();
            }
        }
        
        // Convert to the current clip rectangle's coordinates with the Y axis pointing up
        drawY = (int) clipStack.peek().getHeight() - drawY - region.getRegionHeight();
        // Example: with a clip 600 high at origin (100, 50), a 32-high region at drawY 100 ends at
        // y 600 - 100 - 32 + 50 = 518, and drawX gains 100.
        drawX = drawX + clipStack.peek().getX();
        drawY = drawY + clipStack.peek().getY();
        Sprite sprite = new Sprite(region);
        Color[] colors = config.getColors();
        
        // Only colors[0] and alphas[0] are used. The tint is skipped only when it is the very
        // Color.WHITE instance or the style is mirrored, so a separate white Color object still
        // goes through the multiply.
        if (tint == Color.WHITE || config.isMirrored()) {
            sprite.setColor(colors[0]);
        } else {
            sprite.setColor(new Color(colors[0].r * tint.r,
                    colors[0].g * tint.g, colors[0].b * tint.b, colors[0].a * tint.a));
        }
        
        // Alpha is multiplied by the tint's alpha even on the untinted path.
        sprite.setAlpha(config.getAlphas()[0] * tint.a);
        sprite.setScale(config.getScaleBase(), config.getScaleHeight());
        sprite.setPosition(drawX, drawY);
        sprite.rotate(config.getRotation());
        sprite.flip(config.isFlipX(), config.isFlipY());
        
        if (config.useBlend()) {
            // The custom blend is set only around this one draw and is then restored to normal
            // source-over alpha, so later sprites in the batch keep standard blending.
            spriteBatch.setBlendFunction(config.getBlendSrc(), config.getBlendDst());
        }
        
        sprite.draw(spriteBatch);
        
        if (config.useBlend()) {
            spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    public static void drawLines(Batch spriteBatch, Array<String> lines, float drawX, float drawY, TextFont font) {
        // Unlike drawRegion, no height is subtracted here; the flipped y goes straight to the font
        // draw.
        drawY = (int) clipStack.peek().getHeight() - drawY;
        drawX = drawX + clipStack.peek().getX();
        drawY = drawY + clipStack.peek().getY();
        BitmapFont fontAsset = font.getFont();
        fontAsset.setColor(font.getColor());
        int count = 0;
        
        if (lines.size == 1) {
            // A single line is centred on drawX, as the block of several lines is below.
            fontAsset.draw(spriteBatch, lines.get(0), drawX, drawY, 0, Align.center, false);
        } else {
            float longestWidth = 0;
            BitmapFontCache fontCache = new BitmapFontCache(fontAsset);
            
            // Measure the widest line so every line shares the same left edge
            for (String lineText : lines) {
                // The cache is used only to measure and is cleared after each line, so nothing in
                // it is drawn. Clearing frees the layout, so its width is read first.
                GlyphLayout manager = fontCache.addText(lineText, drawX, drawY);
                
                if (manager.width > longestWidth) {
                    longestWidth = manager.width;
                }
                fontCache.clear();
            }
            
            for (String lineText : lines) {
                // Every line starts at drawX minus half the widest width, so with widths 80 and
                // 120 the left edge is drawX - 60. The block is centred while its lines stay left
                // aligned.
                GlyphLayout fc = fontAsset.draw(spriteBatch, lineText, drawX -
                        (longestWidth / 2), drawY + count, 0, Align.left, false);
                // Each following line moves down by the height of the line just drawn plus 3
                // pixels.
                count -= fc.height + 3;
            }
        }
    }

    public static void drawAnimation(Batch spriteBatch, AnimationState animationInstance,
                                     float drawX, float drawY, RenderStyle config) {
        Frame currentAnimation;
        // The state's index names an animation whose getFrame maps a position to a tile index. A
        // missing tile makes the call a no-op and leaves the state untouched.
        currentAnimation = tileTable.getTile(animationInstance.getGrhIndex());
        
        if (currentAnimation == null) {
            return;
        }
        
        if (config.isAnimated() && animationInstance.getFrameType() == 1) {
            // Example: with 4 frames, a delta scale of 0.25, speed 1 and scaleX 1, the counter
            // grows by one frame per call.
            animationInstance.setFrameCounter(animationInstance.getFrameCounter() +
                    ((currentAnimation.frameCount() * getDeltaScale()) /
                            (animationInstance.getSpeed() * config.getScaleX())));
            
            // The counter runs from 1 up to, but not including, frameCount + 1; past that it
            // wraps, so 5.2 with 4 frames becomes 1.2.
            if (animationInstance.getFrameCounter() >= (currentAnimation.frameCount() + 1)) {
                animationInstance.setFrameCounter(animationInstance.getFrameCounter() %
                        currentAnimation.frameCount());
                
                // A count of 999 loops forever; otherwise the animation stops when it runs out
                if (animationInstance.getFrameCount() != 999) {
                    // Each wrap uses up one loop. At zero the type drops to 0, so later calls stop
                    // advancing and keep drawing the frame where the animation stopped.
                    animationInstance.setFrameCount((short) (animationInstance.getFrameCount() - 1));
                    
                    if (animationInstance.getFrameCount() <= 0) {
                        animationInstance.setFrameType((byte) 0);
                    }
                }
            }
        }
        
        // The counter minus one, truncated, gives the zero-based frame position, so 1.2 picks
        // frame 0; the frame is drawn whether or not it advanced.
        drawTile(spriteBatch, currentAnimation.getFrame(
                (short) (animationInstance.getFrameCounter() - 1)), drawX, drawY, config);
    }

    public static void drawText(Batch spriteBatch, String textContent, float drawX, float drawY, TextFont font) {
        Array<String> lines = new Array<>();
        lines.add(textContent);
        drawLines(spriteBatch, lines, drawX, drawY, font);
    }

    public static void popClip(Stage stage) {
        // The first flush draws sprites still queued under the scissor being removed before both
        // stacks drop their top entry. Any exception raised here is swallowed, so callers never
        // see a failed pop.
        try {
            stage.getBatch().flush();
            ScissorStack.popScissors();
            clipStack.pop();
            stage.getBatch().flush();
        } catch (Exception e) {
        }
    }

    public static void pushClip(Stage stage, Rectangle area) {
        float x = area.getX();
        float y = area.getY();
        // Makes the area relative to the current clip's origin, so nested clips add up their
        // offsets. This changes the caller's rectangle, which is the same object that is pushed.
        area.set(x + clipStack.peek().getX(), y + clipStack.peek().getY(),
                area.getWidth(), area.getHeight());
        Rectangle scissor = new Rectangle();
        stage.getViewport();
        
        // The scissor box is computed from the world camera and world viewport, not from the
        // stage's own viewport.
        ScissorStack.calculateScissors(game.worldCamera, game.worldViewport.getScreenX(),
                game.worldViewport.getScreenY(), game.worldViewport.getScreenWidth(),
                game.worldViewport.getScreenHeight(), stage.getBatch().getTransformMatrix(), area, scissor);
        
        // Flushing before the new scissor takes effect keeps sprites already queued clipped by the
        // previous scissor.
        stage.getBatch().flush();
        ScissorStack.pushScissors(scissor);
        clipStack.push(area);
    }

    public static float getDeltaScale() {
        // Gives the frame time in seconds scaled by the configured speed factor, so animations
        // advance at the same rate whatever the frame rate.
        return Gdx.graphics.getDeltaTime() * constants.getSpeedScale();
    }

    public static void resizeClip() {
        GameSession game = ServiceLocator.get(GameSession.class);
        float windowWidth = game.getOverlay().getWidth();
        float windowHeight = game.getOverlay().getHeight();
        // Centres an offsetX by offsetY box inside the overlay, so an 800x600 overlay with offsets
        // 544x416 gives origin (128, 92). Changing clipRect in place keeps the stack's bottom
        // entry current.
        clipRect.setX((windowWidth - game.getOverlay().getOffsetX()) / 2);
        clipRect.setY((windowHeight - game.getOverlay().getOffsetY()) / 2);
        clipRect.setWidth(game.getOverlay().getOffsetX());
        clipRect.setHeight(game.getOverlay().getOffsetY());
    }
}
