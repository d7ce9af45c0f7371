/*
 * Walks the non-system packages once, adding ad-flagged ones to the activity's shared apps list
 * and reporting to scanHandler with code 4 (hit count), code 3 (percent and app name) and a final
 * code 2. The cached AppInfo list from configManager doubles as a flag: when it is empty, one
 * AppInfo per package is built and saved at the end.
 */
package com.torvalio.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.torvalio.model.PestApp;
import com.torvalio.model.PestSuggestion;
import com.torvalio.model.PestType;
import com.bravidor.core.model.AppInfo;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PackageUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Scans the installed non-system apps off the UI thread and posts progress messages to scanHandler.
 */
class AppScanThread extends Thread {
	private final boolean vpnConnected;
	private final boolean adblockEnabled;
	private final boolean forceListAds;
	final ScanAppActivity activity;

	AppScanThread(ScanAppActivity activity, boolean vpnConnected, boolean adblockEnabled, boolean forceListAds) {
		this.activity = activity;
		this.vpnConnected = vpnConnected;
		this.adblockEnabled = adblockEnabled;
		this.forceListAds = forceListAds;
	}

	public void run() {
		try {
			List appInfos = this.activity.configManager.loadAppInfos();
			List packages = PackageUtils.getNonSystemApps(this.activity.context, PackageManager.GET_SIGNATURES);

			// Zero means no cached AppInfo list exists yet, so this run builds and saves one.
			int skipCount = appInfos.size();
			int packageSize = packages.size();
			int i = 0;

			Iterator it = packages.iterator();

			while (true) {
				if (!it.hasNext()) {
					this.activity.skipCount = this.activity.apps.size();

					if (skipCount < 1) {
						this.activity.configManager.saveAppInfos(appInfos);
					}

					// Results are added for every network type code except 2.
					if (NetworkUtils.getNetworkTypeCode(this.activity.getApplicationContext()) != 2) {
						this.activity.addResults(appInfos);
					}
					break;
				}
				PackageInfo pkg = (PackageInfo) it.next();
				i++;

				String appName = pkg.applicationInfo.loadLabel(this.activity.getPackageManager()).toString();

				// An app becomes an ad entry to intercept only if configManager reports an ad
				// plugin for it and blocking is not already in force: VPN down, adblock off, or
				// forceListAds set.
				if (((!vpnConnected) || (!adblockEnabled) || (forceListAds)) && (this.activity.configManager.hasAdPlugin(pkg.packageName))) {
					PestApp app = new PestApp();

					app.setName(appName);
					app.setPackageName(pkg.packageName);
					app.setType(PestType.AD);
					app.setSuggestion(PestSuggestion.INTERCEPT);

					this.activity.apps.add(app);

					Message countMessage = new Message();
					countMessage.what = 4;
					countMessage.arg1 = this.activity.apps.size();
					this.activity.scanHandler.sendMessage(countMessage);

				}

				if (skipCount < 1) {
					AppInfo appInfo = this.activity.configManager.createAppInfo(pkg);
					if (appInfo != null) {
						appInfos.add(appInfo);
					}
				}

				Message message = new Message();
				message.what = 3;
				// Stays at or below 90 so the finishing message can set 100; for example, 3 of 10
				// packages gives 90*3/10 = 27. packageSize is at least 1 here because next() has
				// just succeeded.
				message.arg1 = ((int) Math.ceil(90 * i / packageSize));
				message.obj = appName;
				this.activity.scanHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent even after an exception, so the screen always leaves the scanning state.
		this.activity.scanHandler.sendEmptyMessage(2);
	}

}
