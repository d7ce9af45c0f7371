/*
 * Stores notification switches, a version name, and a traffic-save count and time in the
 * notification preference group through PrefsStore. Each setter and its getter must use the same
 * key string, so renaming a key in one place means renaming it in the other.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class NotificationSettings {
	/**
	 * Reads with getFlag rather than getBoolean, so the value when unset is whatever getFlag
	 * supplies; setDataplanOpenNotification writes this same key.
	 */
	public static boolean isDataplanOpenNotification(Context context) {
		return PrefsStore.getFlag(context, "notification",
				"set_dataplan_open_notification");
	}

	public static void setTrafficUsedNotificationOpen(Context context,
			boolean showing) {
		PrefsStore.putBoolean(context, "notification", "is_traffic_used_notification_open", showing);
	}

	public static void setTrafficSaveNotificationOpen(Context context,
			boolean showing) {
		PrefsStore.putBoolean(context, "notification", "is_traffic_save_notification_open", showing);
	}

	/**
	 * Defaults to true, so this notification counts as open until it is turned off explicitly.
	 */
	public static boolean isTrafficUsedNotificationOpen(Context context) {
		return PrefsStore.getBoolean(context,"notification", "is_traffic_used_notification_open", true);
	}

	public static boolean isTrafficSaveNotificationOpen(Context context) {
		return PrefsStore.getBoolean(context, "notification", "is_traffic_save_notification_open", true);
	}

	/**
	 * Writes false to the adblock and dataplan keys only; the traffic switches, version name,
	 * count and time are left as they are.
	 */
	public static void resetNotifications(Context context) {
		setAdblockNotification(context, false);
		setDataplanOpenNotification(context, false);
	}

	public static void setAdblockNotification(Context context, boolean notify) {
		PrefsStore.putBoolean(context, "notification", "set_adblock_notification", notify);
	}

	public static void setDataplanOpenNotification(Context context,
			boolean notify) {
		PrefsStore.putBoolean(context, "notification", "set_dataplan_open_notification", notify);
	}

	public static void setVersionName(Context context, String versionName) {
		PrefsStore.putString(context, "notification", "version_name", versionName);
	}

	public static String getVersionName(Context context) {
		return PrefsStore.getString(context, "notification", "version_name");
	}

	public static void setTrafficSaveCount(Context context, int count) {
		PrefsStore.putInt(context, "notification", "traffic_save_count", count);
	}

	/**
	 * def is returned when no count has been stored, so each caller picks the starting value.
	 */
	public static int getTrafficSaveCount(Context context, int def) {
		return PrefsStore.getInt(context, "notification", "traffic_save_count", def);
	}

	public static void setTrafficSaveTime(Context context, long time) {
		PrefsStore.putLong(context, "notification", "traffic_save_time", time);
	}

	/**
	 * time is only the fallback returned when nothing is stored; it is not written.
	 */
	public static long getTrafficSaveTime(Context context, long time) {
		return PrefsStore.getLong(context, "notification", "traffic_save_time", time);
	}
}
