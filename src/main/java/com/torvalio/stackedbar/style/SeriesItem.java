package com.torvalio.stackedbar.style;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Style of one series.
 */
public class SeriesItem implements Serializable
{
    /**
     * A series whose color is never set draws blue when no bar drawable is given.
     */
    private int color = Color.BLUE;
    
    public int getColor() {
        return this.color;
    }
    
    public void setColor(final int color) {
        this.color = color;
    }
}
