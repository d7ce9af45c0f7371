/*
 * Starts and wires the app's background work. onCreate fetches the VpnController and
 * ProtectionManager and runs initialization on a worker thread. It starts ProxyService and
 * TaskLauncherService, then starts FloatWindowService or broadcasts the close action, depending on
 * a preference and the network type. It registers screen and traffic receivers and fires three
 * traffic queries whose results come back as broadcasts. onDestroy asks its handler to start the
 * service again after five seconds.
 */
package com.torvalio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.torvalio.receiver.ScreenStatusChangeReceiver;
import com.torvalio.receiver.TrafficChangeReceiver;
import com.torvalio.scan.TrafficNotifier;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.ProtectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PrefsStore;

import java.util.Date;
import java.util.Timer;

/**
 * 全局初始化工作
 * 
 */
public class GlobalService extends Service {
	private BroadcastReceiver screenReceiver;
	private BroadcastReceiver trafficReceiver;
	/**
	 * Shared with TaskLauncherService and TrafficChangeListener. Zero means unset;
	 * checkGprsTraffic fills it on the first gprs check, and alerts measure elapsed time from it.
	 */
	public static long trafficStartTime = 0;
	static Context appContext;
	VpnController trafficManager;
	ProtectionManager adBlockManager;
	private Timer midnightTimer;
	Handler handler = new GlobalServiceHandler(this);

	/**
	 * Three independent queries. Each one reports back by broadcasting
	 * com.bravidor.sdk.traffic_change_action with its own extra.
	 */
	private void startTrafficSync() {
		// 获取即时流量
		trafficManager.loadTraffic(new TrafficUsageListener(this));
		// 获取当月流量
		ConnectionManager.getInstance(appContext).querySavedTraffic(DateUtils.getToday()
				.substring(0, 6), new SavedTrafficCallback(this));
		// 获得本日流量
		new TodayTrafficThread(this).start();
	}

	/**
	 * 做一些初始化工作，耗时，放到线程里
	 */
	private void initClientData() {
		try {
			new InitClientDataThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handler calls this after initialization and again after each reset task, forming a daily
	 * loop. Cancelling the old timer keeps only one reset pending.
	 */
	final void scheduleMidnightReset() {
		// Kill the old timer if one exists
		if (midnightTimer != null) {
			midnightTimer.cancel();
		}
		midnightTimer = new Timer();
		// Schedule a reset for today at 23:59
		// 这里的时间是24小时制，比如下午3:00应该用15表示，而不是3
		Date midnight = new Date(DateUtils.getCurrentYear() - 1900, DateUtils
				.getCurrentMonth() - 1, DateUtils.getCurrentDay(), 23, 59, 0); // 23:59
		midnightTimer.schedule(new MidnightResetTask(this), midnight);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// appContext is static and set first because the threads and callbacks started below
		// broadcast through it, and the restart in GlobalServiceHandler also uses it.
		appContext = this.getApplicationContext();
		trafficManager = VpnController.getInstance(appContext);
		adBlockManager = ProtectionManager.getInstance(appContext);
		// 初始化基本数据
		initClientData();
		this.startService(new Intent(appContext, ProxyService.class));
		this.startService(new Intent(appContext, TaskLauncherService.class));
		// The float window starts only when the floatwindowStatus preference, default true, is on
		// and the network type is not "wifi". Otherwise the close action is broadcast instead.
		if (PrefsStore.getBoolean(appContext, "appconfig",
				"floatwindowStatus", true)
				&& !NetworkUtils.getNetworkType(appContext).equals("wifi")) {
			this.startService(new Intent(this, FloatWindowService.class));
		} else {
			this.sendBroadcast(new Intent("com.torvalio.receiver.close_float_window"));
		}
		screenReceiver = new ScreenStatusChangeReceiver();
		trafficReceiver = new TrafficChangeReceiver();
		IntentFilter screenIntentFilter = new IntentFilter();
		screenIntentFilter.addAction(android.content.Intent.ACTION_SCREEN_OFF);
		screenIntentFilter.addAction(android.content.Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, screenIntentFilter);
		IntentFilter trafficFilter = new IntentFilter(
				"com.bravidor.sdk.traffic_change_action");
		trafficFilter
				.addAction("com.bravidor.vpn_statu_change");
		registerReceiver(trafficReceiver, trafficFilter);
		// Runs after trafficReceiver is registered, so the broadcasts these queries send can reach
		// it.
		this.startTrafficSync();
		new TrafficNotifier(appContext).refreshNotices();
	}

	@Override
	public void onDestroy() {
		// 非正常流程，重启该服务
		handler.sendEmptyMessageDelayed(1, 5000);
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		if (trafficReceiver != null) {
			unregisterReceiver(trafficReceiver);
		}
		super.onDestroy();
	}

}
