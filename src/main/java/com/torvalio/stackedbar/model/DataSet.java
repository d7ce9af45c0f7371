package com.torvalio.stackedbar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The series of a chart; series i is styled by SeriesItem i.
 */
public class DataSet implements Serializable
{
    private List<double[]> series = new ArrayList<double[]>();
    
    public void addSeries(final double[] values) {
        // The array is kept as given, not copied, so later writes to it change the chart.
        this.series.add(values);
    }
    
    public int getSeriesCount() {
        return this.series.size();
    }
    
    public double[] getSeriesAt(final int index) {
        return this.series.get(index);
    }
}
