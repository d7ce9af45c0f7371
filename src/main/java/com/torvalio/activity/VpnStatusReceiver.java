/*
 * Forwards the two broadcasts ProxyActivity registers for to that activity. A status change
 * dismisses the progress dialog, stores the "vpn_status" extra (false when absent) in vpnRunning,
 * calls onVpnStatusChanged and then asks TrafficNotifier to broadcast. A network change calls
 * onNetworkChanged.
 */
package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.scan.TrafficNotifier;

public class VpnStatusReceiver extends BroadcastReceiver
{

	final ProxyActivity activity;
	
	public VpnStatusReceiver(ProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.bravidor.vpn_statu_change"))
		{
			activity.dismissProgressDialog();
			activity.vpnRunning = intent.getBooleanExtra("vpn_status", false);
			activity.onVpnStatusChanged(activity.vpnRunning);
			// 给通知栏发广播 通知其更新
			new TrafficNotifier(context).sendTrafficChangeBroadcast();
		}
		if (intent.getAction().equals("com.torvalio.activity.network_changed"))
		{
			activity.onNetworkChanged();
		}
	}

}
