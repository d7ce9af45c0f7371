package com.torvalio.stackedbar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values of one series in order; value i is drawn at x = i + 1, its day in the cycle.
 */
public class SeriesBuilder
{
    private String title;
    private List<Double> values = new ArrayList<Double>();
    
    public SeriesBuilder(final String title) {
        this.title = title;
    }
    
    public void add(final double value) {
        this.values.add(value);
    }
    
    public double[] toSeries() {
        // Each call gives a new array; an empty builder gives an empty one.
        final double[] series = new double[this.values.size()];
        for (int i = 0; i < series.length; ++i) {
            series[i] = this.values.get(i);
        }
        return series;
    }
}
