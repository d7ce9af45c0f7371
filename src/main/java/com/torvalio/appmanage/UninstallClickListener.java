/*
 * Shared by every row's uninstall section: it reads the AppTraffic from the clicked view's tag and
 * opens the confirmation dialog for it.
 */
package com.torvalio.appmanage;

import android.view.View;

import com.bravidor.core.model.AppTraffic;

class UninstallClickListener implements View.OnClickListener {

	final AppListAdapter adapter;

	UninstallClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
		AppTraffic app = (AppTraffic) v.getTag();
		adapter.showUninstallDialog(app);
	}

}
