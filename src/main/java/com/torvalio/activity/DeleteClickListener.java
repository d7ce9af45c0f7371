/*
 * Asks the system to uninstall the package tagged on a tapped delete icon, then copies its label,
 * version code and version name onto that AppTraffic item.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.bravidor.core.model.AppTraffic;

class DeleteClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	DeleteClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		AppTraffic app = (AppTraffic)v.getTag();
		PackageInfo packageInfo;
		try {
			packageInfo = adapter.packageManager.getPackageInfo(app.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			Uri packageURI = Uri.parse("package:" + packageInfo.packageName);
			Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
			adapter.context.startActivity(intent);
			app.setAppName(packageInfo.applicationInfo.loadLabel(
					adapter.packageManager).toString());
			app.setVersionCode(String.valueOf(packageInfo.versionCode));
			// String.valueOf turns a null versionName into the text "null".
			app.setVersionName(String.valueOf(packageInfo.versionName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
