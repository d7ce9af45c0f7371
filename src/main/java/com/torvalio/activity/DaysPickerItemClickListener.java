/*
 * Handles a row tap in the end-day picker. It checks the row's radio button, stores the chosen
 * day, and closes the dialog.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

class DaysPickerItemClickListener implements AdapterView.OnItemClickListener {
	
	final PackageTrafficActivity activity;
	
	DaysPickerItemClickListener(PackageTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		RadioButton choice = ((RadioButton) view.findViewById(R.id.choice_radio));
		choice.setChecked(true);
		// Rows are zero-based and days one-based, so row 0 gives day 1 and row 30 gives day 31.
		activity.trafficEndDay = position + 1;
		activity.dayDialog.dismiss();
	}
}
