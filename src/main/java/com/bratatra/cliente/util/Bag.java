package com.bratatra.cliente.util;

/**
 * A float rectangle read both as x/y/width/height and as bounds: minX = x, minY = y,
 * maxX = x + width, maxY = y + height.
 */
public class Bag {
    private float x;
    private float y;
    private float width;
    private float height;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMinX() {
        return x;
    }

    public float getMinY() {
        return y;
    }

    public float getMaxX() {
        return x + width;
    }

    public float getMaxY() {
        return y + height;
    }

    /**
     * Moves the left edge and keeps the right edge, so the order of setMinX and setMaxX does not
     * matter.
     */
    public void setMinX(float minX) {
        width += x - minX;
        x = minX;
    }

    public void setMinY(float minY) {
        height += y - minY;
        y = minY;
    }

    public void setMaxX(float maxX) {
        width = maxX - x;
    }

    public void setMaxY(float maxY) {
        height = maxY - y;
    }

    /**
     * Shifts the whole rectangle; the size stays (MapActor follows it with addWidth).
     */
    public void addMinX(float dx) {
        x += dx;
    }

    public void addMinY(float dy) {
        y += dy;
    }

    public void addMaxX(float dx) {
        width += dx;
    }

    public void addMaxY(float dy) {
        height += dy;
    }

    public void addWidth(float dw) {
        width += dw;
    }

    public void addHeight(float dh) {
        height += dh;
    }
}
