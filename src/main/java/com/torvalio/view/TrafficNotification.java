/*
 * Posts an ongoing notification showing the remaining monthly data with a progress bar, the saved
 * traffic and today's usage. The constructor picks the icon from the connection state. show builds
 * the notification from a RemoteViews layout, but only while the resident-notice setting is on,
 * and posts it under id 3; cancel removes that id and turns the setting off. The Notification sits
 * in a static field, so every instance writes into the one most recently built.
 */
package com.torvalio.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torvalio.R;
import com.torvalio.settings.TrafficSettingStore;
import com.torvalio.util2.IntentHelper;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.core.proto.FormatUtils;

import java.text.DecimalFormat;

public class TrafficNotification {
	private int iconRes = 0;
	private Context context;
	private ConnectionManager flowInfo;
	private VpnController planInfo;
	private NotificationManager notificationManager;
	private static Notification notification;

	public TrafficNotification(Context context, boolean isActive) {
		this.context = context;
		flowInfo = ConnectionManager.getInstance(context);
		planInfo = VpnController.getInstance(context);
		// The on icon is used only when the notice is active and the connection manager reports a
		// connection; every other case gets the off icon.
		if (isActive) {
			boolean isFirewallOn = flowInfo.isConnected();
			if (isFirewallOn) {
				this.iconRes = R.drawable.status_notification_on;
			}
			if (!isFirewallOn) {
				this.iconRes = R.drawable.status_notification_off;
			}
		}
		if (!isActive) {
			this.iconRes = R.drawable.status_notification_off;
		}
	}

	/**
	 * Values are divided by 1024 but change unit at 1000 of the smaller unit, so 1000 bytes shows
	 * as 0.98 KB. Zero or negative input gives 0 B, whole byte counts print without decimals, and
	 * values beyond the TB range fall through to an unrounded GB figure.
	 */
	private String formatBytes(float bytes) {
		DecimalFormat df = new DecimalFormat("#0.00");
		DecimalFormat wholeFormat = new DecimalFormat("#0");
		String formatVal;
		if (bytes > 0 && bytes < 1000) {
			if (bytes == (int) bytes) {
				formatVal = wholeFormat.format(bytes) + " B";
			} else {
				formatVal = df.format(bytes) + " B";
			}
		} else if (bytes >= 1000 && bytes < 1000 * 1024) {
			formatVal = df.format(bytes / 1024) + " KB";
		} else if (bytes >= 1000 * 1024 && bytes < 1000 * 1024 * 1024) {
			formatVal = df.format((double) bytes / (double) (1024 * 1024)) + " MB";
		} else if (bytes >= 1000 * 1024 * 1024 && bytes < 1000L * 1024 * 1024 * 1024) {
			formatVal = df.format((double) bytes / (double) (1024 * 1024 * 1024)) + " GB";
		} else if (bytes >= 1000L * 1024 * 1024 * 1024 && bytes < 1000L * 1024 * 1024 * 1024 * 1024) {
			formatVal = df.format((double) bytes / (double) (1024L * 1024 * 1024 * 1024)) + " TB";
		} else if (bytes <= 0) {
			formatVal = "0 B";
		} else {
			formatVal = (bytes / (float) (1024 * 1024 * 1024)) + "GB";
		}
		return formatVal;
	}

	private void setSavedText(long savedTraffic) {
		if (notification != null) {
			String saved = FormatUtils.formatFileSize(savedTraffic);
			notification.contentView.setTextViewText(R.id.notification_save, saved);
		}
	}

	private void setTitleText(String text) {
		notification.contentView.setTextViewText(R.id.notification_used, text);
	}

	private void setDailyText(long daily) {
		String dailyFormated = String.format("今日使用流量%s", formatBytes(daily));
		notification.contentView.setTextViewText(R.id.notification_model, dailyFormated);
	}

	/**
	 * Requires notification to be built already, as show does just before calling this.
	 */
	private void updateViews(long savedTraffic, long usedTraffic, long daily) {
		updateProgress(savedTraffic, usedTraffic, daily);
		setSavedText(savedTraffic);
		setDailyText(daily);
	}

	/**
	 * With no active plan the title shows the not-configured message and the bar stays at 100.
	 * With 2 GB total and 500 MB used, the bar is 24 and the remaining amount shows as 1.51 GB.
	 */
	private void updateProgress(long savedTraffic, long usedTraffic, long daily) {
		int progressBar = 100;
		String remain = "您还未设置流量套餐";
		if (notification != null) {
			long total = planInfo.getTotalBytes();
			if (planInfo.isActive()) {
				long left = total - usedTraffic;
				remain = String.format("本月剩余流量%s", formatBytes(left));
				// 100 * used is computed as a long before dividing, so large byte counts cannot
				// overflow int before the cast.
				progressBar = ((int) (100 * usedTraffic / total));
			}
			setTitleText(remain);
			notification.contentView.setProgressBar(R.id.notification_progressbar, 100, progressBar, false);
		}
	}

	public void cancel() {
		// notificationManager is assigned only in show and here, so it is looked up again before
		// cancelling id 3.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancel(3);
		}
		TrafficSettingStore.setResidentNoticeStatus(context, false);
	}

	public void show(long savedTraffic, long usedTraffic, long daily) {
        if (TrafficSettingStore.isResidentNoticeStatus(this.context)) {
            RemoteViews contentView = new RemoteViews(this.context.getPackageName(),
                    R.layout.notifacation_layout);
    		Intent mainIntent = IntentHelper.getNotificationIntent(context);
    		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across
    		// repeated shows and refreshes its extras.
    		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    		notification = new Notification(iconRes, context.getString(R.string.notification_title), System.currentTimeMillis());
    		notification.flags |= Notification.FLAG_ONGOING_EVENT;
    		notification.contentView = contentView;
    		notification.contentIntent = contentIntent;
    		// The views are filled in before notify, so the posted notification already carries
    		// the current figures.
    		updateViews(savedTraffic, usedTraffic, daily);
    		if (notificationManager != null && notification != null) {
    			notificationManager.notify(3, notification);
    		}
    		TrafficSettingStore.setResidentNoticeStatus(context, true);
        }
	}
}
