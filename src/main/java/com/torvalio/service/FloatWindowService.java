/*
 * Keeps a floating ball visible only while a launcher is in front. onCreate sets running, caches
 * the home packages, starts the handler's message-1 poll and registers CloseFloatWindowReceiver
 * for the close action. The handler asks isHomeForeground on each poll. On destroy, a cleared
 * running flag removes the views. A set flag stops this instance's poll and schedules message 2,
 * which starts the service again five seconds later.
 */
package com.torvalio.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.torvalio.view.FloatViewManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 监听当前运行程序，如果在桌面，显示小球，否则隐藏；关闭小球
 */
public class FloatWindowService extends Service {
	/**
	 * Set true in onCreate and cleared by CloseFloatWindowReceiver. While true, FloatWindowHandler
	 * keeps re-polling and onDestroy schedules a restart rather than tearing the views down.
	 */
	static boolean running = false;
	FloatViewManager floatWindow;

	private CloseFloatWindowReceiver closeReceiver;
	private ActivityManager activityManager;
	/**
	 * Package names of the activities that answer ACTION_MAIN with CATEGORY_HOME, filled once in
	 * onCreate and compared against the top task on each poll.
	 */
	private List homePackages;
	private Handler handler = new FloatWindowHandler(this);

	/**
	 * 查询出所有的桌面Activity的包名
	 */
	private List queryHomePackages() {
		List packageNames = new ArrayList();
		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT.
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		Iterator<ResolveInfo> iterator = resolveInfos.iterator();
		while (iterator.hasNext()) {
			packageNames.add(iterator.next().activityInfo.packageName);
		}
		return packageNames;
	}

	public boolean isHomeForeground() {
		boolean result = false;
		try {
			if (activityManager == null) {
				activityManager = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
			}
			// Only the top task is requested. Any exception, such as an empty task list or
			// homePackages still null, is swallowed and leaves the result false.
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
					.getRunningTasks(1);
			result = homePackages.contains(runningTasks.get(0).topActivity
					.getPackageName());
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		floatWindow = FloatViewManager.getInstance(this.getApplicationContext());
		// The ball starts hidden; the first message-1 poll decides whether to show it.
		floatWindow.setBallVisibility(View.GONE);
		homePackages = queryHomePackages();
		handler.sendEmptyMessage(1);
		// 注册广播接收
		closeReceiver = new CloseFloatWindowReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torvalio.receiver.close_float_window");
		registerReceiver(closeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		try {
			if (closeReceiver != null) {
				unregisterReceiver(closeReceiver);
				closeReceiver = null;
			}
			// Closed on purpose: remove the views; otherwise the handler starts the service again
			// after 5 s.
			if (!running) {
				floatWindow.hideAll();
				floatWindow.removeViews();
			} else {
				// This service's poll ends here; the restarted service starts its own.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(2, 5000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
