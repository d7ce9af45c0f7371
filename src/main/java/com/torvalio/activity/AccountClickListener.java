/*
 * Routes clicks on the Sina and QQ toggles to ManageAccoundActivity's unbind methods; each button
 * and its background view share one case, so tapping either part of a toggle acts the same.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.R;

class AccountClickListener implements View.OnClickListener {

	final ManageAccoundActivity activity;
	
	AccountClickListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_bind_sina:
		case R.id.button_bind_sina_bg:
			activity.unbindSina();
			break;

		case R.id.button_bind_qq:
		case R.id.button_bind_qq_bg:
			activity.unbindQq();
			break;
		}
	}
}
