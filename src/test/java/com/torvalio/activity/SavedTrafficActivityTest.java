package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.activity.share.ShareActivity;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.ProtectionManager;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.traffic.CoreManager;
import com.bravidor.core.traffic.AppListManager;
import com.bravidor.core.traffic.ServiceController;
import com.bravidor.core.traffic.TrafficSettings;
import com.bravidor.server.ProductServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The saved-traffic screen against the stand-in product server. */
@RunWith(RobolectricTestRunner.class)
public class SavedTrafficActivityTest {
	private static final String DEVICE = "860000000000011";
	private ProductServer server;
	private Application app;

	@Before
	public void start() throws Exception {
		// The singletons keep the context of the first test; each test has its own application.
		for (Class<?> c : new Class<?>[] { ConnectionManager.class, TrafficSettings.class, ServiceController.class,
				ProtectionManager.class, CoreManager.class, AppListManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The server counts saved bytes per device id, so this must equal the id given to
		// addSavedBytes.
		shadowOf(tm).setDeviceId(DEVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		server = startServer();
	}

	private ProductServer startServer() throws Exception {
		// Port 0 lets the server take a free port, and the URL below is built from the one it got.
		ProductServer s = new ProductServer(0, new File(ProductServer.DATA_DIR));
		s.start();
		// Set on every start, because a restarted server gets a new port.
		System.setProperty(RpcTransport.SERVER_PROPERTY,
				"http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getPort() + "/");
		return s;
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
	}

	private static void awaitPage(SavedTrafficActivity activity, int page, TextView tips, String loading)
			throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about 10 s. On timeout it returns without failing, and the
		// assertions after it report the problem.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Done once the page has data or its tips text has left the loading text, as happens
			// on an error or an empty month.
			if (activity.monthData[page] != null || !loading.equals(tips.getText().toString()))
				return;
			Thread.sleep(10);
		}
	}

	private static View page(SavedTrafficActivity activity, int index) {
		// Page 0 is all months, 2 is last month and 3 is this month.
		return (View) activity.pageViews.get(index);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void monthOnItsTabAndEmptyMonthTips() throws Exception {
		// The first six characters of today, in the same form as "201301".
		String month = DateUtils.getToday().substring(0, 6);
		server.addSavedBytes(DEVICE, month, "image", 300000, 100000);
		server.addSavedBytes(DEVICE, month, "text", 50000, 20000);
		server.addSavedBytes(DEVICE, month, "other", 9000, 4000);
		SavedTrafficActivity activity = Robolectric.buildActivity(SavedTrafficActivity.class).setup().get();
		String loading = activity.getString(R.string.loading_traffic);

		// opens on this month
		View thisMonth = page(activity, 3);
		awaitPage(activity, 3, (TextView) thisMonth.findViewById(R.id.traffic_error), loading);
		assertEquals(3, activity.selectedIndex);
		// Each shown value is the first count less the second: 300000 − 100000 = 200000, 50000 −
		// 20000 = 30000, 9000 − 4000 = 5000.
		assertEquals(FormatUtils.formatFileSize(200000), text(thisMonth, R.id.savetraffic_pic));
		assertEquals(FormatUtils.formatFileSize(30000), text(thisMonth, R.id.savetraffic_text));
		assertEquals(FormatUtils.formatFileSize(5000), text(thisMonth, R.id.savetraffic_other));
		assertEquals(View.GONE, thisMonth.findViewById(R.id.frist_tips).getVisibility());
		// 200000 + 30000 + 5000 = 235000 bytes, which is 229.49 KB. This view holds the part from
		// the decimal point on.
		assertEquals(".49KB", text(thisMonth, R.id.saved_unit));
		assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());

		// last month has no records
		activity.findViewById(R.id.saved_tab_2).performClick();
		View lastMonth = page(activity, 2);
		awaitPage(activity, 2, (TextView) lastMonth.findViewById(R.id.traffic_error), loading);
		assertEquals(activity.getString(R.string.empty_traffic_tips), text(lastMonth, R.id.traffic_error));
		// The share row shows only for a month with saved traffic.
		assertEquals(View.GONE, activity.shareLayout.getVisibility());
	}

	@Test
	public void allMonthsTabSumsEachTitleOverTheMonths() throws Exception {
		server.addSavedBytes(DEVICE, DateUtils.getToday().substring(0, 6), "image", 300000, 100000);
		// A month long past adds only to the all-months tab.
		server.addSavedBytes(DEVICE, "201301", "image", 50000, 20000);
		SavedTrafficActivity activity = Robolectric.buildActivity(SavedTrafficActivity.class).setup().get();
		activity.findViewById(R.id.saved_tab_0).performClick();
		View all = page(activity, 0);
		awaitPage(activity, 0, (TextView) all.findViewById(R.id.traffic_error), activity.getString(R.string.loading_traffic));
		// 200000 from this month plus 50000 − 20000 = 30000 from the old month.
		assertEquals(FormatUtils.formatFileSize(230000), text(all, R.id.savetraffic_pic));
	}

	@Test
	public void homeShowsTheSavedTrafficTheServerCounted() throws Exception {
		AppConfig.initialized = true;
		// Before any record, the home screen shows zero bytes.
		assertEquals("0B", savedOnHome());
		server.addSavedBytes(DEVICE, DateUtils.getToday().substring(0, 6), "com.android.browser", 40000, 9229);
		// 40000 − 9229 = 30771.
		assertEquals(FormatUtils.formatFileSize(30771), savedOnHome());
	}

	/** A new start of the home screen, once its summary shows. */
	private static String savedOnHome() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.awaitShown(main, R.id.set_percent_traffic);
		return main.trafficText.getText().toString();
	}

	@Test
	public void serverFailureOffersRetryAndRetryLoads() throws Exception {
		// Stopped before the screen opens, so the first load fails.
		server.stop();
		SavedTrafficActivity activity = Robolectric.buildActivity(SavedTrafficActivity.class).setup().get();
		View thisMonth = page(activity, 3);
		TextView tips = (TextView) thisMonth.findViewById(R.id.traffic_error);
		awaitPage(activity, 3, tips, activity.getString(R.string.loading_traffic));
		assertEquals(activity.getString(R.string.load_traffic_error), tips.getText().toString());
		View retry = thisMonth.findViewById(R.id.traffic_error_button);
		assertEquals(View.VISIBLE, retry.getVisibility());

		// A new server, and the record is added only after the failure, so the numbers below can
		// only come from the retry.
		server = startServer();
		server.addSavedBytes(DEVICE, DateUtils.getToday().substring(0, 6), "image", 4000, 1000);
		retry.performClick();
		awaitPage(activity, 3, tips, activity.getString(R.string.loading_traffic));
		// 4000 − 1000 = 3000.
		assertEquals(FormatUtils.formatFileSize(3000), text(thisMonth, R.id.savetraffic_pic));
		assertEquals(View.GONE, thisMonth.findViewById(R.id.frist_tips).getVisibility());
	}

	@Test
	public void sharingOpensTheWeiboEditorWithTheText() throws Exception {
		server.addSavedBytes(DEVICE, DateUtils.getToday().substring(0, 6), "image", 300000, 100000);
		SavedTrafficActivity activity = Robolectric.buildActivity(SavedTrafficActivity.class).setup().get();
		View thisMonth = page(activity, 3);
		awaitPage(activity, 3, (TextView) thisMonth.findViewById(R.id.traffic_error),
				activity.getString(R.string.loading_traffic));

		// Clicking share opens a dialog of share options.
		activity.shareLayout.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// not signed in yet: the stand-in sign-in completes and the editor opens straight away
		dialog.findViewById(R.id.option_sina).performClick();
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), editor.getComponent().getClassName());
		String content = editor.getStringExtra("com.weibo.android.content");
		// The text carries this month's saved image bytes, 300000 − 100000 = 200000.
		assertTrue(content, content.contains(FormatUtils.formatFileSize(200000)));
		assertEquals("SaveTrafficActivity", editor.getStringExtra("com.weibo.android.where"));
		assertTrue(BaseActivity.weiboAuth.isSessionValid());
		assertEquals(BaseActivity.weiboAuth.b(), editor.getStringExtra("com.weibo.android.accesstoken"));
	}
}
