// Stand-in for the Umeng newxp ad SDK: waits one switch interval, then calls onTimeUp on the main thread unless interrupted first.
package com.umeng.newxp.controller;

import android.os.Handler;
import android.os.Looper;

public class SwitchTimer extends Thread {
	static final long INTERVAL = 5000;
	private final TimerCallback callback;
	private volatile boolean cancelled;

	public SwitchTimer(TimerCallback callback) {
		this.callback = callback;
	}

	/** Also stops a time-up that is already waiting for the main thread. */
	@Override
	public void interrupt() {
		cancelled = true;
		super.interrupt();
	}

	@Override
	public void run() {
		try {
			sleep(INTERVAL);
		} catch (InterruptedException e) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!cancelled)
					callback.onTimeUp();
			}
		});
	}
}
