/*
 * Shows the data plan usage screen. Each resume opens a wait dialog and asks statManager to load
 * traffic data through a MonitorDataCallback. refreshView then fills the percentage, remaining and
 * per-day figures, the warning status and the per-day bar chart. totalSnapshot, usedBytes and
 * chartValues are package-visible and only read here, so they must hold current values when
 * refreshView runs. On create the activity also starts a MonitorRefreshThread when more than a
 * minute has passed since the last one. The buttons and status text lead to plan settings or
 * system wireless settings.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.util2.IntentHelper;
import com.bravidor.api.WarningLevel;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrafficMonitorActivity extends BaseActivity {
	/**
	 * Shown as the total figure in totalText. The percentage and remaining values use totalQuota
	 * instead.
	 */
	long totalSnapshot; // 总流量包
	/**
	 * Passed with totalQuota to getWarningLevel and used for the percentage and remaining figures.
	 */
	long usedBytes; // 已使用的流量

	/**
	 * Usage above this percentage switches the percentage and status text to the warning colour.
	 * Exactly 80 keeps the normal colour.
	 */
	private final int maxPercent = 80;
	private double usagePercent; // 总体使用的百分比

	/**
	 * Rebuilt on each drawChart, one MM-dd label per day of the cycle.
	 */
	private String[] dateLabels;
	/**
	 * Passed as-is to createView together with dateLabels.
	 */
	double[] chartValues;
	/**
	 * Updated from statManager.getTotalBytes only while monitoring is active. Otherwise it keeps
	 * its previous value (0 at first) when passed to getWarningLevel.
	 */
	private long totalQuota;

	private TextView percentText;
	private TextView statusText;
	private TextView usedText;
	private TextView totalText;
	private TextView remainingText; // 可用流量
	private TextView averageText; // 平均每天可用流量
	private Button settingButton;
	private LinearLayout progressLayout;
	private RelativeLayout chartLayout;

	/**
	 * Must run after setContentView, since findViewById searches the current layout. The status
	 * text gets its click listener later, in refreshView, and only for warning level 1.
	 */
	private void bindViews() {
		percentText = (TextView) findViewById(R.id.traffic_usage_percent);
		statusText = (TextView) findViewById(R.id.usage_status); // 系统状态
		usedText = (TextView) findViewById(R.id.used_traffic_value);
		totalText = (TextView) findViewById(R.id.total_traffic_value);
		remainingText = (TextView) findViewById(R.id.remaining_traffic_value);
		averageText = (TextView) findViewById(R.id.average_traffic_value);
		settingButton = (Button) findViewById(R.id.set_button);
		progressLayout = (LinearLayout) findViewById(R.id.monitor_progress_layout);
		chartLayout = (RelativeLayout) findViewById(R.id.traffic_chart_layout);

		settingButton.setOnClickListener(this);
	}

	/**
	 * Called from onResume, so the data and chart reload each time the screen comes back to the
	 * front.
	 */
	private void startDataLoad() {
		showProgressDialog(this, getString(R.string.str_message_please_wait), true); // 显示“请稍等”的提示框
		statManager.loadTrafficData(new MonitorDataCallback(this));
	}

	/**
	 * Fills the page in a fixed order: the numbers for the active or inactive state, then the
	 * status text chosen from the warning level, then the used and total sizes, and last the
	 * chart. The chart is drawn in finally, so it still appears when an earlier step throws.
	 */
	final void refreshView() {
		try {
			String statusMsg = ""; // 状态信息
			if (statManager.isActive()) { // 获取监控状态
				totalQuota = statManager.getTotalBytes();
				this.showUsageStats(); // 刷新视图
			} else {
				this.showNoData();
			}

			// Clickability is reset on each refresh. The listener stays attached, but only level 1
			// calls setOnClickListener again, which makes the text clickable once more.
			statusText.setClickable(false);
			WarningLevel warningLevel = statManager.getWarningLevel(totalQuota, usedBytes);
			switch (warningLevel) // 获取当前状态
			{
			case WARNING_LEVEL_UNSETTING: // 未设置
				statusMsg = getString(R.string.active_monitor_tip_unset);
				break;
			// Only this level makes the status text clickable; onClick then opens the system
			// wireless settings.
			case WARNING_LEVEL_1:
				statusText.setOnClickListener(this);
				statusMsg = getString(R.string.traffic_warninglevel_warning_1);
				break;
			case WARNING_LEVEL_2:
				statusMsg = getString(R.string.traffic_warninglevel_warning_2);
				break;
			case WARNING_LEVEL_3:
				statusMsg = getString(R.string.traffic_warninglevel_warning_3);
				break;
			case WARNING_LEVEL_4:
				statusMsg = getString(R.string.traffic_warninglevel_warning_4);
				break;
			case WARNING_LEVEL_5:
				statusMsg = getString(R.string.traffic_warninglevel_warning_5);
				break;
			case WARNING_LEVEL_6:
				statusMsg = getString(R.string.traffic_warninglevel_warning_6);
				break;
			// Any other level leaves statusMsg empty, which clears the status text.
			default:
				break;
			}
			statusText.setText(statusMsg);
			usedText.setText(FormatUtils.formatFileSize(usedBytes));
			totalText.setText(FormatUtils.formatFileSize(totalSnapshot));
		} catch (final Exception ex) {
			ex.printStackTrace();
		} finally {
			drawChart();
		}
	}

	/**
	 * Hides the usage bar and shows the no-data text and the settings button. The colours are
	 * signed ARGB ints.
	 */
	private void showNoData() {
		progressLayout.setVisibility(View.GONE);
		remainingText.setText(R.string.no_traffic_data);
		remainingText.setTextColor(-10066330);
		averageText.setText(R.string.no_traffic_data);
		averageText.setTextColor(-10066330);
		settingButton.setVisibility(View.VISIBLE);
		statusText.setTextColor(-115909);
	}

	/**
	 * Example: 800 MB used of a 1000 MB quota gives usagePercent 80.0, shown as "80.00%" in the
	 * normal colour. A value of 0.5 shows "<1%", and 130.4 is rounded to "130%".
	 */
	private void showUsageStats() {// 显示统计
		try {
			settingButton.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);

			statusText.setTextColor(0xFF42BAEE);
			// The division is done in double, so a totalQuota of 0 does not throw. With 0 used it
			// gives NaN, which falls through to Math.round and shows "0%".
			usagePercent = usedBytes * 100.0 / totalQuota;// 使用流量百分比
			final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			if (usagePercent < 1) //百分比小于1%显示<1%
				percentText.setText("<1%");
			else if (usagePercent < 100)
				percentText.setText(decimalFormat.format(usagePercent) + "%");
			else
				percentText.setText(Math.round(usagePercent) + "%");
			final int color = (usagePercent > maxPercent) ? 0xFFFECB32 : 0xFF40B9E6;
			percentText.setTextColor(color);
			statusText.setTextColor(color);

			// Goes negative once usage passes the quota, and is formatted as it is.
			long remaining = totalQuota - usedBytes; // 剩余流量

			remainingText.setText(FormatUtils.formatFileSize(remaining));
			remainingText.setTextColor(0xff333333);

			int usedTimes = DateUtils.daysSince(statManager.getCycleStart());
			// Days left in the cycle, counting today; e.g. getCycleDays 30 with usedTimes 10
			// gives 21.
			final int remainingDays = DateUtils.getCycleDays(statManager
					.getCycleStart())
					- usedTimes + 1; // 距离下一个周期前所剩下的天数
			// Integer division of bytes by days. A remainingDays of 0 throws ArithmeticException,
			// which the catch below logs, and the average text keeps its earlier value.
			averageText.setText(FormatUtils.formatFileSize(remaining
					/ remainingDays));
			averageText.setTextColor(0xff333333);// 平均每天可用的流量
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds one label per cycle day, starting from the cycle's first day, and hands the labels,
	 * chartValues and currentDay to a new StackedBarChart that replaces any chart already in the
	 * layout. Example: with currentDay 3 on the 12th, the first label is the 10th and today is the
	 * third bar.
	 */
	private void drawChart() {
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			final int currentDay = DateUtils.daysSince(statManager.getCycleStart()); // 当前是这个周期的第几天
			final int totalDays = DateUtils.getCycleDays(statManager
					.getCycleStart());// 总共一个周期的天数

			dateLabels = new String[totalDays];

			// Stepping back currentDay - 1 whole days from now gives the first label's day, so
			// today is label number currentDay.
			long startTime = (new Date()).getTime() - (currentDay - 1) * 24
					* 60 * 60 * 1000L;

			for (int i = 1; i <= totalDays; i++) // 这个周期每天的日期
			{
				final String date = sdf.format(new Date((i - 1) * 24 * 60 * 60 * 1000L + startTime));

				// yyyyMMdd puts the month at characters 4-5 and the day at 6-7, so a value ending
				// in 0612 becomes the label 06-12.
				final String month = date.substring(4, 6);
				final String day = date.substring(6);

				dateLabels[i - 1] = month + "-" + day;
			}

			// The old chart is removed first, so repeated refreshes do not stack charts in the
			// layout.
			chartLayout.removeAllViews();
			final com.torvalio.stackedbar.chart.StackedBarChart barView = new com.torvalio.stackedbar.chart.StackedBarChart(
					context);
			com.torvalio.stackedbar.StackedBarView view = barView.createView(chartValues, dateLabels, "",
					R.drawable.histogram_bar, 5, currentDay);
			chartLayout.addView(view); // 添加进流量图排线布局
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 打开流量设置
	 */
	private void openSettings() {
		// Used by both the settings button and the right title button, so both open the same
		// TrafficMonitorSetting screen.
		final Intent intent = new Intent();
		intent.setClass(context, TrafficMonitorSetting.class);
		startActivity(intent);
	}

	@Override
	protected void onLeftButtonClick() {
		// When the screen was opened from a push and showMainOnExit is set, the main activity is
		// started first. openedFromPush is then cleared so later exits skip this.
		if (openedFromPush && AppConfig.showMainOnExit) {
			IntentHelper.startMainActivity(this);
			openedFromPush = false;
		}
		finish();
	}

	@Override
	protected void onRightButtonClick() {
		openSettings();
	}

	@Override
	public void onClick(View v) {
		// The base class receives every click before the ids below are checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.set_button:
			openSettings();
			break;
		case R.id.usage_status:
			final Intent intent = new Intent();
			// The system settings screen is started in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_monitor);
		// Shows both title buttons; the right one opens the settings screen.
		setButtonsVisible(true, true);
		setTitleText(getString(R.string.page_title_traffic_monitor));
		bindViews();
		// Background refresh runs at most once per minute across launches, since
		// lastSyncTime is static app config.
		if (System.currentTimeMillis() - AppConfig.lastSyncTime > 1000 * 60) {
			startBackgroundTask();
			// The time is stamped after the thread starts, so the next one-minute check counts
			// from the start of this refresh.
			AppConfig.lastSyncTime = System.currentTimeMillis();
		}
	}

	/**
	 * Starts a MonitorRefreshThread given this activity. The method is protected, so a subclass
	 * can replace it.
	 */
	protected void startBackgroundTask() {
		final MonitorRefreshThread refreshThread = new MonitorRefreshThread(this);
		refreshThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume also refreshes the page after returning from
		// TrafficMonitorSetting.
		startDataLoad();
	}
}
