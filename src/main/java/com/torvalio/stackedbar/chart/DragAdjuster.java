/*
 * Pans a chart in response to a drag between two screen points, then tells every registered
 * RangeListener. For a SeriesProvider target it walks every scale: it loads the stored bounds,
 * fills unset ones from the renderer, converts both points to data coordinates and shifts the X
 * and Y bounds by the difference, unless pan limits would be crossed. For any other target it
 * treats the renderer as a CenteredChart and moves its centre by the pixel difference. clampedX
 * and clampedY remember the last clamp result between calls.
 */
package com.torvalio.stackedbar.chart;

import com.torvalio.stackedbar.renderer.CenteredChart;
import com.torvalio.stackedbar.renderer.ChartRenderer;
import com.torvalio.stackedbar.renderer.SeriesProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dragging utility for an x/y graph.
 * 
 */
public class DragAdjuster extends ChartBinder {
	/**
	 * Holds RangeListener objects; notifyListeners casts each element, so anything else in the
	 * list throws.
	 */
	private List listeners = new ArrayList();

	/**
	 * Kept across calls: set true when a pan on that axis was refused by the limits, false after a
	 * successful pan.
	 */
	private boolean clampedX = false, clampedY = false;

	public DragAdjuster(final ChartRenderer target) {
		super(target);
	}

	/**
	 * Ratio of X span to Y span; for X 0..10 and Y 0..5 it is 2. It is used to convert a drag
	 * between axes on vertical charts.
	 */
	private double scaleRatio(final double[] bounds) {
		final double dx = Math.abs(bounds[1] - bounds[0]);
		final double dy = Math.abs(bounds[3] - bounds[2]);
		return dx / dy;
	}

	private synchronized void notifyListeners() {
		for (final Iterator it = listeners.iterator(); it.hasNext();) {
			final RangeListener listener = (RangeListener) it.next();
			listener.onRangeChanged();
		}
	}

	public void dragBy(final float x0, final float y0, final float x1,
			final float y1) {
		// These flags live across all scales of one drag: once a scale fails a limit test, later
		// scales skip that test and are treated as clamped on that side.
		boolean canDragDown = true, canDragUp = true, canDragLeft = true, canDragRight = true;
	
		if (target instanceof SeriesProvider) {
			final int count = axisModel.getScaleCount();
			final double[] limits = axisModel.getPanLimits();

			final boolean hasBounds = limits != null && limits.length == 4;

			final SeriesProvider sp = (SeriesProvider) target;

			for (int i = 0; i < count; i++) {
				
				final double[] orig = getBounds(i);
				
				final double[] range = sp.getRange(i);
				

				
				// Returns without notifying listeners when both axes were clamped last time and
				// either axis has collapsed to a single value in both the stored bounds and the
				// renderer range.
				if (clampedX && clampedY && ((orig[0] == orig[1] && range[0] == range[1]) || (orig[2] == orig[3] && range[2] == range[3]))) {
	        		return;
	        	}
				
				// START LOAD VIRTUAL BOUNDS
	        	loadBounds(orig,i);
	        	// END LOAD VIRTUAL BOUNDS

				final double[] startPoint = sp.toRealPoint(x0, y0, i);
				final double[] endPoint = sp.toRealPoint(x1, y1, i);

				// Start minus end, so the visible data follows the pointer: dragging from x=5 to
				// x=7 in data units gives -2, and the X bounds shift down by 2.
				double toGoX = startPoint[0] - endPoint[0];
				double toGoY = startPoint[1] - endPoint[1];

				final double scaleRatioO = scaleRatio(orig);
				double tempYIncrement, tempXIncrement;
				// On vertical charts the screen axes are swapped. The X shift comes from the
				// negated Y movement and the Y shift from the X movement, each rescaled by the X/Y
				// span ratio so that it fits the other axis's units.
				if (sp.isVertical(axisModel)) {
					tempXIncrement = toGoY * -1;
					tempYIncrement = toGoX / scaleRatioO;
					toGoX = tempXIncrement * scaleRatioO;
					toGoY = tempYIncrement;
				} else {
					// Horizontal charts keep toGoX as is and use toGoY unchanged for the Y shift.
					tempYIncrement = toGoY;
				}

				if (axisModel.isPanXEnabled()) {
					if (limits != null) {
						if (canDragLeft) {
							// Example: limits[0]=0, orig[0]=0 and toGoX=-2 gives 0 <= -2, which is
							// false, so the pan is refused and clampedX becomes true.
							canDragLeft = (limits[0] <= orig[0] + toGoX);
						}

						if (canDragRight) {
							canDragRight = (limits[1] >= orig[1] + toGoX);
						}
					}

					// Limits block the pan only when exactly four limit values exist; otherwise
					// the shift is always applied.
					if (hasBounds && (!canDragLeft || !canDragRight)) {
						clampedX = true;
					} else {
						setBounds(orig[0] + toGoX, orig[1] + toGoX, i);
						clampedX = false;
					}
				}

				if (axisModel.isPanYEnabled()) {

					if (limits != null) {
						if (canDragDown) {
							canDragDown = (limits[2] <= orig[2] + tempYIncrement);
						}

						if (canDragUp) {
							canDragUp = (limits[3] >= orig[3] + tempYIncrement);
						}
					}
					if (hasBounds && (!canDragDown || !canDragUp)) {
						clampedY = true;
					} else {
						setAltBounds(orig[2] + tempYIncrement, orig[3] + tempYIncrement, i);
						clampedY = false;
					}
				}

			}
		} else {
			// Non-SeriesProvider targets must be CenteredChart or this cast throws. The pixel
			// difference is truncated to int, so a move of 0.9 pixels does not shift the centre.
			final CenteredChart chart = (CenteredChart) target;


			chart.setCenterX(chart.getCenterX() + (int) (x1 - x0));
			chart.setCenterY(chart.getCenterY() + (int) (y1 - y0));
		}
		notifyListeners();
	}

}
