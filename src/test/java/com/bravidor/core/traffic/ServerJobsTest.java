package com.bravidor.core.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.bravidor.api.ProtectionManager;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Priority;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.server.ProductServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core jobs that talk to the product server, as the api facades call them. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private static final String DEVICE = "860000000000001";
	private ProductServer server;
	private Application app;

	@Before
	public void start() throws Exception {
		// The singletons keep the context of the first test; each test has its own application.
		for (Class<?> c : new Class<?>[] { TrafficSettings.class, ServiceController.class, ProtectionManager.class,
				CoreManager.class, AppListManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		server.start();
		System.setProperty(RpcTransport.SERVER_PROPERTY,
				"http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/");
		app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(DEVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
	}

	/**
	 * Uploads run off the calling thread, so this polls for up to 500 × 10 ms = 5 s until count
	 * values arrive. On timeout it returns whatever the server has, possibly null, and the
	 * caller's assert fails.
	 */
	private Map<String, Object> awaitSettings(int count) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Map<String, Object> values = server.getSettings(DEVICE);
			if (values != null && values.size() >= count) {
				return values;
			}
			Thread.sleep(10);
		}
		return server.getSettings(DEVICE);
	}

	@Test
	public void switchesAreStoredAndUploaded() throws Exception {
		TrafficSettings settings = TrafficSettings.getInstance(app);
		// Defaults on a fresh install: level 2, with ad blocking on.
		assertEquals(2, settings.getZipLevel());
		assertTrue(settings.isAdblockEnabled());

		settings.setZipLevel(3);
		settings.setAdblockEnabled(false);
		settings.setCompressionEnabled(false);

		// Three switches changed, so three values are awaited.
		Map<String, Object> uploaded = awaitSettings(3);
		// Level 3 is uploaded as Priority.HIGH.
		assertEquals(Priority.HIGH, uploaded.get("zipLevel"));
		assertEquals(false, uploaded.get("adblock"));
		assertEquals(false, uploaded.get("compression"));
		assertEquals(3, settings.getZipLevel());
		assertFalse(settings.isAdblockEnabled());
		assertFalse(settings.isCompressionEnabled());
		// The status code follows the switches; turning compression back on changes it from NN to
		// HN.
		assertEquals("NN", settings.getStatusCode());
		settings.setCompressionEnabled(true);
		assertEquals("HN", settings.getStatusCode());
	}

	@Test
	public void failedZipLevelUploadIsRetriedAtStart() throws Exception {
		// A level saved with its uploaded flag false stands for an earlier failed upload.
		app.getSharedPreferences("ZipSetting", 0).edit().putInt("zip_level", 1)
				.putBoolean("zip_level_uploaded", false).commit();

		// Creating the instance alone must resend the level; level 1 goes up as Priority.LOW.
		TrafficSettings.getInstance(app);

		assertEquals(Priority.LOW, awaitSettings(1).get("zipLevel"));
	}

	@Test
	public void savedTrafficForTheMonthAndForAllTime() throws Exception {
		// The month is the first six characters of today, so this row lands in the current month.
		String month = DateUtils.getToday().substring(0, 6);
		server.addSavedBytes(DEVICE, month, "news", 1000, 400);
		server.addSavedBytes(DEVICE, "201301", "video", 500, 200);
		TrafficQuery query = new TrafficQuery(app);

		// This month only: 1000 − 400 = 600.
		assertEquals(600, query.queryTraffic(month).getLong("total"));
		// "*" takes every month: 600 + (500 − 200) = 900.
		assertEquals(900, query.queryTraffic("*").getLong("total"));
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.bravidor.sdk.traffic_change_action", sent.getAction());
		assertEquals(600, sent.getLongExtra("savedTraffic", 0));
		// Only the month query broadcast; the "*" query sent nothing.
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());

		// answered from the local copy once fetched
		server.stop();
		// With the server stopped, the value can only come from the copy stored by the first
		// query.
		JSONObject local = query.queryTraffic(month);
		assertEquals(600, local.getLong("total"));
	}

	@Test
	public void adRulesFromTheServerAndAppUpload() throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.example.adapp";
		pi.versionName = "2.0";
		pi.requestedPermissions = new String[] { Manifest.permission.INTERNET };
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pi.packageName;
		pi.applicationInfo.uid = 10300;
		ActivityInfo ad = new ActivityInfo();
		// An activity that the server's rules list as an ad plugin; it is the only thing that
		// marks this package.
		ad.name = "com.adwo.adsdk.AdwoAdBrowserActivity";
		ad.packageName = pi.packageName;
		ad.applicationInfo = pi.applicationInfo;
		pi.activities = new ActivityInfo[] { ad };
		shadowOf(app.getPackageManager()).installPackage(pi);

		ProtectionManager protection = ProtectionManager.getInstance(app);
		protection.syncState(); // at service start: quality rows and the rules from the server
		assertTrue(protection.hasAdPlugin("com.example.adapp"));
		// The app itself carries no such activity and is not flagged.
		assertFalse(protection.hasAdPlugin(app.getPackageName()));
		assertTrue(protection.isBrowserApp("com.android.browser"));

		protection.addPackage(app.getPackageManager().getPackageInfo("com.example.adapp", 0));
		// the upload does not wait for the reply
		for (int i = 0; i < 500 && server.getApps(DEVICE) == null; i++) {
			Thread.sleep(10);
		}
		// The uploaded row carries the installed version name.
		assertEquals("2.0", server.getApps(DEVICE).get("com.example.adapp").getVersionName());
	}
}
