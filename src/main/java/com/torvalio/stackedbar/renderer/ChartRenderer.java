/*
 * Abstract base for chart renderers; subclasses supply chart drawing, legend markers and marker
 * widths. It provides shared drawing steps: a legend laid out in wrapping rows, multi-line text,
 * polylines clipped to the canvas, a filled background rectangle and value formatting. getPointAt
 * returns null here, which StackedBarView treats as no bar hit, so tap handling depends on a
 * subclass overriding it. Orientation matters only for a StackedSeries, whose vertical setting
 * changes where legend rows wrap.
 */
package com.torvalio.stackedbar.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.torvalio.stackedbar.model.ChartPoint;
import com.torvalio.stackedbar.model.SeriesHit;
import com.torvalio.stackedbar.style.Orientation;
import com.torvalio.stackedbar.style.SeriesItem;
import com.torvalio.stackedbar.style.SeriesStyle;
import com.torvalio.stackedbar.style.StackedSeries;
import com.bravidor.core.proto.FormatUtils;

import java.io.Serializable;

public abstract class ChartRenderer implements Serializable
{
    // Clips the segment (x1, y1)-(x2, y2) so that y stays within [0, height] and x within [0, width].
    private static float[] clipLine(final float x1, final float y1, final float x2, float y2, final int height, final int width) {
        float endX = 0.0f;
        float startX;
        float startY;
        // An out-of-range start moves to where the line crosses y = height or y = 0, at x = (bound
        // - y1 + slope * x1) / slope. For example, (0, 200) to (100, 0) with height 100 gives
        // slope -2 and a start of (50, 100).
        if (y1 > height) {
            final float slope = (y2 - y1) / (x2 - x1);
            startX = (height - y1 + slope * x1) / slope;
            startY = height;
            // If that crossing lies left of 0 or right of width, the point moves instead to the
            // line's y at x = 0 or x = width.
            if (startX < 0.0f) {
                startY = y1 - slope * x1;
                startX = 0.0f;
            }
            else if (startX > width) {
                startX = width;
                startY = width * slope + y1 - slope * x1;
            }
        }
        else if (y1 < 0.0f) {
            final float slope = (y2 - y1) / (x2 - x1);
            startX = (-y1 + slope * x1) / slope;
            if (startX < 0.0f) {
                startY = y1 - slope * x1;
                startX = 0.0f;
            }
            else if (startX > width) {
                startX = width;
                startY = width * slope + y1 - slope * x1;
            }
            else {
                startY = 0.0f;
            }
        }
        else {
            startY = y1;
            startX = x1;
        }
        // The end is clipped the same way; endX starts at 0, so a crossing left of 0 keeps x = 0.
        if (y2 > height) {
            final float slope = (y2 - y1) / (x2 - x1);
            final float crossX = (height - y1 + slope * x1) / slope;
            y2 = height;
            if (crossX < 0.0f) {
                y2 = y1 - slope * x1;
            }
            else if (crossX > width) {
                endX = width;
                y2 = width * slope + y1 - slope * x1;
            }
            else {
                endX = crossX;
            }
        }
        else if (y2 < 0.0f) {
            final float slope = (y2 - y1) / (x2 - x1);
            final float crossX = (-y1 + slope * x1) / slope;
            if (crossX < 0.0f) {
                y2 = y1 - slope * x1;
            }
            else if (crossX > width) {
                endX = width;
                y2 = width * slope + y1 - slope * x1;
            }
            else {
                y2 = 0.0f;
                endX = crossX;
            }
        }
        else {
            endX = x2;
        }
        // The result order is start x, start y, end x, end y.
        return new float[] { startX, startY, endX, y2 };
    }
    
    private String formatNumber(final double value) {
        return FormatUtils.formatFileSize((float)value);
    }
    
    public abstract void drawChart(final Context context, final Canvas canvas, final int x, final int y, final int width, final int height, final Paint paint, final int color);
    
    public abstract void drawPoint(final Canvas canvas, final SeriesItem seriesItem, final float x, final float y, final int index, final Paint paint);
    
    protected int drawLegend(final Canvas canvas, final SeriesStyle series, final String[] titles, final int left, final int right, final int top, final int width, final int height, final int legendSize, final Paint paint, final boolean measureOnly) {
        // Starts at 32 even when the legend is hidden, so the smallest result is the legend text
        // size plus 32, rounded.
        float legendHeight = 32.0f;
        if (series.isShowLegend()) {
            float x = left;
            float y = top + height - legendSize + 32.0f;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(series.getLegendTextSize());
            // Only titles that have a series item are laid out; when the counts differ, every
            // entry is drawn light gray instead of its series colour.
            final int min = Math.min(titles.length, series.getSeriesCount());
            for (int i = 0; i < min; ++i) {
                final float markerWidth = this.getMarkerWidth(i);
                String s = titles[i];
                if (titles.length == series.getSeriesCount()) {
                    paint.setColor(series.getSeriesItemAt(i).getColor());
                }
                else {
                    paint.setColor(Color.LTGRAY);
                }
                final float[] widths = new float[s.length()];
                paint.getTextWidths(s, widths);
                float textWidth = 0.0f;
                for (final float charWidth : widths) {
                    textWidth += charWidth;
                }
                // Each entry takes 10 px of spacing plus its marker and text, so a 20 px marker
                // with 60 px of text takes 90 px.
                final float itemWidth = 10.0f + markerWidth + textWidth;
                float itemEnd = x + itemWidth;
                // An entry after the first that would pass the limit starts a new row one legend
                // text size lower and adds that to the height; the first entry never wraps.
                if (i > 0 && this.isBeyondLimit(itemEnd, series, right, width)) {
                    x = left;
                    y += series.getLegendTextSize();
                    legendHeight += series.getLegendTextSize();
                    itemEnd = x + itemWidth;
                }
                // If the text is still too wide after any wrap, breakText cuts it to fit the space
                // left after the marker and 10 px, and an ellipsis is added; x still advances by
                // the untruncated width.
                if (this.isBeyondLimit(itemEnd, series, right, width)) {
                    float maxWidth = right - x - markerWidth - 10.0f;
                    if (this.isVertical(series)) {
                        maxWidth = width - x - markerWidth - 10.0f;
                    }
                    s = s.substring(0, paint.breakText(s, true, maxWidth, widths)) + "...";
                }
                if (!measureOnly) {
                    this.drawPoint(canvas, series.getSeriesItemAt(i), x, y, i, paint);
                    this.drawMultilineText(canvas, s, x + markerWidth + 5.0f, y + 5.0f, paint);
                }
                x += itemWidth;
            }
        }
        return Math.round(series.getLegendTextSize() + legendHeight);
    }
    
    protected void drawMultilineText(final Canvas canvas, final String s, final float x, final float y, final Paint paint) {
        int index = 0;
        final String[] split = s.split("\n");
        final Rect rect = new Rect();
        int height = 0;
        for (int length = split.length; index < length; ++index) {
            canvas.drawText(split[index], x, height + y, paint);
            paint.getTextBounds(split[index], 0, split[index].length(), rect);
            // Each line advances by its own text-bounds height plus 5, so a line with 12 px bounds
            // moves the next baseline 17 px down.
            height += rect.height() + 5;
        }
    }
    
    /**
     * points holds x,y pairs, and fewer than two points draw nothing. Without closePath every
     * segment starts its own subpath. With it the segments join and the path returns to the first
     * point, which is not clipped.
     */
    protected void drawPolyline(final Canvas canvas, final float[] points, final Paint paint, final boolean closePath) {
        final Path path = new Path();
        final int height = canvas.getHeight();
        final int width = canvas.getWidth();
        if (points.length >= 4) {
            final float[] firstSegment = clipLine(points[0], points[1], points[2], points[3], height, width);
            path.moveTo(firstSegment[0], firstSegment[1]);
            path.lineTo(firstSegment[2], firstSegment[3]);
            for (int i = 4; i < points.length; i += 2) {
                // A segment is skipped only when both endpoint y values are below 0 or both are
                // above the canvas height; the first segment is never skipped.
                if ((!(points[i - 1] < 0.0f) || !(points[i + 1] < 0.0f)) && (!(points[i - 1] > height) || !(points[i + 1] > height))) {
                    final float[] segment = clipLine(points[i - 2], points[i - 1], points[i], points[i + 1], height, width);
                    // In closed mode, the next lineTo bridges a skipped segment from the last
                    // drawn point.
                    if (!closePath) {
                        path.moveTo(segment[0], segment[1]);
                    }
                    path.lineTo(segment[2], segment[3]);
                }
            }
            if (closePath) {
                path.lineTo(points[0], points[1]);
            }
            canvas.drawPath(path, paint);
        }
    }
    
    protected void drawBar(final SeriesStyle seriesStyle, final Canvas canvas, final int x, final int y, final int width, final int height, final Paint paint, final boolean useColor, final int color) {
        // useColor takes priority over the series background colour; with neither set, nothing is
        // drawn and the paint is left untouched.
        if (seriesStyle.isApplyBackgroundColor() || useColor) {
            if (useColor) {
                paint.setColor(color);
            }
            else {
                paint.setColor(seriesStyle.getBackgroundColor());
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect((float)x, (float)y, (float)(x + width), (float)(y + height), paint);
        }
    }
    
    protected String formatValue(final double value) {
        // Whole values go through Math.round; both paths hand formatNumber the number, which casts
        // it to float for FormatUtils.formatFileSize.
        if (value == Math.round(value)) {
            return this.formatNumber(Math.round(value));
        }
        return this.formatNumber(value);
    }
    
    protected int getBarWidth(final SeriesStyle seriesStyle, final int defaultSize, final float extra) {
        final int legendHeight = seriesStyle.getLegendHeight();
        // A shown legend with height 0 falls back to defaultSize; otherwise the stored legend
        // height is used.
        final int size = !seriesStyle.isShowLegend() || legendHeight != 0 ? legendHeight : defaultSize;
        // A hidden legend with labels shown overrides that result: a labels size of 15 and extra
        // of 2 give 15 * 4 / 3 + 2 = 22.
        if (!seriesStyle.isShowLegend() && seriesStyle.isShowLabels()) {
            return (int)(seriesStyle.getLabelsTextSize() * 4.0f / 3.0f + extra);
        }
        return size;
    }
    
    public abstract int getMarkerWidth(final int index);
    
    public SeriesHit getPointAt(final ChartPoint chartPoint) {
        // Returning null means no hit, so StackedBarView starts no selection and opens no screen.
        return null;
    }
    
    public boolean isInvalid(final double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || value == Double.MAX_VALUE;
    }
    
    protected boolean isBeyondLimit(final float value, final SeriesStyle seriesStyle, final int right, final int width) {
        // Horizontal charts test against right, and vertical ones test against width instead.
        boolean beyond = value > right;
        if (this.isVertical(seriesStyle)) {
            if (value > width) {
                beyond = true;
            }
            else {
                beyond = false;
            }
        }
        return beyond;
    }
    
    public boolean isVertical(final SeriesStyle seriesStyle) {
        // Only a StackedSeries can be vertical; any other style counts as horizontal.
        return seriesStyle instanceof StackedSeries && ((StackedSeries)seriesStyle).getOrientation() == Orientation.VERTICAL;
    }
}
