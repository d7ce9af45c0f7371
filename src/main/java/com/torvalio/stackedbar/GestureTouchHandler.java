/*
 * Turns touch events on a StackedBarView into pan drags through a DragAdjuster, then asks the view
 * to redraw. lastX and lastY keep the previous pointer position between calls: ACTION_DOWN sets
 * them, ACTION_MOVE drags from them, and lift events reset them. The drag tracker is created only
 * when the series allows panning, and each use of it sits behind that same flag.
 */
package com.torvalio.stackedbar;

import android.view.MotionEvent;

import com.torvalio.stackedbar.chart.DragAdjuster;
import com.torvalio.stackedbar.renderer.ChartRenderer;
import com.torvalio.stackedbar.renderer.SeriesProvider;
import com.torvalio.stackedbar.style.SeriesStyle;

public class GestureTouchHandler implements TouchHandler
{
    private DragAdjuster dragTracker;
    private StackedBarView view;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private SeriesStyle series;
    
    public GestureTouchHandler(final StackedBarView view, final ChartRenderer renderer) {
        this.view = view;
        this.series = ((SeriesProvider)renderer).getSeriesStyle();
        if (this.series.isPanEnabled()) {
            this.dragTracker = new DragAdjuster(renderer);
        }
    }
    
    public boolean handleTouch(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        if (this.series != null && action == MotionEvent.ACTION_MOVE) {
            // The -1 anchor from ACTION_POINTER_UP fails this test, so moves are ignored until the
            // next ACTION_DOWN; the 0 anchor left by ACTION_UP still passes.
            if (this.lastX >= 0.0f || this.lastY >= 0.0f) {
                final float x = motionEvent.getX(0);
                final float y = motionEvent.getY(0);
                if (this.series.isPanEnabled()) {
                    // The target x is pushed ahead by twice the step: moving from lastX 100 to x
                    // 110 ends the drag at 130, while y is passed unchanged.
                    this.dragTracker.dragBy(this.lastX, this.lastY, x + (x - this.lastX) * 2.0f, y);
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                }
                this.lastX = x;
                this.lastY = y;
                this.view.requestRedraw();
            }
        }
        else if (action == MotionEvent.ACTION_DOWN) {
            this.lastX = motionEvent.getX(0);
            this.lastY = motionEvent.getY(0);
            if (this.series.isPanEnabled()) {
                // A zero-length drag hands the new anchor to the tracker before any move arrives.
                this.dragTracker.dragBy(this.lastX, this.lastY, this.lastX, this.lastY);
                this.view.requestRedraw();
            }
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // The anchor resets to 0, or to -1 for a lifted secondary pointer.
            this.lastX = 0.0f;
            this.lastY = 0.0f;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            if (action == MotionEvent.ACTION_POINTER_UP) {
                this.lastX = -1.0f;
                this.lastY = -1.0f;
            }
            if (this.series.isPanEnabled()) {
                this.dragTracker.dragBy(this.lastX, this.lastY, this.lastX, this.lastY);
                this.view.requestRedraw();
            }
        }
        // Every event is reported as handled.
        return true;
    }
}
