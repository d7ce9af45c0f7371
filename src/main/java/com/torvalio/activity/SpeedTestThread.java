/*
 * When started, stores the detail's size as an int setting keyed by its label, doing the write on
 * this thread instead of the caller's.
 */
package com.torvalio.activity;

import com.torvalio.model.PestAppDetail;
import com.bravidor.core.business.IntSettings;

class SpeedTestThread extends Thread {
	private final PestAppDetail detail;
	final TestSpeedActivity activity;
	
	SpeedTestThread(TestSpeedActivity activity, PestAppDetail detail) {
		 this.activity = activity;
		 this.detail = detail;
	 }

	public void run() {
		new IntSettings(this.activity.getApplicationContext()).setInt(
				this.detail.getLabel(), this.detail.getSize());
	}

}
