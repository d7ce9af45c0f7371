/*
 * Stores one flag, residentNoticeStatus, in the TrafficSetting group; it reads true until set.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class TrafficSettingStore {
    public static boolean isResidentNoticeStatus(Context context) {
        return PrefsStore.getBoolean(context, "TrafficSetting", "residentNoticeStatus", true);
    }

    /**
     * The Boolean is unboxed before writing, so a null argument throws NullPointerException.
     */
    public static void setResidentNoticeStatus(Context context, Boolean residentNoticeStatus) {
        PrefsStore.putBoolean(context, "TrafficSetting", "residentNoticeStatus", residentNoticeStatus.booleanValue());
    }

}
