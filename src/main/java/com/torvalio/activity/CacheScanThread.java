/*
 * Counts non-system apps with internet access and suspected pests off the UI thread, storing them
 * in appCount and pestCount for MainUiHandler's app summary; an exception leaves the rest
 * unchanged.
 */
package com.torvalio.activity;

import android.content.pm.PackageManager;

import com.bravidor.core.proto.PackageUtils;

class CacheScanThread extends Thread {
	
	final MainActivity activity;
	
	CacheScanThread(MainActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void run() {
		try {
			activity.appCount = PackageUtils.getNonSystemInternetApps(activity.getApplicationContext(), 
					PackageManager.GET_UNINSTALLED_PACKAGES)
					.size();
			activity.pestCount = activity.statManager.countPests();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
