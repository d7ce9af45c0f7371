/*
 * Watches foreground apps and mobile-data usage. onCreate wires the managers, creates pendingApps
 * and starts a timer that runs TaskMonitorTask 10 ms later and every 5 s after that.
 * onAppForeground records each foreground package with its time and, on gprs, posts at most one
 * reminder per package per day. checkGprsTraffic starts a traffic check whose results reach
 * TrafficChangeListener, which shows a notification or popup with the amount used. Views are
 * touched only through uiHandler. onDestroy cancels the timers and starts a final sync, operation
 * upload and flush.
 */
package com.torvalio.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.activity.AppTrafficManagerActivity;
import com.torvalio.view.StatusNotifier;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.LongCallback;
import com.bravidor.api.ProtectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.core.database.BigTrafficAppDbManager;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PrefsStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 流量提醒与前台应用记录服务
 * 
 */
public class TaskLauncherService extends Service {
	private Timer pollTimer;
	private final long pollPeriod = 5000;
	private final long pollDelay = 10; // 10毫秒
	private Timer taskTimer;
	/**
	 * Span before 23:59 in which isNearMidnight returns true.
	 */
	private final long alertWindow = 60000; // 最后1分钟
	private ConnectionManager configManager;
	Context context;
	ProtectionManager adBlockManager;
	VpnController trafficManager;
	WindowManager windowManager;
	/**
	 * Static, so the throttle in syncTraffic carries across instances. Its initial zero makes the
	 * first call sync, since the gap since 0 is far over 60000 ms.
	 */
	static long lastCheckTime;
	ActivityManager.RunningTaskInfo topTask;
	private BigTrafficAppDbManager monitor;

	/**
	 * Last total seen by TrafficChangeListener; -1 makes the next result a fresh baseline that is
	 * stored without being reported.
	 */
	long lastTrafficValue;
	/**
	 * Overlay built by showToast, kept so message 4 and PopupClickListener can remove it.
	 */
	View popupView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 展示提示信息
	 */
	private void showPopup(View v) {
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		final LayoutParams params = new LayoutParams();
		// TYPE_SYSTEM_ALERT draws above other apps. NOT_FOCUSABLE with NOT_TOUCH_MODAL lets
		// touches outside the popup reach the app beneath.
		params.type = LayoutParams.TYPE_SYSTEM_ALERT;
		params.format = PixelFormat.RGBA_8888;
		params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Example on a 1080x1920 display with a 50 px title height: height 60, width 810, x
		// (1080-810)/2 = 135 to centre it, y 60 + 480 = 540 from the top.
		params.height = (int) getResources().getDimension(
				R.dimen.symbol_title_height)
				+ 10;
		params.width = windowManager.getDefaultDisplay().getWidth() * 3 / 4;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.y = params.height
				+ windowManager.getDefaultDisplay().getHeight() * 1 / 4;
		params.x = (windowManager.getDefaultDisplay().getWidth() - params.width) / 2;
		windowManager.addView(v, params);
	}

	/**
	 * 启动记录线程，目前参数context无用
	 */
	final void uploadInstalledApps(Context context) {
		new InstalledAppsUploadThread(this).start();
	}

	private void startPolling() {
		pollTimer = new Timer();
		// Schedule the polling operation to run periodically every pollPeriod
		// ms
		pollTimer.schedule(new TaskMonitorTask(this), pollDelay, pollPeriod);
	}

	/**
	 * 距今天 23:59 不足 60000 毫秒（或已过）时返回 true
	 */
	final boolean isNearMidnight() {
		Date midnight = new Date(DateUtils.getCurrentYear() - 1900, DateUtils
				.getCurrentMonth() - 1, DateUtils.getCurrentDay(), 23, 59, 0); // 23:59
		// At 23:58:30, 30000 ms remain, under alertWindow, so it returns true; at 23:50, 540000
		// remain, so false. After 23:59 the value is negative and stays true until the day
		// changes.
		long msRemaining = midnight.getTime() - System.currentTimeMillis();
		return msRemaining < alertWindow;
	}

	/**
	 * 距上次超过1分钟时同步一次流量
	 */
	final void syncTraffic() {
		// lastCheckTime is reset on every call, whether or not a sync starts. A sync therefore
		// needs more than 60000 ms since the previous call or gprs check.
		long millisSinceLastCheck = System.currentTimeMillis() - lastCheckTime;
		if (millisSinceLastCheck > 60000) {
			new TrafficSyncThread(this).start();
		}
		lastCheckTime = System.currentTimeMillis();
	}

	/**
	 * Uploads the queued app operation records (limit changes and removed packages).
	 */
	private void syncOperations() {
		try {
			new OperationSyncThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测超出设置的流量,即时流量显示
	 */
	private void checkGprsTraffic() {
		// 只有在网络为gprs环境时才记录流量
		if (NetworkUtils.getNetworkType(context).equals("gprs")) {
			// Set once, on the first gprs check, and never moved forward here.
			if (GlobalService.trafficStartTime == 0) {
				GlobalService.trafficStartTime = System.currentTimeMillis();
			}
			// 检查流量超标，每 (period + 1) * 1800 秒检查一次
			if (System.currentTimeMillis() - GlobalService.trafficStartTime >= (PrefsStore
					.getInt(context, "TrafficSetting",
							"period", 0) + 1) * 1800 * 1000) {
				// -1 makes the listener take this load's result as the baseline only.
				// TrafficResetThread then refreshes and posts message 3, whose load is compared
				// against that baseline.
				lastTrafficValue = -1;
				trafficManager.loadTraffic(trafficListener);
				new TrafficResetThread(this).start();
				// 本次流量检查完成
				lastCheckTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * 获得正在运行的用户应用
	 */
	private List getUserAppPackages() {
		// Returns PackageInfo objects, not names, for up to five non-system processes in the order
		// the activity manager lists them. The first exception ends the whole scan and keeps what
		// was collected.
		List userPackages = new ArrayList();
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			// 最多取5个
			int count = 0;
			try {
				for (RunningAppProcessInfo process : processes) {
					if (count >= 5) {
						break;
					}
					// 除掉运行的该应用自身
					if (!process.pkgList[0].contains(this.getPackageName())) {
						PackageInfo pinfo = this.getPackageManager()
								.getPackageInfo(process.pkgList[0],
										PackageManager.GET_ACTIVITIES);
						// 只保留非系统应用
						if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
							userPackages.add(pinfo);
							count += 1;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userPackages;
	}

	/**
	 * 统计用户安装的进程，以便在流量通知告知用户，至少为1
	 */
	private int countUserProcesses() {
		// Unlike getUserAppPackages, an exception skips only that process. There is no cap and no
		// self filter, so this app is counted too.
		int count = 0;
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = activityManager
				.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo process : processes) {
				try {
					PackageInfo pinfo = this.getPackageManager()
							.getPackageInfo(process.pkgList[0],
									PackageManager.GET_ACTIVITIES);
					// 只统计非系统应用
					if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
						count += 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Returns 1 when nothing matches or the process list is null.
		return Math.max(count, 1);
	}

	/**
	 * 获得前台正在运行的Task
	 */
	public ActivityManager.RunningTaskInfo getTopTask(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取正在运行的Task
		List<ActivityManager.RunningTaskInfo> list = manager
				.getRunningTasks(1);
		// 获取最前面的一个Task的信息
		return (list == null || list.size() != 1) ? null : list.get(0);
	}

	protected void flushPendingApps() {
		new PendingAppsFlushThread(this).start();
	}

	// 出现在前台的应用包名及其时间
	public HashMap pendingApps;
	/**
	 * Built while the service is constructed on the main thread, so its messages run there.
	 */
	public Handler uiHandler = new TaskLauncherHandler(this);

	protected void showToast(long consumed) {
		try {
			// The popup is inflated anew each time, and message 4 removes it after 5000 ms. A tap
			// removes it earlier through PopupClickListener.
			popupView = LayoutInflater.from(context).inflate(
					R.layout.show_current_network_toast, null);
			((TextView) popupView.findViewById(R.id.stat_txt)).setText(this
					.getString(R.string.traffic_waste)
					+ FormatUtils.formatFileSize(consumed));
			// 显示正在运行的前5个程序，可以直接点击到程序
			GridView grid = (GridView) popupView.findViewById(R.id.traffic_warn);
			popupView.setOnClickListener(new PopupClickListener(this));
			List list = getUserAppPackages();
			grid.setAdapter(new AppListAdapter(this, list));
			showPopup(popupView);
			uiHandler.sendEmptyMessageDelayed(4, 5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 目前给用户的状态栏消息，并且加上耗费时间等信息
	protected void showNotification(long consumed, long consumedTime) {
		// 用户安装的进程
		int appCount = countUserProcesses();
		String contentTitle = this.getString(R.string.usedtraffic2)
				+ FormatUtils.formatFileSize(consumed);
		// consumedTime 5400000 ms gives hours 1 and minutes 30. For 45000 ms both are 0, and the
		// time text stays empty.
		long hours = consumedTime / 3600000;
		long minutes = (consumedTime - hours * 3600000) / 60000;
		String time = "";
		if (hours == 0) {

		} else {
			time += hours + this.getString(R.string.hours);
		}
		if (minutes == 0) {

		} else {
			time += minutes + this.getString(R.string.minutes);
		}
		String notifyMessage = this.getString(R.string.usedtrafficapps);
		// hm is swapped for the time text first, then n for the process count.
		notifyMessage = notifyMessage.replace("hm", time);
		// 有几个应用程序在占用网络
		notifyMessage = notifyMessage.replace("n", appCount + "");
		StatusNotifier notifier = new StatusNotifier(context,
				contentTitle, contentTitle,
				notifyMessage, AppTrafficManagerActivity.class);
		notifier.showNotification(10005);
	}

	/**
	 * 记录出现在前台的应用，gprs 下白名单/黑名单应用每天最多提示一次
	 */
	public void onAppForeground(String packageName) {
		try {
			if (packageName != null
					&& !packageName.equals(context.getPackageName())) {
				// Recorded before any network check, so every foreground package other than this
				// app reaches the next flush.
				pendingApps.put(packageName, System.currentTimeMillis());
				// Reminders fire only on "gprs": the toasts while the connection manager is enabled
				// and connected, the prompt to open it (message 5) while it is not connected.
				if ("gprs"
						.equalsIgnoreCase(NetworkUtils.getNetworkType(context))
						&& configManager.isAdblockEnabled()
						&& configManager.isConnected()) {
					// The stored value is the day, getToday parsed as an int, when this package
					// last got a reminder. A reminder goes out only when today's value is greater,
					// and today is then stored; a second visit the same day finds them equal.
					int intervalDay = PrefsStore.getInt(context,
							"adblock", packageName);
					// A browser app gets message 0; otherwise an app with an ad plugin gets
					// message 1; any other package gets none.
					if (adBlockManager.isBrowserApp(packageName)) {
						if (Integer.parseInt(DateUtils.getToday()) > intervalDay) {
							PrefsStore.putInt( context,
									"adblock", packageName,
									Integer.parseInt(DateUtils.getToday()));
							uiHandler
									.sendEmptyMessage(0);
						}

					} else if (adBlockManager.hasAdPlugin(packageName)) {
						if (Integer.parseInt(DateUtils.getToday()) > intervalDay) {
							PrefsStore.putInt(context,
									"adblock", packageName,
									Integer.parseInt(DateUtils.getToday()));
							uiHandler
									.sendEmptyMessage(1);
						}
					}

				} else if ("gprs".equalsIgnoreCase(NetworkUtils.getNetworkType(context))
						&& !configManager.isConnected()
						&& Integer.parseInt(DateUtils.getToday()) > PrefsStore.getInt(context, "adblock", packageName)) {
					PrefsStore.putInt(context, "adblock", packageName, Integer.parseInt(DateUtils.getToday()));
					uiHandler.sendEmptyMessage(5);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Shared by checkGprsTraffic and message 3, so both loads feed the same lastTrafficValue
	 * comparison.
	 */
	LongCallback trafficListener = new TrafficChangeListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		context = this.getApplicationContext();
		configManager = ConnectionManager.getInstance(context);
		trafficManager = VpnController.getInstance(context);
		adBlockManager = ProtectionManager.getInstance(context);
		pendingApps = new HashMap();
		startPolling();
		checkGprsTraffic();
		monitor = new BigTrafficAppDbManager(this.getApplicationContext());
	}

	@Override
	public void onDestroy() {
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		if (taskTimer != null) {
			taskTimer.cancel();
		}
		// Final sync, operation upload and flush on destroy. These threads use fields that stay
		// set after destroy.
		syncTraffic();
		syncOperations();
		flushPendingApps();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
