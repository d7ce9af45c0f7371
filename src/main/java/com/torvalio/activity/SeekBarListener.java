/*
 * Keeps the period text and label in step with the seek bar while it moves, but stores the value
 * into monitor.period only when a touch drag ends.
 */
package com.torvalio.activity;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SleepTrafficMonitor monitor;
	
	SeekBarListener(SleepTrafficMonitor monitor) {
		this.monitor = monitor;
	}


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		monitor.updatePeriodText(progress);
		monitor.updateLabelPosition(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seekBar.requestFocus();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		monitor.period = seekBar.getProgress();
	}

}
