package com.bratatra.cliente.util;

import com.bratatra.cliente.resources.Constants;

/**
 * A float x/y pair used for map cells, pixel offsets and steps. The map y axis points down, so
 * NORTE is (0,-1) and SUR is (0,1).
 */
public class Point {
    private float x;
    private float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void addX(float dx) {
        x += dx;
    }

    public void addY(float dy) {
        y += dy;
    }

    /**
     * Returns a new point; this one is left unchanged.
     */
    public Point add(Point other) {
        return new Point(x + other.x, y + other.y);
    }

    /**
     * The one-cell step of a heading.
     */
    public static Point fromDirection(Constants.Direction direction) {
        switch (direction) {
            case NORTE:
                return new Point(0, -1);
            case ESTE:
                return new Point(1, 0);
            case SUR:
                return new Point(0, 1);
            default:
                return new Point(-1, 0);
        }
    }

    /**
     * The heading of a one-cell orthogonal step; null for (0,0) or a diagonal.
     */
    public static Constants.Direction toDirection(Point step) {
        for (Constants.Direction direction : Constants.Direction.values()) {
            Point p = fromDirection(direction);
            if (p.x == step.x && p.y == step.y) {
                return direction;
            }
        }
        return null;
    }
}
