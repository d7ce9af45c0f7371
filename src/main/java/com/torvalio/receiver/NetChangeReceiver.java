/*
 * Reacts to connectivity changes by releasing connection state, stopping the VPN on a worker
 * thread, announcing the change to activities and keeping GlobalService alive. It then resets
 * connection settings when a network type is present, and shows or closes the floating window
 * depending on a preference and Wi-Fi. Ad-blocking data is refreshed at most once per interval.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.scan.TrafficNotifier;
import com.torvalio.service.FloatWindowService;
import com.torvalio.service.GlobalService;
import com.torvalio.util2.ServiceUtils;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.ProtectionManager;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PrefsStore;

public class NetChangeReceiver extends BroadcastReceiver {

	private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(connectivityAction)) {
			// A failure anywhere in this block is only printed, so the network-type, float-window
			// and update steps below still run.
			try {
				ConnectionManager.getInstance(context).release();

				TrafficNotifier notifier = new TrafficNotifier(context);
				notifier.checkNotices();

				new NetChangeTaskThread(this, context).start();
				
				Intent networkChanged=new Intent();
				networkChanged.setAction("com.torvalio.activity.network_changed");
				context.sendBroadcast(networkChanged);
				
				if(!ServiceUtils.isServiceRunning(context, "com.torvalio.service.GlobalService")){
					context.startService(new Intent().setClass(context,GlobalService.class));
				}
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String networkType=NetworkUtils.getNetworkType(context);
			if(!FormatUtils.isBlank(networkType)){
				ConnectionManager.getInstance(context).resetSettings();
			}
			
			// The floating window runs only when the floatwindowStatus preference (default true)
			// is set and the network type is not "wifi"; otherwise a close broadcast is sent.
			if(PrefsStore.getBoolean(context, "appconfig", "floatwindowStatus", true) && !(NetworkUtils.getNetworkType(context).equals("wifi"))){
				context.startService(new Intent(context, FloatWindowService.class));
			}else{
				context.sendBroadcast(new Intent("com.torvalio.receiver.close_float_window"));
			}
			
			//网络连接的时候检测一次AD插件数据更新
			if(!FormatUtils.isBlank(networkType)){
				long updateTime=PrefsStore.getLong(context, "appconfig", "adplugupdatetime", 0);
				// The interval is 10,080,000 ms, about 2.8 hours. With no stored time, the default
				// 0 makes the difference exceed it, so the first connection triggers a refresh.
				long updateInterval=10080000L;
				if(System.currentTimeMillis()-updateTime>=updateInterval){
					//更新AD相关数据
					ProtectionManager.getInstance(context).refresh();
					PrefsStore.putLong(context, "appconfig", "adplugupdatetime", System.currentTimeMillis());
				}
			}
		}
	}
}
