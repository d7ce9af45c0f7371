package com.torvalio.stackedbar.style;

import java.io.Serializable;

/**
 * Style of one series.
 */
public class SeriesItem implements Serializable
{
    private int color = -16776961;
    
    public int getColor() {
        return this.color;
    }
    
    public void setColor(final int color) {
        this.color = color;
    }
}
