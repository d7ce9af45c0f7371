package com.torvalio.stackedbar.renderer;

/**
 * Base for charts drawn around a centre point, which a drag moves by pixels.
 */
public abstract class CenteredChart extends ChartRenderer
{
    /**
     * Both are pixels and 0 until set; nothing here bounds them.
     */
    private int centerX;
    private int centerY;
    
    public int getCenterX() {
        return this.centerX;
    }
    
    public void setCenterX(final int centerX) {
        this.centerX = centerX;
    }
    
    public int getCenterY() {
        return this.centerY;
    }
    
    public void setCenterY(final int centerY) {
        this.centerY = centerY;
    }
}
