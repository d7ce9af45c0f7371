/*
 * Forwards traffic totals and VPN status from SDK broadcasts to TrafficNotifier. It caches the
 * last totals so a status change can be reported with them. Any exception while handling is caught
 * and dropped.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.scan.TrafficNotifier;

public class TrafficChangeReceiver extends BroadcastReceiver {
	
	/**
	 * Static, so the last totals survive across receiver instances in the process; vpnStatus is
	 * per instance.
	 */
	private static long usedTraffic = 0;
	private static long todayTraffic = 0;
	private static long savedTraffic = 0;
	private boolean vpnStatus;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
		if (intent.getAction().equals("com.bravidor.sdk.traffic_change_action")) {
			
			// A missing extra keeps the previous value, since the default passed is the current
			// field. Traffic updates are always reported with status true.
			usedTraffic = intent.getLongExtra("usedTraffic", usedTraffic);
			todayTraffic = intent.getLongExtra("todayTraffic", todayTraffic);
			savedTraffic = intent.getLongExtra("savedTraffic", savedTraffic);
			
			new TrafficNotifier(context).onTrafficUpdate(savedTraffic, usedTraffic, todayTraffic, true);
		} else if (intent.getAction().equals("com.bravidor.vpn_statu_change")) {
			vpnStatus = intent.getBooleanExtra("vpn_status", false);
			new TrafficNotifier(context).onTrafficUpdate(savedTraffic, usedTraffic, todayTraffic, vpnStatus);
		}
		} catch (Exception e) {
			
		}
	}
}
