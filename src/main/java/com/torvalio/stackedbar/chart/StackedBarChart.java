package com.torvalio.stackedbar.chart;

import android.content.Context;

import com.torvalio.stackedbar.StackedBarView;
import com.torvalio.stackedbar.renderer.ChartDataBuilder;
import com.torvalio.stackedbar.renderer.StackedBarRenderer;
import com.torvalio.stackedbar.style.StackedSeries;

import java.util.Arrays;

/**
 * A bar chart of one value per day, which pans sideways and opens the day of a tapped bar.
 */
public class StackedBarChart extends ChartDataBuilder
{
    private Context context;
    
    public StackedBarChart(final Context context) {
        this.context = context;
    }
    
    /**
     * Shows visibleBars bars at a time, the last of them the currentDay-th (1-based), each drawn
     * with the drawable barDrawableRes and labelled with xLabels[i].
     */
    public StackedBarView createView(final double[] values, final String[] xLabels, final String title, final int barDrawableRes, final int visibleBars, final int currentDay) {
        double max = 0.0;
        for (final double value : values) {
            max = Math.max(max, value);
        }
        // A quarter is left above the highest bar for its value.
        final double maxY = max > 0.0 ? max * 1.25 : 1.0;
        // The longer of values and labels sets the bar count.
        final int count = Math.max(values.length, xLabels.length);
        // For example, count 30 and visibleBars 7: currentDay 3 gives 7.5 (bars 1 to 7), and
        // currentDay 20 gives 20.5 (bars 14 to 20).
        final double xMax = Math.min(Math.max(currentDay, visibleBars), count) + 0.5;
        final StackedSeries stackedSeries = this.buildSeriesConfig(new int[] { 0xFF40B9E6 });
        this.applyConfig(stackedSeries, title, "", "", xMax - visibleBars, xMax, 0.0, maxY, 0xFFCCCCCC, 0xFF666666);
        // With fewer bars than visibleBars, for example count 5 and visibleBars 7, xMax is 5.5 and
        // the left pan limit drops to -1.5, the first window's edge.
        stackedSeries.setPanLimits(new double[] { Math.min(0.5, xMax - visibleBars), count + 0.5, 0.0, maxY });
        final StackedBarRenderer renderer = new StackedBarRenderer(this.buildDataSet(new String[] { title }, Arrays.asList(values)), stackedSeries, xLabels, this.context.getResources().getDrawable(barDrawableRes));
        return new StackedBarView(this.context, renderer, 0x3340B9E6);
    }
}
