/*
 * Bundles the drawing options that Renderer.drawRegion and drawAnimation read for one sprite: tint
 * colours, alpha, scale, rotation, flips, centring, animation and an optional blend function. Only
 * colour, alpha, centring, animation and horizontal scale have setters; the other fields keep
 * their constructor or default values.
 */
package com.bratatra.cliente.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class RenderStyle {
    /**
     * Holds four entries, all set to the same colour; drawRegion reads only index 0.
     */
    private Color[] colors;
    private float[] alphas;
    private float rotation;
    private float scaleBase;
    private float scaleHeight;
    private float scaleX;
    private boolean flipX;
    private boolean flipY;
    private boolean centered;
    private boolean animated;
    private boolean useBlend;
    private boolean mirrored;
    private int blendSrc;
    private int blendDst;

    /**
     * Defaults to white, fully opaque and unscaled, with a source-alpha/one blend stored but never
     * applied, because useBlend stays false.
     */
    public RenderStyle() {
        setColor(Color.WHITE);
        setAlpha(1.0f);
        scaleBase = 1.0f;
        scaleHeight = 1.0f;
        scaleX = 1.0f;
        blendSrc = GL20.GL_SRC_ALPHA;
        blendDst = GL20.GL_ONE;
    }

    public void setAlpha(float value) {
        // Builds a new array on each call, so an array returned earlier by getAlphas keeps its old
        // values.
        alphas = new float[4];
        
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = value;
        }
    }

    public void setColors(float red, float green, float blue) {
        // Each colour's alpha is fixed at 1, so transparency comes only from the alphas array.
        colors = new Color[4];
        
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new Color(red, green, blue, 1.0f);
        }
    }

    public void setColor(Color value) {
        setColors(value.r, value.g, value.b);
    }

    public void setAnimated(boolean value) {
        animated = value;
    }

    public float[] getAlphas() {
        return alphas;
    }

    public int getBlendDst() {
        return blendDst;
    }

    public void setCentered(boolean value) {
        centered = value;
    }

    /**
     * Acts as a divisor on animation speed in drawAnimation, so a larger value slows how fast
     * frames advance.
     */
    public void setScaleX(float value) {
        scaleX = value;
    }

    public int getBlendSrc() {
        return blendSrc;
    }

    public Color[] getColors() {
        return colors;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleBase() {
        return scaleBase;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean useBlend() {
        return useBlend;
    }

    public boolean isCentered() {
        return centered;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
