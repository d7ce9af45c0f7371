/*
 * Callback through which StackedBarView hands its touch events onward.
 */
package com.torvalio.stackedbar;

import android.view.MotionEvent;

public interface TouchHandler
{
    boolean handleTouch(final MotionEvent event);
}
