/*
 * Registers a newly installed package off the main thread. It adds the package to the receiver's
 * VpnController and ProtectionManager data, then looks up its PackageInfo with activities and
 * passes it to ProtectionManager.addPackage.
 */
package com.torvalio.receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bravidor.api.ProtectionManager;

class PackageChangeTaskThread extends Thread {

	final PackageChangeReceiver receiver;
	private final String packageName;
	private final Context context;

	PackageChangeTaskThread(PackageChangeReceiver receiver, String packageName,
			Context context) {
		this.receiver = receiver;
		this.packageName = packageName;
		this.context = context;
	}

	@Override
	public void run() {
		receiver.appDataManager.addApp(packageName);
		receiver.packageDataManager.addQuality(packageName);
		// A lookup failure, such as the package already being gone, is printed and skips only
		// addPackage.
		try {
			PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			ProtectionManager.getInstance(context).addPackage(mPackageInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
