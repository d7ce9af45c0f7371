/*
 * Copies the daily traffic array and the day and month totals from the result map onto the monitor
 * activity, then refreshes its view and closes the dialog.
 */
package com.torvalio.activity;

import com.bravidor.api.HashMapCallback;

import java.util.HashMap;

class MonitorDataCallback implements HashMapCallback {

	final TrafficMonitorActivity activity;
	
	MonitorDataCallback(TrafficMonitorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(HashMap map) {
		if (null == map) {
			return;
		}
		// A missing key or an unparsable number skips the refresh, with any earlier fields already
		// set.
		try {
			activity.chartValues = (double[])map.get("daysTraffic");//每天流量数组
			activity.totalSnapshot = Long.parseLong(map.get("TodayTraffic").toString());
			activity.usedBytes = Long.parseLong(map.get("MonthTraffic").toString());//本月积累已经消耗流量
			activity.refreshView();
			activity.dismissProgressDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
