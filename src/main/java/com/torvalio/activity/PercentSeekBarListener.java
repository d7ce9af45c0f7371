/*
 * Shows seek bar progress as a percentage offset by 50, so progress 0 reads 50% and 30 reads 80%.
 */
package com.torvalio.activity;

import android.widget.SeekBar;

class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final PackageTrafficActivity activity;
	
	PercentSeekBarListener(PackageTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		activity.percentText.setText((50 + progress) + "%");
		activity.setPercentMargin(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		seekBar.requestFocus();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// percent itself changes only when the drag ends, while the text and margin update on
		// every move.
		activity.percent = 50 + seekBar.getProgress();
	}
}
