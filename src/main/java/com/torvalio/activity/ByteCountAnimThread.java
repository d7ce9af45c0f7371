/*
 * Counts the traffic figure up from zero on a background thread; each step writes
 * MainActivity.trafficValue and posts message 3, so MainUiHandler copies it into the text view,
 * and the end posts message 2 or 5.
 */
package com.torvalio.activity;

import com.bravidor.core.proto.FormatUtils;

import java.text.DecimalFormat;

class ByteCountAnimThread extends Thread {
	
	final MainActivity activity;
	private final long totalBytes;
	
	ByteCountAnimThread(MainActivity whichActivity, long bytes) {
		super();
		activity = whichActivity;
		totalBytes = bytes;
	}

	@Override
	public void run() {
		final String byteCountString = FormatUtils.formatFileSize(totalBytes);
		try {
			String integerString;
			String unit;
			DecimalFormat format;
			if (totalBytes < 1000) {
				format = new DecimalFormat("#0");
				integerString = totalBytes + "";
				unit = "B";
			} else {
				// For larger values the last two characters of the formatted size are taken as the
				// unit, so a string such as "12.50MB" splits into "12.50" and "MB".
				unit = byteCountString.substring(byteCountString.length() - 2);
				integerString = byteCountString.substring(0, byteCountString.length() - 2);
				format = new DecimalFormat("#0.00");
			}
			long startValue = 0;
			final int loopCount = 50;
			long delayTime = 60;
			
			activity.trafficValue = format.format(startValue) + unit;
			activity.uiHandler.sendEmptyMessage(3);
			float displayValue;
			for (int i=1; i<=loopCount; i++) {
				Thread.sleep(delayTime);
				// Step i shows i/50 of the value, one step every 60 ms, about three seconds in
				// all; with "12.50", step 25 shows 6.25MB.
				displayValue = i * Float.parseFloat(integerString) / (float)loopCount;
				activity.trafficValue = format.format(displayValue) + unit;
				activity.uiHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even if parsing fails, so the exact formatted size still ends up on screen.
			activity.trafficValue = byteCountString;
			activity.uiHandler.sendEmptyMessage(3);
			// 2 播放翻转动画，5 直接展示摘要
			if (activity.vpnRunning){ 
				activity.uiHandler.sendEmptyMessage(2);
			} else {
				activity.uiHandler.sendEmptyMessage(5);
			}
		}
	}
}
