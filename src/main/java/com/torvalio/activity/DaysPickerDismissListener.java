/*
 * Handles dismissal of the end-day picker dialog. It restores the two choice icons, records
 * trafficEndDay through statManager, and writes it into the label with the localized day suffix. A
 * dismiss without a pick records the current value again.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.content.DialogInterface;

class DaysPickerDismissListener implements DialogInterface.OnDismissListener {
	
	final PackageTrafficActivity activity;
	
	DaysPickerDismissListener(PackageTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.endDayIcon.setImageResource(R.drawable.bg_choice2);
		activity.endDayAltIcon.setImageResource(R.drawable.bg_choice1);
		activity.statManager.recordEndDay(activity.trafficEndDay);
		activity.endDayLabel.setText(activity.trafficEndDay + activity.getString(R.string.day));
	}
}
