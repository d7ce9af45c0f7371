/*
 * Connects a chart renderer to the StackedSeries it exposes, so that per-axis minimum and maximum
 * values can be read and written by index. Each bounds array uses four slots: 0 is minimum X, 1 is
 * maximum X, 2 is minimum Y and 3 is maximum Y. axisModel is assigned only when the renderer is a
 * SeriesProvider, and every bounds method reads it.
 */
package com.torvalio.stackedbar.chart;

import com.torvalio.stackedbar.style.StackedSeries;
import com.torvalio.stackedbar.renderer.ChartRenderer;
import com.torvalio.stackedbar.renderer.SeriesProvider;

public abstract class ChartBinder {


    /**
     * The chart renderer.
     */
    protected ChartRenderer target;
    /**
     * The bounds config state.
     */
    protected StackedSeries axisModel;

    /**
     * If the target is not a SeriesProvider, axisModel stays null.
     */
    public ChartBinder(final ChartRenderer target) {
        this.target = target;
        if(target instanceof SeriesProvider)
        	axisModel = ((SeriesProvider) target).getStackedSeries();
    }

    protected void setBounds(final double min, final double max, int yAxis) {
        axisModel.setMinX(min, yAxis);
        axisModel.setMaxX(max, yAxis);
    }
    
    /**
     * Fills each slot of bounds from the renderer's range for the given axis, but only where the
     * model reports that value as unset, and writes that value into the model too. Slots whose
     * value is already set keep what the caller put there. A null range leaves bounds and the
     * model unchanged, and bounds needs at least four slots.
     */
    public void loadBounds(double[] bounds, int yAxis){
    	if (target instanceof SeriesProvider){
			double[] range = ((SeriesProvider) target).getRange(yAxis);
			if (range != null) {
				if (!axisModel.isMinXSet(yAxis)) {
					bounds[0] = range[0];
					axisModel.setMinX(bounds[0], yAxis);
				}
				if (!axisModel.isMaxXSet(yAxis)) {
					bounds[1] = range[1];
					axisModel.setMaxX(bounds[1], yAxis);
				}
				if (!axisModel.isMinYSet(yAxis)) {
					bounds[2] = range[2];
					axisModel.setMinY(bounds[2], yAxis);
				}
				if (!axisModel.isMaxYSet(yAxis)) {
					bounds[3] = range[3];
					axisModel.setMaxY(bounds[3], yAxis);
				}
			}
        }
    }
    
    /**
     * Returns a new array in the four-slot order, so callers may change it without touching the
     * model.
     */
    public double[] getBounds(int yAxis){
    	double[] bounds = new double[4];
        bounds[0] = axisModel.getMinX(yAxis);
        bounds[1] = axisModel.getMaxX(yAxis);
        bounds[2] = axisModel.getMinY(yAxis);
        bounds[3] = axisModel.getMaxY(yAxis);
        return bounds;
    }
    
    
    /**
     * Writes the Y pair (slots 2 and 3), while setBounds writes the X pair.
     */
    protected void setAltBounds(double min, double max, int yAxis) {
        axisModel.setMinY(min, yAxis);
        axisModel.setMaxY(max, yAxis);
    }
}
