/*
 * Saves the chosen city, operator and brand, closes the query dialog and starts the package query
 * behind a progress dialog.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.R;

class SaveSettingsClickListener implements View.OnClickListener {
	
	final PackageTrafficActivity activity;
	
	SaveSettingsClickListener(PackageTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The city is stored as province and city joined by a hyphen, so "A" and "B" become "A-B".
		activity.statManager.saveCity(activity.cityList.get(activity.provinceIndex) + "-" + activity.cityText.getText().toString());
		activity.statManager.saveOperator(activity.operatorText.getText().toString());
		activity.statManager.saveBrand(activity.brandText.getText().toString());
		activity.queryDialog.dismiss();
		activity.showProgressDialog(activity, 
				activity.getString(R.string.starting_query_package), 
				activity.unitToggled);
		activity.startBackgroundTask();
	}
}
