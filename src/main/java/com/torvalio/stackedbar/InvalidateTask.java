/*
 * Posted by StackedBarView.requestRedraw so invalidate runs on the view Handler's looper thread.
 */
package com.torvalio.stackedbar;

class InvalidateTask implements Runnable {
    final StackedBarView view;
    
    InvalidateTask(final StackedBarView view) {
        this.view = view;
    }
    
    public void run() {
        view.invalidate();
    }
}
