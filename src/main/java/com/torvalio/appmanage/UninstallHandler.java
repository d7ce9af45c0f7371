/*
 * Receives UninstallThread's results on the adapter's thread. Message 1 closes the progress dialog
 * if it is showing, and message 4 opens the system uninstall screen for the AppTraffic carried in
 * obj. Other codes are ignored.
 */
package com.torvalio.appmanage;

import android.os.Handler;
import android.os.Message;

import com.bravidor.core.model.AppTraffic;

class UninstallHandler extends Handler {
	final AppListAdapter adapter;

	UninstallHandler(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
				adapter.progressDialog.dismiss();
			}
			break;
		case 4:
			adapter.launchUninstall((AppTraffic)msg.obj);
			break;
		}
	}
}
