package com.torvalio.stackedbar.chart;

/**
 * An range event listener.
 */
public interface RangeListener {
    /**
     * The current range has changed.
     */
    void onRangeChanged();
}
