package com.torvalio.stackedbar.model;

/**
 * The series and point that a screen position falls on.
 */
public class SeriesHit
{
    private int seriesIndex;
    private double xValue;
    private double value;
    
    /**
     * getPointAt passes index + 1 as xValue and that series' entry as value; index 0 gives xValue
     * 1.
     */
    public SeriesHit(final int seriesIndex, final double xValue, final double value) {
        this.seriesIndex = seriesIndex;
        this.xValue = xValue;
        this.value = value;
    }
    
    public int getSeriesIndex() {
        return this.seriesIndex;
    }
    
    /**
     * The x value of the point, which for a bar chart is the bar's index + 1.
     */
    public double getXValue() {
        return this.xValue;
    }
    
    public double getValue() {
        return this.value;
    }
}
