/*
 * Reacts to a proxy status code. Every code first sends a traffic-change broadcast, and every code
 * except 5 closes the progress dialog. Codes 0 and 1 set vpnRunning to true or false and refresh
 * the UI. Code 2 refreshes the UI, turns ad blocking off, starts the app manager with
 * statusCallback and shows a new progress dialog. Codes 3 and 4 refresh the UI and then either
 * toast a settings error on network type 2 or log an analytics event with the device id. Code 6
 * closes the APN when running and opens it otherwise.
 */
package com.torvalio.activity;

import com.torvalio.R;

import android.widget.Toast;

import com.torvalio.activity.openbyuser.ApnManager;
import com.torvalio.scan.TrafficNotifier;
import com.bravidor.api.StatusCallback;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.proto.NetworkUtils;

class ProxyStateListener implements StatusCallback {
	
	final ProxyActivity activity;
	
	ProxyStateListener(ProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int result) {
		new TrafficNotifier(activity.context).sendTrafficChangeBroadcast();
		// Code 5 keeps an open dialog up. Code 2 closes it here and shows a new one below.
		if (result != 5)
			activity.dismissProgressDialog();
		switch (result) {
		case 0:
			activity.vpnRunning = true;
			activity.onVpnStatusChanged(activity.vpnRunning);
			break;
		case 1:
			activity.vpnRunning = false;
			activity.onVpnStatusChanged(activity.vpnRunning);
			break;
		case 2:
			activity.onVpnStatusChanged(activity.vpnRunning);
			activity.appManager.setAdblockEnabled(false);
			activity.appManager.start(activity.statusCallback);
			activity.showProgressDialog(activity, activity.getString(R.string.progress_vpn), true);
			break;
		case 3:
		case 4:
			activity.onVpnStatusChanged(activity.vpnRunning);
			if (NetworkUtils.getNetworkTypeCode(activity.context) == 2)
				Toast.makeText(activity.context, R.string.dialog_settings_error, Toast.LENGTH_SHORT).show();
			else {
				AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
				com.umeng.analytics.MobclickAgent.a(activity.context, "264_openproxy_fail_activitefail", deviceInfo.getDeviceId(activity.context));
			}
			break;
		case 6:
			if (activity.vpnRunning)
				ApnManager.getInstance(activity.context).close();
			else 
				ApnManager.getInstance(activity.context).open();
			break;
		}
	}
}
