package com.umeng.newxp.view.welcome;

class WelcomeTimerTask implements Runnable {
    final WelcomeTimer owner;

    WelcomeTimerTask(WelcomeTimer owner) {
        this.owner = owner;
    }

    // Reposts itself to run after the interval the listener returns, unless paused.
    @Override
    public void run() {
        // Listener must be set before start; a null listener throws here.
        int sleep = owner.listener.onTick();

        if (!owner.paused) {
            synchronized (owner.task) {
                // Checked again under the lock because pause may run from another thread.
                if (!owner.paused) {
                    // Waits on the handler, so the main looper stays free during the interval.
                    owner.handler.postDelayed(owner.task, sleep);
                }
            }
        }
    }
}
