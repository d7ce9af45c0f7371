/*
 * Keeps traffic settings in the "TrafficSetting" group of PrefsStore: a month traffic amount, a
 * traffic end day and a combined "DifferentTraffic" entry. The month amount is stored as a decimal
 * string and parsed back to a long. The DifferentTraffic entry joins today's value and a traffic
 * amount with an underscore, and two getters split it to recover each half, returning 0 when the
 * entry is blank or malformed.
 */
package com.bravidor.core.prefs;

import android.content.Context;

import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;

public class TrafficSettings {

	public static long getMonthTraffic(Context context) {
		// A stored value that is not a valid long, such as one too large to parse, falls through
		// to the catch and yields 0.
		String trafficStr = PrefsStore.get(context, "TrafficSetting", "monthTraffic", "0");
		try {
			return Long.parseLong(trafficStr);
		} catch (Exception e) {
		}
		return 0;
	}
	
	public static void setTrafficEndDay(Context context, int day) {
		PrefsStore.put(context, "TrafficSetting", "trafficEndDay", day);
	}

	public static void setMonthTraffic(Context context, long traffic) {
		PrefsStore.put(context, "TrafficSetting", "monthTraffic", traffic + "");
	}

	public static long getDifferentTraffic(Context context) {
		String differentTraffic = PrefsStore.get(context, "TrafficSetting", "DifferentTraffic");
		if(!FormatUtils.isBlank(differentTraffic)){
			try {
				// Takes the part after the first underscore, so "12_300" gives 300; if there is no
				// underscore, the index is out of range and the catch returns 0.
				return Long.parseLong(differentTraffic.split("_")[1]);
			} catch (Exception e) {
			}
		}
		return 0;
	}

	// Stored as "<today>_<traffic>"
	public static void setDifferentTraffic(Context context, long differentTraffic) {
		PrefsStore.put(context, "TrafficSetting", "DifferentTraffic", DateUtils.getToday() + "_" + differentTraffic);
	}
	
	public static int getDifferentTrafficId(Context context) {
		String differentTraffic = PrefsStore.get(context, "TrafficSetting", "DifferentTraffic");
		if(!FormatUtils.isBlank(differentTraffic)){
			try {
				return Integer.parseInt(differentTraffic.split("_")[0]);
			} catch (Exception e) {
			}
		}
		
		return 0;
	}
	
	public static int getTrafficEndDay(Context context) {
		// Defaults to day 1 when no end day has been set.
		return PrefsStore.get(context, "TrafficSetting", "trafficEndDay", 1);
	}
	
}
