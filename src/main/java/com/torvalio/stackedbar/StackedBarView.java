/*
 * Custom view that draws a chart through a ChartRenderer and turns taps on bars into opening a
 * per-day traffic screen. Each onDraw delegates the drawing to the renderer. Redraws requested
 * from any thread are posted to a Handler as an InvalidateTask. Touches first update a press point
 * and selected bar index held in static fields, so every instance shares one selection. Touches
 * then go to a GestureTouchHandler when the series allows panning. The renderer must also
 * implement SeriesProvider, since the constructor reads its series style by cast.
 */
package com.torvalio.stackedbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.torvalio.activity.DayTrafficActivity;
import com.torvalio.activity.TrafficManagerUnrootActivity;
import com.torvalio.stackedbar.model.ChartPoint;
import com.torvalio.stackedbar.model.SeriesHit;
import com.torvalio.stackedbar.renderer.ChartRenderer;
import com.torvalio.stackedbar.renderer.SeriesProvider;
import com.torvalio.stackedbar.style.SeriesStyle;
import com.torvalio.stackedbar.style.StackedSeries;
import com.bravidor.api.VpnController;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RootShell;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StackedBarView extends View
{
    private ChartRenderer renderer;
    /**
     * Shared across instances; it is set by a press that hits a bar and cleared by drift or
     * release.
     */
    public static ChartPoint pressPoint;
    private SeriesStyle series;
    private Context context;
    private Handler handler;
    private Rect clipRect;
    private TouchHandler touchHandler;
    private Paint paint;
    /**
     * Holds the largest distance the pointer has moved from the press on each axis; it is reset
     * only at ACTION_UP.
     */
    private float maxDragX;
    private float maxDragY;
    private float downX;
    private float downY;
    /**
     * Index of the pressed bar, taken from the hit's x value; -1 means no bar is selected.
     */
    public static int selectedIndex = -1;
    private int color;
    
    public StackedBarView(final Context context, final ChartRenderer renderer, final int color) {
        super(context);
        this.clipRect = new Rect();
        this.paint = new Paint();
        this.renderer = renderer;
        // Created on the constructing thread, so posted redraws run on that thread's looper.
        this.handler = new Handler();
        this.series = ((SeriesProvider)this.renderer).getSeriesStyle();
        // A base colour of 0 is replaced by the new Paint's default colour, which is black.
        if (this.series instanceof StackedSeries && ((StackedSeries)this.series).getBaseColor() == 0) {
            ((StackedSeries)this.series).setBaseColor(this.paint.getColor());
        }
        this.touchHandler = new GestureTouchHandler(this, this.renderer);
        this.context = context;
        this.color = color;
    }
    
    /**
     * Posting lets callers on other threads request a redraw, because the invalidate itself runs
     * in InvalidateTask.
     */
    public void requestRedraw() {
        this.handler.post(new InvalidateTask(this));
    }
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(this.clipRect);
        int top = this.clipRect.top;
        int left = this.clipRect.left;
        int width = this.clipRect.width();
        int height = this.clipRect.height();
        // With measured size turned on, the chart fills the whole view from its origin instead of
        // only the clip rectangle.
        if (this.series.isMeasuredSizeUsed()) {
            top = 0;
            left = 0;
            width = this.getMeasuredWidth();
            height = this.getMeasuredHeight();
        }
        this.renderer.drawChart(this.context, canvas, left, top, width, height, this.paint, color);
    }
    
    public SeriesHit getCurrentSeriesAndPoint() {
        // Uses the last ACTION_DOWN position, so the result reflects the latest press.
        return this.renderer.getPointAt(new ChartPoint(this.downX, this.downY));
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // The press point is recorded, and a hit bar claims the shared selection unless one is
        // already set.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            try {
                final SeriesHit hit = this.renderer.getPointAt(new ChartPoint(this.downX, this.downY));
                if (this.series.isClickEnabled() && hit != null) {
                    if (this.series.isClickEnabled() && StackedBarView.pressPoint == null) {
                        StackedBarView.pressPoint = new ChartPoint(this.downX, this.downY);
                    }
                    if (StackedBarView.selectedIndex == -1) {
                        StackedBarView.selectedIndex = (int)hit.getXValue();
                    }
                }
            }
            catch (Exception ex) {
                Logger.error("Exception: " + ex.getMessage());
            }
        }
        // The largest drift from the press is tracked, and past 10 px the press and selection are
        // cleared.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            final float driftX = Math.abs(motionEvent.getX() - this.downX);
            final float driftY = Math.abs(motionEvent.getY() - this.downY);
            if (this.maxDragX < driftX) {
                this.maxDragX = driftX;
            }
            if (this.maxDragY < driftY) {
                this.maxDragY = driftY;
            }
            // Between the two thresholds, a press can lose its highlight yet still count as a tap:
            // a 12 px drift clears the selection here but is still under 15 px at release.
            if (this.maxDragY > 10.0f || this.maxDragX > 10.0f) {
                StackedBarView.pressPoint = null;
                StackedBarView.selectedIndex = -1;
            }
        }
        // The selection always clears, and a drift under 15 px on both axes counts as a tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            StackedBarView.pressPoint = null;
            StackedBarView.selectedIndex = -1;
            if (this.maxDragY < 15.0f && this.maxDragX < 15.0f && this.series.isClickEnabled()) {
                this.maxDragX = 0.0f;
                this.maxDragY = 0.0f;
                final SeriesHit hit = this.renderer.getPointAt(new ChartPoint(this.downX, this.downY));
                if (hit != null) {
                    // The date is (days since the cycle start minus the bar's x value) days before
                    // now, formatted as yyyy/MM/dd; with 10 days elapsed and a bar at x 7, it is 3
                    // days ago.
                    final String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(new Date().getTime() - (DateUtils.daysSince(VpnController.getInstance(this.context).getCycleStart()) - (int)hit.getXValue()) * 24 * 60 * 60 * 1000L));
                    final Intent intent = new Intent();
                    intent.putExtra("date", date);
                    // Required because context need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Rooted devices open DayTrafficActivity with the date, and others open
                    // TrafficManagerUnrootActivity with the same extra.
                    if (RootShell.getInstance(this.context).isRoot()) {
                        intent.setClass(this.context, DayTrafficActivity.class);
                    }
                    else {
                        intent.setClass(this.context, TrafficManagerUnrootActivity.class);
                    }
                    this.context.startActivity(intent);
                }
            }
            this.maxDragX = 0.0f;
            this.maxDragY = 0.0f;
        }
        try {
            // GestureTouchHandler always returns true, so with panning on the event is consumed
            // here and super.onTouchEvent is skipped.
            if (this.series != null && this.series.isPanEnabled() && this.touchHandler.handleTouch(motionEvent)) {
                return true;
            }
        }
        catch (Exception ex2) {
            Logger.error("Exception: " + ex2.getMessage());
        }
        return super.onTouchEvent(motionEvent);
    }
}
