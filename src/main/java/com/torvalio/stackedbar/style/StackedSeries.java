package com.torvalio.stackedbar.style;

import android.graphics.Color;

/**
 * Style of a bar chart with its axis bounds. Bounds are kept per scale and are unset until a
 * value is given; only the x axis pans, within the pan limits ordered minX, maxX, minY, maxY.
 */
public class StackedSeries extends SeriesStyle
{
    /**
     * Double.MAX_VALUE marks a bound as unset, so a real bound of exactly that value would read as
     * unset.
     */
    private static final double UNSET = Double.MAX_VALUE;
    private int baseColor = 0;
    private Orientation orientation = Orientation.HORIZONTAL;
    private float axisTitleTextSize = 12.0f;
    private float chartTitleTextSize = 15.0f;
    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    /**
     * One slot per scale. Every bound array has length 1, so scale 0 is the only valid index and
     * any other throws ArrayIndexOutOfBoundsException.
     */
    private double[] minX = { UNSET };
    private double[] maxX = { UNSET };
    private double[] minY = { UNSET };
    private double[] maxY = { UNSET };
    /**
     * Null until set. When set, it holds minX, maxX, minY, maxY in that order. The caller's array
     * is stored as given, so later changes to it show here.
     */
    private double[] panLimits;
    /**
     * Only x panning is on by default, and neither flag has a setter.
     */
    private boolean panXEnabled = true;
    private boolean panYEnabled = false;
    
    public int getBaseColor() {
        return this.baseColor;
    }
    
    public void setBaseColor(final int baseColor) {
        this.baseColor = baseColor;
    }
    
    public Orientation getOrientation() {
        return this.orientation;
    }
    
    public void setAxisTitleTextSize(final float axisTitleTextSize) {
        this.axisTitleTextSize = axisTitleTextSize;
    }
    
    public void setChartTitleTextSize(final float chartTitleTextSize) {
        this.chartTitleTextSize = chartTitleTextSize;
    }
    
    public float getChartTitleTextSize() {
        return this.chartTitleTextSize;
    }
    
    public void setChartTitle(final String chartTitle) {
        this.chartTitle = chartTitle;
    }
    
    public String getChartTitle() {
        return this.chartTitle;
    }
    
    public void setXTitle(final String xTitle) {
        this.xTitle = xTitle;
    }
    
    public void setYTitle(final String yTitle) {
        this.yTitle = yTitle;
    }
    
    public int getAxesColor() {
        return this.axesColor;
    }
    
    public void setAxesColor(final int axesColor) {
        this.axesColor = axesColor;
    }
    
    public int getLabelsColor() {
        return this.labelsColor;
    }
    
    public void setLabelsColor(final int labelsColor) {
        this.labelsColor = labelsColor;
    }
    
    /**
     * These four setters are shorthand for scale 0, the only scale the arrays hold.
     */
    public void setXAxisMin(final double value) {
        this.setMinX(value, 0);
    }
    
    public void setXAxisMax(final double value) {
        this.setMaxX(value, 0);
    }
    
    public void setYAxisMin(final double value) {
        this.setMinY(value, 0);
    }
    
    public void setYAxisMax(final double value) {
        this.setMaxY(value, 0);
    }
    
    public double getMinX(final int scale) {
        return this.minX[scale];
    }
    
    public void setMinX(final double value, final int scale) {
        this.minX[scale] = value;
    }
    
    public double getMaxX(final int scale) {
        return this.maxX[scale];
    }
    
    public void setMaxX(final double value, final int scale) {
        this.maxX[scale] = value;
    }
    
    public double getMinY(final int scale) {
        return this.minY[scale];
    }
    
    public void setMinY(final double value, final int scale) {
        this.minY[scale] = value;
    }
    
    public double getMaxY(final int scale) {
        return this.maxY[scale];
    }
    
    public void setMaxY(final double value, final int scale) {
        this.maxY[scale] = value;
    }
    
    /**
     * An exact comparison is sound here because unset slots hold the very constant compared
     * against.
     */
    public boolean isMinXSet(final int scale) {
        return this.minX[scale] != UNSET;
    }
    
    public boolean isMaxXSet(final int scale) {
        return this.maxX[scale] != UNSET;
    }
    
    public boolean isMinYSet(final int scale) {
        return this.minY[scale] != UNSET;
    }
    
    public boolean isMaxYSet(final int scale) {
        return this.maxY[scale] != UNSET;
    }
    
    /**
     * Taken from minX alone, so all four bound arrays must keep the same length.
     */
    public int getScaleCount() {
        return this.minX.length;
    }
    
    public double[] getPanLimits() {
        return this.panLimits;
    }
    
    public void setPanLimits(final double[] panLimits) {
        this.panLimits = panLimits;
    }
    
    public boolean isPanXEnabled() {
        return this.panXEnabled;
    }
    
    public boolean isPanYEnabled() {
        return this.panYEnabled;
    }
}
