package com.torvalio.stackedbar.style;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Style shared by all charts: series styles, text sizes, legend and touch behaviour. Bars can be
 * tapped and the chart panned; the legend is hidden and the labels shown.
 */
public class SeriesStyle implements Serializable
{
    /**
     * Item i styles series i; without a bar drawable, getSeriesItemAt throws for a series with no
     * item.
     */
    private List<SeriesItem> seriesItems = new ArrayList<SeriesItem>();
    /**
     * The renderer keeps 1.5 times this above the plot and 2 times below, and writes values at 0.8
     * times.
     */
    private float labelsTextSize = 10.0f;
    private float legendTextSize = 12.0f;
    /**
     * These flags and the fields below have no setters in this class, so they keep these values.
     */
    private boolean clickEnabled = true;
    private boolean panEnabled = true;
    private boolean showLegend = false;
    private boolean showLabels = true;
    private boolean measuredSizeUsed = false;
    private boolean applyBackgroundColor = false;
    private int backgroundColor = Color.BLACK;
    private int legendHeight = 0;
    
    public void addSeriesItem(final SeriesItem seriesItem) {
        this.seriesItems.add(seriesItem);
    }
    
    public SeriesItem getSeriesItemAt(final int index) {
        return this.seriesItems.get(index);
    }
    
    public int getSeriesCount() {
        return this.seriesItems.size();
    }
    
    public float getLabelsTextSize() {
        return this.labelsTextSize;
    }
    
    public void setLabelsTextSize(final float labelsTextSize) {
        this.labelsTextSize = labelsTextSize;
    }
    
    public float getLegendTextSize() {
        return this.legendTextSize;
    }
    
    public void setLegendTextSize(final float legendTextSize) {
        this.legendTextSize = legendTextSize;
    }
    
    public boolean isClickEnabled() {
        return this.clickEnabled;
    }
    
    public boolean isPanEnabled() {
        return this.panEnabled;
    }
    
    public boolean isShowLegend() {
        return this.showLegend;
    }
    
    public boolean isShowLabels() {
        return this.showLabels;
    }
    
    public boolean isMeasuredSizeUsed() {
        return this.measuredSizeUsed;
    }
    
    public boolean isApplyBackgroundColor() {
        return this.applyBackgroundColor;
    }
    
    public int getBackgroundColor() {
        return this.backgroundColor;
    }
    
    public int getLegendHeight() {
        return this.legendHeight;
    }
}
