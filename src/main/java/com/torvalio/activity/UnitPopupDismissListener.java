/*
 * When the unit popup closes, clears unitToggled and resets the choice icon of the field the popup
 * belongs to. Tag "1" resets the first icon and any other tag the second.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.view.View;
import android.widget.PopupWindow;

class UnitPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PackageTrafficActivity activity;
	private final View view;
	
	UnitPopupDismissListener(PackageTrafficActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onDismiss() {
		activity.unitToggled = false;
		if (view.getTag().equals("1"))
			activity.unitIcon1.setImageResource(R.drawable.bg_choice1);
		else
			activity.unitIcon2.setImageResource(R.drawable.bg_choice1);
	}
}
