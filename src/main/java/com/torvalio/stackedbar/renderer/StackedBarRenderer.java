package com.torvalio.stackedbar.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.torvalio.stackedbar.StackedBarView;
import com.torvalio.stackedbar.model.DataSet;
import com.torvalio.stackedbar.style.SeriesItem;
import com.torvalio.stackedbar.style.StackedSeries;

/**
 * Draws the series as stacked bars with the bar drawable, a value above each bar and the x label
 * below it. The bar pressed in StackedBarView gets a backdrop in the view's color.
 */
public class StackedBarRenderer extends SeriesProvider
{
    private String[] xLabels;
    private transient Drawable barDrawable;
    
    public StackedBarRenderer(final DataSet dataSet, final StackedSeries stackedSeries, final String[] xLabels, final Drawable barDrawable) {
        super(dataSet, stackedSeries);
        this.xLabels = xLabels;
        this.barDrawable = barDrawable;
    }
    
    @Override
    public void drawChart(final Context context, final Canvas canvas, final int x, final int y, final int width, final int height, final Paint paint, final int color) {
        final float textSize = this.stackedSeries.getLabelsTextSize();
        // Space above is kept for the value texts, below for the x labels, with 10 px at each
        // side.
        this.plotArea.set(x + 10, y + Math.round(textSize * 1.5f), x + width - 10, y + height - Math.round(textSize * 2.0f));
        // A view too small draws nothing; plotArea then tests empty, so taps find no bar.
        if (this.plotArea.width() <= 0 || this.plotArea.height() <= 0) {
            return;
        }
        final double[] range = this.getRange(0);
        final double unitX = this.plotArea.width() / (range[1] - range[0]);
        // A flat y range gives unitY 0, so every bar has zero height.
        final double unitY = range[3] > range[2] ? this.plotArea.height() / (range[3] - range[2]) : 0.0;
        paint.setAntiAlias(true);
        paint.setColor(this.stackedSeries.getAxesColor());
        canvas.drawLine(x, this.plotArea.bottom, x + width, this.plotArea.bottom, paint);
        canvas.save();
        // The clip keeps panned bars and labels inside the chart's bounds.
        canvas.clipRect(x, y, x + width, y + height);
        paint.setTextAlign(Paint.Align.CENTER);
        int count = 0;
        for (int s = 0; s < this.dataSet.getSeriesCount(); ++s) {
            count = Math.max(count, this.dataSet.getSeriesAt(s).length);
        }
        for (int i = 0; i < count; ++i) {
            // For example, left 10, range[0] 0.5 and unitX 20 put bar 1 (i 0) at 10 + 0.5 * 20 =
            // 20.
            final float center = (float)(this.plotArea.left + (i + 1 - range[0]) * unitX);
            // half is half of BAR_WIDTH in pixels, so bars fill 60% of their column.
            final int half = (int)Math.round(unitX * BAR_WIDTH / 2);
            // Columns wholly outside the chart's bounds are skipped.
            if (center + unitX / 2 < x || center - unitX / 2 > x + width) {
                continue;
            }
            // selectedIndex is 1-based, like SeriesHit's xValue; the backdrop fills the whole
            // column before the bars, so they stay on top.
            if (StackedBarView.selectedIndex == i + 1) {
                this.drawBar(this.stackedSeries, canvas, Math.round(center - (float)unitX / 2), this.plotArea.top, (int)Math.round(unitX), this.plotArea.height(), paint, true, color);
            }
            double total = 0.0;
            for (int s = 0; s < this.dataSet.getSeriesCount(); ++s) {
                final double[] values = this.dataSet.getSeriesAt(s);
                // Missing, invalid, zero and negative values draw nothing and add nothing to the
                // total.
                if (i >= values.length || this.isInvalid(values[i]) || values[i] <= 0.0) {
                    continue;
                }
                // Each segment starts where the running total before it ends, which stacks the
                // series.
                final int bottom = this.plotArea.bottom - (int)Math.round((total - range[2]) * unitY);
                total += values[i];
                final int top = this.plotArea.bottom - (int)Math.round((total - range[2]) * unitY);
                // With a drawable, every series uses it; series colors apply only when it is null.
                if (this.barDrawable != null) {
                    this.barDrawable.setBounds(Math.round(center) - half, top, Math.round(center) + half, bottom);
                    this.barDrawable.draw(canvas);
                }
                else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(this.stackedSeries.getSeriesItemAt(s).getColor());
                    canvas.drawRect(center - half, top, center + half, bottom, paint);
                }
            }
            paint.setColor(this.stackedSeries.getLabelsColor());
            paint.setTextSize(textSize * 0.8f);
            // The total is written 4 px above the stack; zero totals get no text.
            if (total > 0.0) {
                canvas.drawText(this.formatValue(total), center, this.plotArea.bottom - (float)((total - range[2]) * unitY) - 4.0f, paint);
            }
            // Bars beyond the end of xLabels get no label.
            if (this.stackedSeries.isShowLabels() && i < this.xLabels.length) {
                paint.setTextSize(textSize);
                canvas.drawText(this.xLabels[i], center, this.plotArea.bottom + textSize * 1.4f, paint);
            }
        }
        // Pairs with the save above; the only early return comes before that save.
        canvas.restore();
    }
    
    @Override
    public void drawPoint(final Canvas canvas, final SeriesItem seriesItem, final float x, final float y, final int index, final Paint paint) {
        paint.setColor(seriesItem.getColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y - 5.0f, x + this.getMarkerWidth(index), y + 5.0f, paint);
    }
    
    @Override
    public int getMarkerWidth(final int index) {
        return 10;
    }
}
