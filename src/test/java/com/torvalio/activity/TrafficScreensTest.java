package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravidor.api.VpnController;
import com.bravidor.api.VpnControllerTest;
import com.bravidor.core.database.TrafficDao;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.RootShell;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.traffic.AppListManager;
import com.bravidor.core.traffic.TrafficManager;
import com.bravidor.server.ProductServer;
import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.stackedbar.StackedBarView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The traffic screens, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class TrafficScreensTest {
	/**
	 * 1024 × 1024 = 1048576 bytes.
	 */
	private static final long MB = 1024 * 1024;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { VpnController.class, TrafficManager.class, AppListManager.class,
				TrafficDao.class, RootShell.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// With 0, the next sync is not skipped as too recent.
		AppConfig.lastSyncTime = 0;
		// as the app's start does (GlobalService)
		VpnController.getInstance(app).restart();
	}

	/**
	 * Runs the main looper's due work without moving its clock, for up to 2000 × 10 ms = 20 s. The
	 * last check fails the test if the condition never held.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the plan and the used traffic into the data-plan screen and leaves it. */
	private void setPlan(String planMb, String usedMb) throws Exception {
		setPlan(planMb, usedMb, 0);
	}

	/** The same, and picks the billing day when one is given. */
	private void setPlan(String planMb, String usedMb, int billingDay) throws Exception {
		ActivityController<PackageTrafficActivity> c = Robolectric.buildActivity(PackageTrafficActivity.class).setup();
		final PackageTrafficActivity a = c.get();
		waitFor(() -> a.usedInput != null);
		if (billingDay > 0) {
			a.setTrafficEndDay(a.findViewById(R.id.traffic_end_day_container));
			ListView days = (ListView) a.dayDialog.findViewById(R.id.days_list);
			// Billing days start at 1 and list positions at 0, so day 15 is position 14.
			days.performItemClick(days.getAdapter().getView(billingDay - 1, null, days), billingDay - 1, billingDay - 1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(billingDay + a.getString(R.string.day), text(a, R.id.traffic_end_day_label));
		}
		a.usedInput.setText(planMb);
		((EditText) a.findViewById(R.id.used_traffic_decimal_input)).setText(usedMb);
		// The entries are saved only as the screen is left, so this lifecycle must run before
		// anything reads them.
		c.pause().stop().destroy();
	}

	private TrafficMonitorActivity openMonitor() throws Exception {
		final TrafficMonitorActivity m = Robolectric.buildActivity(TrafficMonitorActivity.class).setup().get();
		waitFor(() -> m.chartValues != null);
		return m;
	}

	@Test
	public void planSetOnDataPlanScreenShowsOnMonitor() throws Exception {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		setPlan("100", "60.00", today);
		assertEquals(DateUtils.getToday(), VpnController.getInstance(app).getCycleStart());
		// The last broadcast is the one the save sent; 60.00 MB arrives as 60 × 1048576 = 62914560
		// bytes.
		Intent change = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.bravidor.sdk.traffic_change_action", change.getAction());
		assertEquals(60 * MB, change.getLongExtra("usedTraffic", 0));

		TrafficMonitorActivity m = openMonitor();
		// 60 of 100 MB shows with two decimals.
		assertEquals("60.00%", text(m, R.id.traffic_usage_percent));
		assertEquals(FormatUtils.formatFileSize(60 * MB), text(m, R.id.used_traffic_value));
		assertEquals(FormatUtils.formatFileSize(40 * MB), text(m, R.id.remaining_traffic_value));
		assertEquals(View.GONE, m.findViewById(R.id.set_button).getVisibility());
	}

	@Test
	public void settingsMenuOpensTheDataPlanAndSleepReminderScreens() throws Exception {
		openMonitor().findViewById(R.id.rl_right).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(TrafficMonitorSetting.class.getName(), settings.getComponent().getClassName());
		TrafficMonitorSetting s = Robolectric.buildActivity(TrafficMonitorSetting.class, settings).setup().get();
		assertEquals(s.getString(R.string.traffic_sleep_new_function), text(s, R.id.traffic_new));

		((View) s.findViewById(R.id.traffic_notification_status).getParent()).performClick();
		assertEquals(PackageTrafficActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		((View) s.findViewById(R.id.traffic_new).getParent()).performClick();
		assertEquals(SleepTrafficMonitor.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(PrefsStore.getBoolean(app, "TrafficSetting", "newFunction", true));
	}

	@Test
	public void warningTextFollowsTheUsedShareOfThePlan() throws Exception {
		TrafficMonitorActivity m = openMonitor();
		assertEquals(m.getString(R.string.active_monitor_tip_unset), text(m, R.id.usage_status));
		assertEquals(View.VISIBLE, m.findViewById(R.id.set_button).getVisibility());

		setPlan("100", "96.00");
		m = openMonitor();
		// At 96% the status is warning 2 and cannot be tapped. Over 100% it is warning 1, shows a
		// whole percent ("101%"), and a tap opens the wireless settings.
		assertEquals(m.getString(R.string.traffic_warninglevel_warning_2), text(m, R.id.usage_status));
		assertFalse(m.findViewById(R.id.usage_status).isClickable());

		setPlan("100", "101.00");
		m = openMonitor();
		assertEquals(m.getString(R.string.traffic_warninglevel_warning_1), text(m, R.id.usage_status));
		assertEquals("101%", text(m, R.id.traffic_usage_percent));
		m.findViewById(R.id.usage_status).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void emptyOrNonNumericEntriesKeepTheLastGoodValues() throws Exception {
		setPlan("100", "60.00");
		// A value that does not parse is ignored; the 60 MB saved before stays.
		setPlan("100", "abc");
		TrafficMonitorActivity m = openMonitor();
		assertEquals(FormatUtils.formatFileSize(60 * MB), text(m, R.id.used_traffic_value));

		// an empty plan field clears the plan
		setPlan("", "60.00");
		m = openMonitor();
		assertEquals(m.getString(R.string.no_traffic_data), text(m, R.id.remaining_traffic_value));
	}

	private StackedBarView drawnChart(TrafficMonitorActivity m) {
		// Measuring, laying out and drawing at 520 × 300 gives the bars their positions, which
		// tapBar needs.
		StackedBarView chart = (StackedBarView) ((android.view.ViewGroup) m.findViewById(R.id.traffic_chart_layout)).getChildAt(0);
		chart.measure(View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 520, 300);
		chart.draw(new Canvas(Bitmap.createBitmap(520, 300, Bitmap.Config.ARGB_8888)));
		return chart;
	}

	/** Taps the bar of the given day of the cycle; five bars are shown, the last one today's. */
	private Intent tapBar(StackedBarView chart, int day, int today) {
		// Five bars share 500 px, so each is 100 px wide, after a 10 px offset. The 0.5 in the
		// formula aims at a bar's middle. When today is day 4, day 4 lands at x = 10 + (4 − 0.5) ×
		// 100 = 360 and day 2 at 160. Before day 5 the bars start at day 1.
		float unit = 500f / 5;
		float x = 10 + (day - (Math.max(today, 5) - 4.5f)) * unit;
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 200, 0));
		return shadowOf(app).getNextStartedActivity();
	}

	private static String daysAgo(int n) {
		// Formatted like the "date" extra. The 1000L makes the multiplication to milliseconds
		// long.
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - n * 24 * 3600 * 1000L));
	}

	@Test
	public void barTapOpensThePerDayScreenForThatDate() throws Exception {
		Calendar start = Calendar.getInstance();
		// The cycle starts 3 days ago, so today is day 4 of the cycle.
		start.add(Calendar.DAY_OF_MONTH, -3);
		setPlan("100", "10.00", start.get(Calendar.DAY_OF_MONTH));
		StackedBarView chart = drawnChart(openMonitor());

		Intent unrooted = tapBar(chart, 4, 4);
		assertEquals(TrafficManagerUnrootActivity.class.getName(), unrooted.getComponent().getClassName());
		assertEquals(daysAgo(0), unrooted.getStringExtra("date"));

		// With isRoot set, a bar opens the rooted per-day screen instead.
		PrefsStore.putBoolean(app, "qb_user", "isRoot", true);
		Intent rooted = tapBar(chart, 2, 4);
		assertEquals(DayTrafficActivity.class.getName(), rooted.getComponent().getClassName());
		assertEquals(daysAgo(2), rooted.getStringExtra("date"));

		final DayTrafficActivity day = Robolectric.buildActivity(DayTrafficActivity.class, rooted).setup().get();
		waitFor(() -> day.items != null);
		// The title is built from the date's month (characters 5–6) and day (from 8).
		assertEquals(rooted.getStringExtra("date").substring(5, 7) + "月" + rooted.getStringExtra("date").substring(8) + "日",
				text(day, R.id.tv_title));

		// a bad date closes the screen, which registered nothing
		ActivityController<DayTrafficActivity> bad = Robolectric.buildActivity(DayTrafficActivity.class,
				new Intent().putExtra("date", "2014")).setup();
		assertTrue(bad.get().isFinishing());
		bad.destroy();
	}

	private static int indexOf(List list, String pkg) {
		for (int i = 0; i < list.size(); i++) {
			if (((AppTraffic) list.get(i)).getPackageName().equals(pkg)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void rootedListTogglesTheLimitAndUninstallsThroughTheRootShell() throws Exception {
		File log = File.createTempFile("rootshell", ".log");
		// setProperty returns the earlier value, which finally restores. Root commands then run
		// through the script, which logs each one to the file.
		String shell = System.setProperty("bravidor.rootshell", "/bin/sh " + new File("src/test/resources/rootshell-uninstall.sh").getAbsolutePath() + " " + log);
		try {
			VpnControllerTest.install(app, "com.example.chat.lite", 10124); // listed before it
			VpnControllerTest.install(app, "com.example.chat", 10123);
			PrefsStore.putBoolean(app, "qb_user", "isRoot", true);
			final AppTrafficManagerActivity a = Robolectric.buildActivity(AppTrafficManagerActivity.class).setup().get();
			waitFor(() -> indexOf(a.firstList, "com.example.chat") >= 0);
			int i = indexOf(a.firstList, "com.example.chat");
			AppTraffic chat = (AppTraffic) a.firstList.get(i);
			ListView list = (ListView) a.findViewById(R.id.vPager).findViewById(R.id.applist);
			View row = a.firstAdapter.getView(i, null, list);

			row.findViewById(R.id.check_box).performClick();
			assertTrue(chat.isHaslimited());
			// 10123 is the uid installed for com.example.chat above.
			String rule = " OUTPUT -m owner --uid-owner 10123 -j DROP";
			waitFor(() -> new String(Files.readAllBytes(log.toPath())).contains("/iptables -A" + rule + "\n"));
			row.findViewById(R.id.check_box).performClick();
			// Removing the rule must be the last command written, followed by exit.
			waitFor(() -> new String(Files.readAllBytes(log.toPath())).endsWith("/iptables -D" + rule + "\nexit\n"));

			row.findViewById(R.id.uninstall_layout).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
			waitFor(() -> new String(Files.readAllBytes(log.toPath())).contains("pm uninstall com.example.chat"));
			// The row disappears only when this removal broadcast arrives, not when the uninstall
			// is confirmed.
			app.sendBroadcast(new Intent("com.torvalio.activity.package_remove").putExtra("packageName", "com.example.chat"));
			waitFor(() -> indexOf(a.firstList, "com.example.chat") < 0);
			// Removing com.example.chat must not take out com.example.chat.lite, whose name it is
			// a prefix of.
			assertTrue(indexOf(a.firstList, "com.example.chat.lite") >= 0);
		} finally {
			if (shell == null) {
				System.clearProperty("bravidor.rootshell");
			} else {
				System.setProperty("bravidor.rootshell", shell);
			}
		}
	}

	@Test
	public void unrootedListUninstallsThroughTheSystemScreen() throws Exception {
		VpnControllerTest.install(app, "com.example.chat.lite", 10124); // listed before it
		VpnControllerTest.install(app, "com.example.chat", 10123);
		final TrafficManagerUnrootActivity a = Robolectric.buildActivity(TrafficManagerUnrootActivity.class).setup().get();
		waitFor(() -> indexOf(a.packageList, "com.example.chat") >= 0);
		View row = a.adapter.getView(indexOf(a.packageList, "com.example.chat"), null, (ListView) a.findViewById(R.id.applist));

		row.findViewById(R.id.deleteView).performClick();
		Intent delete = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.chat", delete.getDataString());
		app.sendBroadcast(new Intent("com.torvalio.activity.package_remove").putExtra("packageName", "com.example.chat"));
		waitFor(() -> indexOf(a.packageList, "com.example.chat") < 0);
		assertTrue(indexOf(a.packageList, "com.example.chat.lite") >= 0);
	}

	/** Picks row `pos` of the picker dialog that is showing. */
	private static void pick(int pos) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	@Test
	public void smsQuerySendsTheCarriersCodeToItsNumber() throws Exception {
		ProductServer server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		server.start();
		try {
			System.setProperty(RpcTransport.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
			final PackageTrafficActivity a = Robolectric.buildActivity(PackageTrafficActivity.class).setup().get();
			waitFor(() -> a.usedInput != null);
			// The handlers do not use the view, so null stands in for the tapped one.
			a.queryTrafficBySms(null);
			a.setProvince(null);
			pick(a.cityList.indexOf("广东")); // the city list follows: 广州
			pick(0);
			a.setOperator(null);
			pick(0); // 中国移动
			a.setBrand(null);
			pick(2); // 神州行
			assertEquals("广州", a.cityText.getText().toString());
			assertEquals("神州行", a.brandText.getText().toString());

			// without a network the bundled table answers
			ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Kept so the network can be restored for the second query.
			NetworkInfo mobile = cm.getActiveNetworkInfo();
			shadowOf(cm).setActiveNetworkInfo(null);
			a.queryDialog.findViewById(R.id.ok).performClick();
			waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
			assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
			assertEquals("CXLL", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

			// with one the carrier's server does
			shadowOf(cm).setActiveNetworkInfo(mobile);
			// Cleared so the wait below sees only the second message.
			shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
			a.queryTrafficBySms(null);
			a.queryDialog.findViewById(R.id.ok).performClick();
			waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
			assertEquals("CXTC", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		} finally {
			server.stop();
			System.clearProperty(RpcTransport.SERVER_PROPERTY);
		}
	}

	@Test
	public void sleepReminderSettingsAreSaved() throws Exception {
		ActivityController<SleepTrafficMonitor> c = Robolectric.buildActivity(SleepTrafficMonitor.class).setup();
		SleepTrafficMonitor s = c.get();
		s.findViewById(R.id.notify_get).performClick();
		assertFalse(PrefsStore.getBoolean(app, "TrafficSetting", "notificationAlert", true));
		assertEquals(s.getString(R.string.unopen), text(s, R.id.notify_get));
		android.widget.SeekBar bar = (android.widget.SeekBar) s.findViewById(R.id.period_seekbar);
		// Progress 3 shows as 2 hours, but the saved value is the progress itself, 3.
		bar.setProgress(3);
		assertEquals("2" + s.getString(R.string.hour), text(s, R.id.rm_interval));
		// Saving happens when the drag ends, which setProgress alone does not trigger.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		c.pause().stop().destroy();
		assertEquals(3, PrefsStore.getInt(app, "TrafficSetting", "period", 0));
	}
}
