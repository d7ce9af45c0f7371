package com.umeng.newxp.view.welcome;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeats WelcomeTimerTask on the main-thread Handler; the listener's onTick return value sets the
 * delay before the next tick.
 */
public class WelcomeTimer {

    TickListener listener;

    boolean paused;
    Handler handler;
    WelcomeTimerTask task;

    public WelcomeTimer() {
        listener = null;
        paused = false;
        handler = new Handler(Looper.getMainLooper());
        task = new WelcomeTimerTask(this);
    }

    public void pause() {
        // Locks on the same task as WelcomeTimerTask's repost check, so a run that finishes after
        // pause does not post again.
        synchronized (task) {
            handler.removeCallbacks(task);
            paused = true;
        }
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void resume() {
        synchronized (task) {
            paused = false;
            // A task already queued is dropped first, so resuming a running timer keeps one chain.
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    public void cancel() {
        pause();
    }

    public void start() {
        // Unlike resume, this does not lock; like resume, it keeps a single tick chain.
        paused = false;
        handler.removeCallbacks(task);
        handler.post(task);
    }

    public void release() {
        cancel();
        // Once released, a task still queued would fail on the null listener.
        listener = null;
    }
}
