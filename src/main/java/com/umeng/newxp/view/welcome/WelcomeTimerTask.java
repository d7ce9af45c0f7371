package com.umeng.newxp.view.welcome;

import android.os.SystemClock;

class WelcomeTimerTask implements Runnable {
    final WelcomeTimer owner;

    WelcomeTimerTask(WelcomeTimer owner) {
        this.owner = owner;
    }

    // Waits for the interval the listener returns, then reposts itself unless paused.
    @Override
    public void run() {
        // Listener must be set before start; a null listener throws here.
        int sleep = owner.listener.onTick();

        if (!owner.paused) {
            if (sleep > 0) {
                // Sleeps on the main looper thread, blocking it for the whole interval.
                SystemClock.sleep(sleep);
            }
            synchronized (owner.task) {
                // Checked again under the lock because pause may run during the sleep.
                if (!owner.paused) {
                    owner.handler.post(owner.task);
                }
            }
        }
    }
}
