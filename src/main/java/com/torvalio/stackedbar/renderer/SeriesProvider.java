package com.torvalio.stackedbar.renderer;

import android.graphics.Rect;

import com.torvalio.stackedbar.model.ChartPoint;
import com.torvalio.stackedbar.model.DataSet;
import com.torvalio.stackedbar.model.SeriesHit;
import com.torvalio.stackedbar.style.SeriesStyle;
import com.torvalio.stackedbar.style.StackedSeries;

/**
 * Base for charts that draw series on x/y axes. Value i of a series stands at x = i + 1; the
 * subclass sets plotArea to where the axes were last drawn, which maps screen points to values.
 */
public abstract class SeriesProvider extends ChartRenderer
{
    /**
     * Width of a bar in x units, so taps within 0.3 of a bar's x value hit it.
     */
    protected static final double BAR_WIDTH = 0.6;
    protected DataSet dataSet;
    protected StackedSeries stackedSeries;
    protected Rect plotArea = new Rect();
    
    protected SeriesProvider(final DataSet dataSet, final StackedSeries stackedSeries) {
        this.dataSet = dataSet;
        this.stackedSeries = stackedSeries;
    }
    
    public SeriesStyle getSeriesStyle() {
        return this.stackedSeries;
    }
    
    public StackedSeries getStackedSeries() {
        return this.stackedSeries;
    }
    
    /**
     * The bounds shown on the given scale, ordered minX, maxX, minY, maxY. A bound not set in the
     * style is taken from the data: x from 0.5 to count + 0.5, y from 0 to the largest value.
     */
    public double[] getRange(final int scale) {
        int count = 0;
        double max = 0.0;
        for (int i = 0; i < this.dataSet.getSeriesCount(); ++i) {
            final double[] values = this.dataSet.getSeriesAt(i);
            // count is the length of the longest series.
            count = Math.max(count, values.length);
            for (final double value : values) {
                max = Math.max(max, value);
            }
        }
        final StackedSeries s = this.stackedSeries;
        return new double[] { s.isMinXSet(scale) ? s.getMinX(scale) : 0.5,
                s.isMaxXSet(scale) ? s.getMaxX(scale) : count + 0.5,
                s.isMinYSet(scale) ? s.getMinY(scale) : 0.0,
                s.isMaxYSet(scale) ? s.getMaxY(scale) : max };
    }
    
    /**
     * Converts a screen point to chart values {x, y}.
     */
    public double[] toRealPoint(final float x, final float y, final int scale) {
        final double[] range = this.getRange(scale);
        // For example, plotArea left 10 and width 600 with x from 0.5 to 30.5: screen x 30 gives
        // 0.5 + 20 * 30 / 600 = 1.5.
        final double realX = range[0] + (x - this.plotArea.left) * (range[1] - range[0]) / this.plotArea.width();
        // Screen y grows downward, so y is measured down from the top bound.
        final double realY = range[3] - (y - this.plotArea.top) * (range[3] - range[2]) / this.plotArea.height();
        return new double[] { realX, realY };
    }
    
    /**
     * The bar under the point, anywhere in its column of the plot area, or null.
     */
    @Override
    public SeriesHit getPointAt(final ChartPoint chartPoint) {
        // An empty plotArea, before the first draw or after a too-small one, returns null and
        // avoids dividing by a zero width.
        if (this.plotArea.isEmpty() || !this.plotArea.contains((int)chartPoint.getX(), (int)chartPoint.getY())) {
            return null;
        }
        final double[] real = this.toRealPoint(chartPoint.getX(), chartPoint.getY(), 0);
        // For example, x 3.2 gives index 2 and distance 0.2, within 0.3, a hit on bar 3; x 3.4
        // misses.
        final long index = Math.round(real[0]) - 1;
        if (Math.abs(real[0] - index - 1) > BAR_WIDTH / 2) {
            return null;
        }
        // Series are searched from the last, and the first long enough wins, so the value is one
        // series' entry, not the stacked total.
        for (int i = this.dataSet.getSeriesCount() - 1; i >= 0; --i) {
            final double[] values = this.dataSet.getSeriesAt(i);
            // A negative index comes from taps left of the first bar.
            if (index >= 0 && index < values.length) {
                return new SeriesHit(i, index + 1, values[(int)index]);
            }
        }
        return null;
    }
}
