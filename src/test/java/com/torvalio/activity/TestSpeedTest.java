package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravidor.core.business.IntSettings;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.server.ProductServer;
import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.activity.share.ShareActivity;
import com.torvalio.server.DownloadServer;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Speed test, its result and its ranking, against the loopback download and product servers. */
@RunWith(RobolectricTestRunner.class)
public class TestSpeedTest {

	/**
	 * Ends in a colon so that each test appends the port its server was given.
	 */
	private final String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":";
	private DownloadServer downloads;
	private ProductServer product;
	private File config;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which getPort() reports, so tests never fight
		// over a fixed one.
		downloads = new DownloadServer(0, new File(DownloadServer.DATA_DIR));
		downloads.start();
		product = new ProductServer(0, new File(ProductServer.DATA_DIR));
		product.start();
		// The RPC transport and the online config are found through system properties; tearDown
		// clears both so no later test reads this test's servers.
		System.setProperty(RpcTransport.SERVER_PROPERTY, host + product.getPort() + "/");
		config = File.createTempFile("onlineconfig", ".properties");
		System.setProperty(MobclickAgent.CONFIG_PATH_PROPERTY, config.getPath());
		// A static, so it is set again before every test rather than trusted from the last one.
		AppConfig.downloadUrlAvailable = true;
		// Wi-Fi is the active network by default; the tests that need the mobile path replace it.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
	}

	@After
	public void tearDown() throws InterruptedException {
		// the measuring thread of this test's screen ends at its next sample, before another test starts one
		AppConfig.stopRequested = true;
		// This has to outlast one sampling interval of the measuring thread, or that thread can
		// still be running when the servers below stop.
		Thread.sleep(600);
		downloads.stop();
		product.stop();
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
		System.clearProperty(MobclickAgent.CONFIG_PATH_PROPERTY);
		config.delete();
	}

	/**
	 * Overwrites the whole config file, so any other key written earlier is dropped.
	 */
	private void setDownloadUrl(String url) throws Exception {
		try (FileWriter out = new FileWriter(config)) {
			out.write("download_url=" + url + "\n");
		}
	}

	/**
	 * Each round sleeps 20 ms of real time for the server and worker threads and moves the main
	 * looper's clock 20 ms for delayed messages; either alone can stall. It gives up after 40 s.
	 */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 40000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Waits for the start screen, taps start and confirms the download prompt. */
	private TestSpeedActivity startTest() throws Exception {
		TestSpeedActivity activity = Robolectric.buildActivity(TestSpeedActivity.class).setup().get();
		waitUntil(() -> activity.startButton.getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.startTest).performClick();
		// Runs the click's posted work so the prompt exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.should_use_default_download_files), shadowOf(prompt).getMessage());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return activity;
	}

	@Test
	public void speedTestMeasuresTheDownloadAndGradesIt() throws Exception {
		// 30 * 1024 = 30720. The maxSpeed read below is in KB/s (90f shares as "90.0KB/s"), and at
		// this rate it is expected in (20, 50].
		downloads.setRate(30 * 1024);
		setDownloadUrl(host + downloads.getPort() + "/speedtest.zip");
		TestSpeedActivity activity = startTest();
		shadowOf(Looper.getMainLooper()).idle(); // the download starts
		// as on a phone, the first bytes are in before the measuring (started from the main thread) takes its first sample
		for (int i = 0; i < 1000 && (activity.startTime == 0 || AppConfig.downloadedBytes == 0); i++) {
			Thread.sleep(10);
		}

		waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
		float max = result.getFloatExtra("maxSpeed", 0);
		assertTrue("max " + max, max > 20 && max <= 50);
		// Unused slots in the array stay 0, so only the positive entries count as samples.
		assertEquals(19, countSamples(result.getFloatArrayExtra("speedValues")));

		TestSpeedResult screen = Robolectric.buildActivity(TestSpeedResult.class, result).setup().get();
		assertEquals(app.getString(R.string.speed_test_result_level_high),
				((TextView) screen.findViewById(R.id.gradeText)).getText().toString());
		// Because max is in (20, 50], the truncated speed always has two digits, e.g. 31.4 → "31",
		// and the third digit image stays hidden.
		String digits = String.valueOf((int) max);
		assertDigit(screen, R.id.speedImage0, digits.charAt(0));
		assertDigit(screen, R.id.speedImage1, digits.charAt(1));
		assertEquals(View.GONE, screen.findViewById(R.id.speedImage2).getVisibility());
	}

	private static int countSamples(float[] samples) {
		int n = 0;
		for (float s : samples) {
			if (s > 0) {
				n++;
			}
		}
		return n;
	}

	private static void assertDigit(TestSpeedResult screen, int id, char digit) throws Exception {
		ImageView image = (ImageView) screen.findViewById(id);
		// Finds R.drawable.pic_<digit> by name, so every digit 0–9 needs a drawable of that name.
		int expected = R.drawable.class.getField("pic_" + digit).getInt(null);
		assertEquals(expected, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void failedDownloadOffersTheStartAgain() throws Exception {
		int closedPort;
		// The port is bound and then released, so nothing listens on it and connecting is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		setDownloadUrl(host + closedPort + "/speedtest.zip");
		TestSpeedActivity activity = startTest();

		waitUntil(() -> app.getString(R.string.testspeed_netwokwrong)
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The negative button returns to the start screen. Tag "0" and a clickable button mean a
		// new test can be started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.startButton.getVisibility());
		assertEquals("0", activity.startButton.getTag());
		assertTrue(activity.startButton.isClickable());
	}

	@Test
	public void redirectToAnotherProtocolEndsInTheFailureNotice() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// a redirect HttpURLConnection does not follow itself
		HttpServer redirect = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		redirect.createContext("/", exchange -> {
			// Points at https on the refused port, so the only way to reach the failure notice is
			// through the change of protocol.
			exchange.getResponseHeaders().add("Location", "https://127.0.0.1:" + closedPort + "/notes.apk");
			// -1 sends the headers with no body.
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_MOVED_TEMP, -1);
			exchange.close();
		});
		redirect.start();
		// There is no download_url here. Over mobile the test takes its file from the promotion
		// URLs, and both end at this test's servers.
		try (FileWriter out = new FileWriter(config)) {
			out.write("promotion_list_url=" + host + downloads.getPort() + "/promotion/list/\npromotion_down_url=" + host
					+ redirect.getAddress().getPort() + "/down/\n");
		}
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
						true, NetworkInfo.State.CONNECTED));
		try {
			Robolectric.buildActivity(TestSpeedActivity.class).setup();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && app.getString(R.string.testspeed_netwokwrong)
					.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		} finally {
			// Stopped even when the wait fails, so the port and its thread do not leak into later
			// tests.
			redirect.stop(0);
		}
	}

	@Test
	public void resultShowsTheSpeedWhereTheDecimalSeparatorIsAComma() throws Exception {
		Locale before = Locale.getDefault();
		// In German the speed formats as "35,5". The result screen must still show 3 and 5 and
		// drop the fraction.
		Locale.setDefault(Locale.GERMANY);
		try {
			Intent result = new Intent(app, TestSpeedResult.class).putExtra("maxSpeed", 35.5f);
			TestSpeedResult screen = Robolectric.buildActivity(TestSpeedResult.class, result).setup().get();
			assertDigit(screen, R.id.speedImage0, '3');
			assertDigit(screen, R.id.speedImage1, '5');
		} finally {
			// The default locale is global for the JVM, so it is restored whatever the outcome.
			Locale.setDefault(before);
		}
	}

	@Test
	public void onMobileThePromotedApkIsTheTestFileAndCanBeInstalled() throws Exception {
		// A slow rate keeps the apk download running long enough to be measured.
		downloads.setRate(1024);
		String base = host + downloads.getPort() + "/promotion/";
		try (FileWriter out = new FileWriter(config)) {
			// The "4" at the end of the down URL is what ends up stored for org.sample.notes
			// below.
			out.write("promotion_list_url=" + base + "list/\npromotion_down_url=" + base + "down/4/\n");
		}
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.sample.weather";
		shadowOf(app.getPackageManager()).installPackage(installed);

		TestSpeedActivity activity = Robolectric.buildActivity(TestSpeedActivity.class).setup().get();
		waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
		File apk = new File(result.getStringExtra("downloadApkPath"));
		// Matching lengths show the whole served file was saved, not a partial one.
		assertEquals(new File(DownloadServer.DATA_DIR, "notes.apk").length(), apk.length());
		assertEquals(4, new IntSettings(app).getInt("org.sample.notes"));

		TestSpeedResult screen = Robolectric.buildActivity(TestSpeedResult.class, result).setup().get();
		View install = screen.findViewById(R.id.downlandLayout);
		assertEquals(View.VISIBLE, install.getVisibility());
		install.performClick();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(apk), view.getData());
	}

	@Test
	public void rankingShowsHowManyUsersWereBeaten() throws Exception {
		Intent slower = new Intent(app, TestSpeedShareActivity.class).putExtra("maxSpeed", 20f).putExtra("avgSpeed", 15f);
		TestSpeedShareActivity first = Robolectric.buildActivity(TestSpeedShareActivity.class, slower).setup().get();
		// The slower run has to be recorded first, because the second run's rank counts it as the
		// one user beaten.
		waitUntil(() -> first.testState != 0);

		Intent faster = new Intent(app, TestSpeedShareActivity.class).putExtra("maxSpeed", 90f).putExtra("avgSpeed", 60f);
		TestSpeedShareActivity activity = Robolectric.buildActivity(TestSpeedShareActivity.class, faster).setup().get();
		waitUntil(() -> activity.detailLayout.getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.speed_rank_beaten, 1),
				((TextView) activity.findViewById(R.id.rank_text)).getText().toString());
		assertEquals(View.VISIBLE, activity.shareButton.getVisibility());

		activity.shareButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnToSina).performClick();
		Intent weibo = shadowOf(app).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), weibo.getComponent().getClassName());
		// 90f is formatted with one decimal and a KB/s suffix; the 1 is the same beaten count as
		// above.
		assertEquals(app.getString(R.string.speed_share_content, "90.0KB/s", 1),
				weibo.getStringExtra("com.weibo.android.content"));
	}

	@Test
	public void rankingFailureOffersRetry() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Only this test points the RPC transport at a refused port; tearDown clears the property
		// again.
		System.setProperty(RpcTransport.SERVER_PROPERTY, host + closedPort + "/");
		Intent intent = new Intent(app, TestSpeedShareActivity.class).putExtra("maxSpeed", 90f).putExtra("avgSpeed", 60f);
		TestSpeedShareActivity activity = Robolectric.buildActivity(TestSpeedShareActivity.class, intent).setup().get();
		waitUntil(() -> activity.retryButton.getVisibility() == View.VISIBLE);
		// 2 is the state after a failed ranking request. The wait in the ranking test treats 0 as
		// still waiting.
		assertEquals(2, activity.testState);
		assertEquals(View.GONE, activity.shareButton.getVisibility());
	}
}
