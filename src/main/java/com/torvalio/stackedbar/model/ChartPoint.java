package com.torvalio.stackedbar.model;

import java.io.Serializable;

/**
 * A point on the screen, in pixels.
 */
public class ChartPoint implements Serializable
{
    private float x;
    private float y;
    
    /**
     * The coordinates stay floats; getPointAt truncates them to int only for its bounds test.
     */
    public ChartPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
    
    public float getX() {
        return this.x;
    }
    
    public float getY() {
        return this.y;
    }
}
