/*
 * Turns traffic totals and connection state into user notices. These are broadcasts limited to
 * this app's package that carry a title and content, a full-screen activity when usage crosses the
 * warning threshold, a 23:00 alarm for saved-traffic milestones, and the ongoing usage view.
 * onTrafficUpdate runs the saved-traffic check, then the usage threshold check, then redraws the
 * view. The last announced milestone is persisted in NotificationSettings and TrafficFileStore, so
 * each one fires once until those values change.
 */
package com.torvalio.scan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torvalio.activity.notification.TrafficNotiActivity;
import com.torvalio.settings.NotificationSettings;
import com.torvalio.settings.TrafficFileStore;
import com.torvalio.settings.WarningSettings;
import com.torvalio.view.TrafficNotification;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.core.device.AppInfo;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.NetworkUtils;

import java.util.Calendar;
import java.util.Date;

public class TrafficNotifier {
	private ConnectionManager trafficHelper;
	private VpnController netInfo;
	private Context context;

	public TrafficNotifier(Context context) {
		this.context = context;
		trafficHelper = ConnectionManager.getInstance(context);
		netInfo = VpnController.getInstance(context);
	}

	/**
	 * Receivers read the title and content extras; setPackage keeps the broadcast inside this app.
	 */
	private void sendNotification(String title, String content, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.sendBroadcast(intent);
	}

	private void showUsageView(long savedTraffic, long usedTraffic,
			long todayTraffic, boolean isActive) {
		new TrafficNotification(context, isActive).show(savedTraffic,
				usedTraffic, todayTraffic);
	}

	/**
	 * Compares the stored app version name with the running one. The first run only
	 * stores it; a change resets the notification flags and returns true.
	 */
	private boolean checkVersionChanged() {
		boolean versionChanged = false;
		String versionName = NotificationSettings.getVersionName(context);
		String currentVersionName = new AppInfo().getVersionName(context);
		if (FormatUtils.isBlank(versionName))
			NotificationSettings.setVersionName(context, currentVersionName);
		else if (!versionName.equals(currentVersionName)) {
			NotificationSettings.resetNotifications(context);
			NotificationSettings.setVersionName(context, currentVersionName);
			versionChanged = true;
		}

		return versionChanged;
	}

	/**
	 * Checks the speed-up prompt first, then broadcasts a traffic change.
	 */
	public void checkNotices() {
		checkSpeedUpNotice();
		sendTrafficChangeBroadcast();
	}

	/**
	 * Acts only when the used-traffic notice is enabled and netInfo is active. A plan total of 0
	 * returns early, so the percentage never divides by zero.
	 */
	public void checkTrafficThreshold(long total) {
		if (NotificationSettings.isTrafficUsedNotificationOpen(context)) {
			if (netInfo.isActive()) {
				long totalPlan = netInfo.getTotalBytes();
				int threshold = WarningSettings.getWarningPercent(context);
				if (totalPlan == 0)
					return;
				// For example, 450 MB used of a 1000 MB plan gives 45.0.
				double usedPercent = total * 100.0 / totalPlan;
				// The overflow warning fires once: its flag is cleared and the stored milestone is
				// reset to 0 before the activity opens. NEW_TASK is needed because this Context
				// need not be an Activity.
				if (WarningSettings.isOverflowWarning(context)
						&& usedPercent >= threshold) {
					WarningSettings.setOverflowWarning(context, false);
					TrafficFileStore.setTrafficUsedPercent(context, 0);
					Intent intent = new Intent(context, TrafficNotiActivity.class);
			        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			        context.startActivity(intent);
			        return ;
				}
				
				// Milestones fire only below the user threshold, and only if a different one was
				// stored last. With a threshold of 80, usage of 65% sends the 60% notice once,
				// while 85% sends none of them.
				if (usedPercent >= 30 && usedPercent < 60
						&& TrafficFileStore.getTrafficUsedPercent(context) != 30
						&&  usedPercent < threshold) {
					TrafficFileStore.setTrafficUsedPercent(context, 30);
					String usedTips = "已使用月流量超过30%";
					sendNotification(usedTips, "点击查看流量使用详情", "com.bravidor.TrafficUsed");
				} else if (usedPercent >= 60 && usedPercent < 90
						&& TrafficFileStore.getTrafficUsedPercent(context) != 60
						&&  usedPercent < threshold) {
					TrafficFileStore.setTrafficUsedPercent(context, 60);
					String usedTips = "已使用月流量超过60%";
					sendNotification(usedTips, "点击查看流量使用详情", "com.bravidor.TrafficUsed");
				} else if (usedPercent >= 90
						&& TrafficFileStore.getTrafficUsedPercent(context) != 90
						&&  usedPercent < threshold) {
					TrafficFileStore.setTrafficUsedPercent(context, 90);
					String usedTips = "已使用月流量超过90%";
					sendNotification(usedTips, "点击查看流量使用详情", "com.bravidor.TrafficUsed");
				}
			}
		}
	}

	/**
	 * Runs both notice checks before redrawing the usage view with the same figures.
	 */
	public void onTrafficUpdate(long savedTraffic, long usedTraffic,
			long todayTraffic, boolean isActive) {
		checkSavedTraffic(savedTraffic);
		checkTrafficThreshold(usedTraffic);
		showUsageView(savedTraffic, usedTraffic, todayTraffic, isActive);
	}

	public void refreshTraffic() {
		sendTrafficChangeBroadcast();
	}

	/**
	 * Converts bytes to MB and picks the single band that contains the value, e.g. 12 MB gives the
	 * 10M, about 3 yuan text. A stored count equal to that band returns early, and the band is
	 * stored before the notice is delivered or scheduled.
	 */
	public void checkSavedTraffic(long totalSaved) {
		if (NotificationSettings.isTrafficSaveNotificationOpen(context)) {
			String tips = "";
			int traffic = NotificationSettings.getTrafficSaveCount(context, 0);
			double mega = totalSaved / 1024.0 / 1024.0;
			if (mega < 3)
				return;
			if (mega >= 3 && mega < 10) {
				if (traffic == 3)
					return;
				tips = String.format("已节省超过%dM流量，约值%d元", 3, 1);
				NotificationSettings.setTrafficSaveCount(context, 3);
			}
			if (mega >= 10 && mega < 20) {
				if (traffic == 10)
					return;
				tips = String.format("已节省超过%dM流量，约值%d元", 10, 3);
				NotificationSettings.setTrafficSaveCount(context, 10);
			}
			if (mega >= 20 && mega < 50) {
				if (traffic == 20)
					return;
				tips = String.format("已节省超过%dM流量，约值%d元", 20, 6);
				NotificationSettings.setTrafficSaveCount(context, 20);
			}
			if (mega >= 50 && mega < 100) {
				if (traffic == 50)
					return;
				tips = String.format("已节省超过%dM流量，约值%d元", 50, 15);
				NotificationSettings.setTrafficSaveCount(context, 50);
			}
			if (mega >= 100) {
				if (traffic == 100)
					return;
				tips = String.format("已节省超过%dM流量，约值%d元", 100, 30);
				NotificationSettings.setTrafficSaveCount(context, 100);
			}

			// Targets 23:00:00 on the day of the stored time, or today if none is stored. A later
			// target sets an alarm and is stored; an earlier one sends the notice now; an exactly
			// equal one does neither. A stored time from a past day therefore sends at once.
			long time = NotificationSettings.getTrafficSaveTime(context, 0L);
			Calendar today, settingCalendar;
			today = Calendar.getInstance();
			settingCalendar = Calendar.getInstance();
			Date currentTime = new Date();
			today.setTime(currentTime);
			if (time != 0L)
				settingCalendar.setTimeInMillis(time);
			if (time == 0L)
				settingCalendar.setTime(currentTime);
			settingCalendar.set(Calendar.HOUR_OF_DAY, 23);
			settingCalendar.set(Calendar.MINUTE, 0);
			settingCalendar.set(Calendar.SECOND, 0);
			if (settingCalendar.after(today)) {
				Intent intent = new Intent("com.bravidor.TrafficSave");
				intent.setPackage(context.getPackageName());
				intent.putExtra("title", tips);
				intent.putExtra("content", "点击查看节省详情");
				// Request code 0 with the same action reuses one PendingIntent, so a new alarm
				// replaces the earlier one, with the new extras.
				PendingIntent sender = PendingIntent.getBroadcast(context, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager am = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				// RTC does not wake the device, so the alarm is delivered once the device is next
				// awake.
				am.set(AlarmManager.RTC, settingCalendar.getTimeInMillis(),
						sender);
				NotificationSettings.setTrafficSaveTime(context,
						settingCalendar.getTimeInMillis());
			} else if (settingCalendar.before(today)) {
				sendNotification(tips, "点击查看节省详情",
						"com.bravidor.TrafficSave");
				return;
			}
		}
	}

	public void refreshNotices() {
		refreshTraffic();
		checkVersionChanged();
		checkDataPlanNotice();
	}

	/**
	 * No package is set here, unlike in sendNotification.
	 */
	public void sendTrafficChangeBroadcast() {
		Intent intent = new Intent("com.bravidor.sdk.traffic_change_action");
		context.sendBroadcast(intent);
	}

	/**
	 * Prompts to turn on the service only when it is not connected and the network is Wi-Fi.
	 */
	public void checkSpeedUpNotice() {
		if (!trafficHelper.isConnected()) {
			int type = NetworkUtils.getNetworkTypeCode(context);
			if (type == ConnectivityManager.TYPE_WIFI) {
				String speedUpTips = "手机上网加速省流量，走你";
				sendNotification(speedUpTips, "立即开启上网快鸟服务",
						"com.bravidor.ServiceOpen");
			}
		}
	}

	/**
	 * Sends the plan setup prompt only when the stored flag is off, netInfo is not active and the
	 * connection manager reports connected.
	 */
	public void checkDataPlanNotice() {
		if (NotificationSettings.isDataplanOpenNotification(context))
			return;
		if (netInfo.isActive())
			return;
		if (trafficHelper.isConnected()) {
			String buyTips = "避免流量超额扣费";
			sendNotification(buyTips, "点击设置流量套餐", "com.bravidor.DataPlanOPen");
		}
	}

	public void cancelUsageView() {
		new TrafficNotification(context, true).cancel();
	}
}
