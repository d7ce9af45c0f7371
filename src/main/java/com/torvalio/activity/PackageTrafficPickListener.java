/*
 * Handles a row tap in one of four picker dialogs, selected by type. Type 1 is province, 2 city, 3
 * operator and 4 brand. Each type updates its index and label on the activity, then dismisses this
 * listener's dialog. Picking a different province resets the city to index 0, and picking a
 * different operator resets the brand to 0. Re-picking the same province or operator keeps the
 * current sub-choice.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.torvalio.view.AppDetailDialog;

class PackageTrafficPickListener implements AdapterView.OnItemClickListener {
	
	final PackageTrafficActivity activity;
	private final int type;
	private final AppDetailDialog dialog;
	
	PackageTrafficPickListener(PackageTrafficActivity activity, int type, AppDetailDialog dialog) {
		this.activity = activity;
		this.type = type;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		RadioButton choice = ((RadioButton) view.findViewById(R.id.choice_radio));
		choice.setChecked(true);
		switch (type) {
		case 1:
			if (activity.provinceIndex != position) {
				activity.provinceIndex = position;
				activity.cityIndex = 0;
				// cityMap is keyed by the province entry in cityList. For province index 2 this
				// shows cityMap.get(cityList.get(2))[0].
				activity.cityText.setText(activity.cityMap.get(activity.cityList.get(activity.provinceIndex))[activity.cityIndex]);
			}
			// This runs even when the province is unchanged. Any pick of a province with more than
			// one city opens the city picker (type 2) at the current city index.
			if (activity.cityMap.get(activity.cityList.get(activity.provinceIndex)).length > 1)
				activity.showPickerDialog(activity.cityMap.get(activity.cityList.get(activity.provinceIndex)),
						activity.cityIndex, activity.getString(R.string.pkg_city), 2, null, null);
			break;
		case 2:
			activity.cityIndex = position;
			activity.cityText.setText(activity.cityMap.get(activity.cityList.get(activity.provinceIndex))[activity.cityIndex]);
			break;
		case 3:
			if (activity.operatorIndex != position) {
				activity.operatorIndex = position;
				activity.brandIndex = 0;
				activity.operatorText.setText(activity.operators[activity.operatorIndex]);
				// brands is indexed by operator, then brand, so the brand label follows the new
				// operator.
				activity.brandText.setText(activity.brands[activity.operatorIndex][activity.brandIndex]);
			}
			break;
		case 4:
			activity.brandIndex = position;
			activity.brandText.setText(activity.brands[activity.operatorIndex][activity.brandIndex]);
			break;
		}
		// Only the dialog passed in at construction is closed. A city picker opened just above
		// stays up.
		dialog.dismiss();
	}
}
