/*
 * Helpers for chart subclasses that turn raw titles, values and colours into DataSet and
 * StackedSeries models. buildDataSet and buildSeriesConfig pair by index, so series i gets the
 * colour at colors[i]. applyConfig then sets titles, axis ranges and colours on the built style.
 */
package com.torvalio.stackedbar.renderer;

import com.torvalio.stackedbar.model.DataSet;
import com.torvalio.stackedbar.model.SeriesBuilder;
import com.torvalio.stackedbar.style.SeriesItem;
import com.torvalio.stackedbar.style.StackedSeries;

import java.util.List;

public abstract class ChartDataBuilder
{
    /**
     * Builds one series per title, in order. values needs a double[] at each title's index, or the
     * get or cast throws.
     */
    protected DataSet buildDataSet(final String[] titles, final List values) {
        final DataSet set = new DataSet();
        final int length = titles.length;
        // An empty titles array gives an empty set, and values entries beyond titles.length are
        // ignored.
        for (int i = 0; i < length; ++i) {
            final SeriesBuilder seriesBuilder = new SeriesBuilder(titles[i]);
            // Each double is added to the builder in array order.
            for (final double value : (double[])values.get(i)) {
                seriesBuilder.add(value);
            }
            set.addSeries(seriesBuilder.toSeries());
        }
        return set;
    }
    
    /**
     * Adds one SeriesItem per color, in order, so item i styles series i. The text sizes are
     * fixed here.
     */
    protected StackedSeries buildSeriesConfig(final int[] colors) {
        final StackedSeries stackedSeries = new StackedSeries();
        stackedSeries.setAxisTitleTextSize(16.0f);
        stackedSeries.setChartTitleTextSize(20.0f);
        stackedSeries.setLabelsTextSize(15.0f);
        stackedSeries.setLegendTextSize(15.0f);
        // An empty colors array yields a style with no series items.
        for (int i = 0; i < colors.length; ++i) {
            final SeriesItem seriesItem = new SeriesItem();
            seriesItem.setColor(colors[i]);
            stackedSeries.addSeriesItem(seriesItem);
        }
        return stackedSeries;
    }
    
    /**
     * Copies each argument to its setter without checking that a minimum lies below its maximum.
     */
    protected void applyConfig(final StackedSeries stackedSeries, final String title, final String xTitle, final String yTitle, final double xMin, final double xMax, final double yMin, final double yMax, final int axesColor, final int labelsColor) {
        stackedSeries.setChartTitle(title);
        stackedSeries.setXTitle(xTitle);
        stackedSeries.setYTitle(yTitle);
        stackedSeries.setXAxisMin(xMin);
        stackedSeries.setXAxisMax(xMax);
        stackedSeries.setYAxisMin(yMin);
        stackedSeries.setYAxisMax(yMax);
        stackedSeries.setAxesColor(axesColor);
        stackedSeries.setLabelsColor(labelsColor);
    }
}
