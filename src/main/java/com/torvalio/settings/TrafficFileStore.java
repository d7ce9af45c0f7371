/*
 * Keeps traffic-file values in the TrafficFile preference group: a used-percent integer and two
 * timestamps.
 */
package com.torvalio.settings;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

public class TrafficFileStore {

    /**
     * Returns 0 until a percent has been stored.
     */
    public static int getTrafficUsedPercent(Context context) {
        return PrefsStore.getInt(context, "TrafficFile", "traffic_used_percent", 0);
    }

    public static void setTrafficUsedPercent(Context context, int percent) {
        PrefsStore.putInt(context, "TrafficFile", "traffic_used_percent", percent);
    }

    public static void setNotifyUserTime(Context context, long time) {
        PrefsStore.putLong(context, "TrafficFile", "notifyUserTime", time);
    }

    public static void setCatchPestTime(Context context, long time) {
        PrefsStore.putLong(context, "TrafficFile", "catchPestTime", time);
    }

    /**
     * Returns -1 when no time is stored, so callers can tell "never" apart from a real timestamp.
     */
    public static long getCatchPestTime(Context context) {
        return PrefsStore.getLong(context, "TrafficFile", "catchPestTime", -1L);
    }

}
