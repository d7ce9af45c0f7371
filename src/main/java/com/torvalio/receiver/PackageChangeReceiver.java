/*
 * Keeps VPN and protection data in step with installs and uninstalls of other apps. An install is
 * broadcast to activities, scanned on PackageChangeTaskThread and protected. A full uninstall (not
 * a replace) is broadcast, remembered in lastRemovedPackage and removed from both managers. Each
 * broadcast ends by starting GlobalService if it is not running.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.service.GlobalService;
import com.torvalio.util2.ServiceUtils;
import com.bravidor.api.ProtectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.core.proto.Logger;

public class PackageChangeReceiver extends BroadcastReceiver {
	private final String packageAddedAction = "android.intent.action.PACKAGE_ADDED";
	private final String packageRemovedAction = "android.intent.action.PACKAGE_REMOVED";
	/**
	 * Both fields are set on every onReceive before any thread starts, because
	 * PackageChangeTaskThread reads them through its receiver reference.
	 */
	VpnController appDataManager;
	ProtectionManager packageDataManager;
	public static String lastRemovedPackage = "";

	private void scanPackage(Context context, String packageName) {

		// skip our own package
		String curPackage=context.getPackageName();
		
		// An install of this app itself starts no scan thread.
		if (!packageName.equals(curPackage)) {
			new PackageChangeTaskThread(this, packageName, context).start();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Package broadcasts carry data such as "package:com.example.app"; dropping the
		// 8-character scheme prefix leaves "com.example.app".
		String packageName = intent.getDataString().substring(8);

		appDataManager = VpnController.getInstance(context);
		packageDataManager = ProtectionManager.getInstance(context);

		if (intent.getAction().equalsIgnoreCase(packageAddedAction)) {
			Intent mIntent=new Intent();
			mIntent.putExtra("packageName", packageName);
			mIntent.setAction("com.torvalio.activity.package_install");
			context.sendBroadcast(mIntent);
			scanPackage(context, packageName);
			packageDataManager.protectApp(packageName);
		}
		if (intent.getAction().equalsIgnoreCase(packageRemovedAction)) {
			// EXTRA_REPLACING is true when the removal is part of an update, which is followed by
			// PACKAGE_ADDED, so only real uninstalls clear the data.
			boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
					false);
			if (!isReplace) {
				Logger.debug("uninstall app" + packageName);
				lastRemovedPackage = packageName;
				Intent mIntent=new Intent();
				mIntent.putExtra("packageName", packageName);
				mIntent.setAction("com.torvalio.activity.package_remove");
				context.sendBroadcast(mIntent);
				appDataManager.removeApp(packageName);
				packageDataManager.removeQuality(packageName);
				packageDataManager.unprotectApp(packageName);
			}
		}

		if (!ServiceUtils.isServiceRunning(context, "com.torvalio.service.GlobalService")) {
			context.startService(new Intent().setClass(context,GlobalService.class));
		}
	}
}
