package com.bravidor.core.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.bravidor.core.business.TrafficSummary;
import com.bravidor.core.business.quality.AppQualityBusiness;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.model.TrafficSms;
import com.bravidor.core.prefs.AdBlockPrefs;
import com.bravidor.server.ProductServer;
import com.brirotra.strings.UninitializedMessageException;
import com.torvalio.scan.CarrierInfoFetcher;
import com.torvalio.scan.OperationSyncer;
import com.torvalio.scan.ResponseFetcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.List;

/**
 * Each test runs against a fresh ProductServer on loopback. The client finds it only through
 * RpcTransport.SERVER_PROPERTY, so the property must be set before any client call.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	private static final String DEVICE = "860000000000001";

	private ProductServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; getPort() gives the chosen one after start.
		server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		server.start();
		System.setProperty(RpcTransport.SERVER_PROPERTY,
				"http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/");
		app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The server keys its rows by device id, so this id must match the DEVICE the tests store
		// rows under.
		shadowOf(tm).setDeviceId(DEVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so a later test never reaches this stopped server.
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
	}

	@Test
	public void remoteSummaryCountsSavedTrafficOfTheMonth() throws Exception {
		server.addSavedBytes(DEVICE, "201302", "news", 1000, 400);
		server.addSavedBytes(DEVICE, "201302", "video", 500, 600);
		server.addSavedBytes(DEVICE, "201301", "news", 300, 100);

		JSONObject summary = new TrafficSummary(app).getRemoteSummary("201302");

		// Only the asked month counts here, and the video row adds nothing because its second
		// figure exceeds its first: 1000 − 400 = 600.
		assertEquals(600, summary.getLong("total"));
		// "all" takes every row of every month, the negative one included: 1800 − 1100 = 700.
		assertEquals(1000 + 500 + 300 - 400 - 600 - 100, summary.getLong("all"));
	}

	@Test
	public void carrierInfoComesFromTheServersTable() {
		CarrierInfoFetcher fetcher = new CarrierInfoFetcher(app);

		TrafficSms sms = fetcher.queryCarrierInfo("北京", "北京", "中国电信", "天翼");
		assertEquals("10001", sms.getTelnum());
		assertEquals("108", sms.getSmsCode());

		assertEquals(null, fetcher.queryCarrierInfo("北京", "北京", "中国电信", "无此品牌").getTelnum());
	}

	@Test
	public void rankingCountsEarlierResultsBeaten() {
		ResponseFetcher fetcher = new ResponseFetcher(app);
		ResponseMessage first = fetcher.fetchWithRetry(100, 50);
		ResponseMessage second = fetcher.fetchWithRetry(200, 80);
		ResponseMessage third = fetcher.fetchWithRetry(150, 60);

		// Each result counts the earlier ones it beats: the second beats the first, and the third
		// beats the first but not the second.
		assertEquals(0, first.getBeatenCount());
		assertEquals(1, second.getBeatenCount());
		assertEquals(1, third.getBeatenCount());
		// The third call reports the same start time as the first.
		assertEquals(first.getStartTime(), third.getStartTime());
	}

	@Test
	public void pestRulesAreSavedOnceWithTheirVersions() {
		AppQualityBusiness quality = new AppQualityBusiness(app);
		quality.fetchAndSavePests();

		assertEquals(4, quality.getQualitiesByType(1).size());
		assertEquals(2, quality.getQualitiesByType(2).size());
		assertEquals(3, AdBlockPrefs.getAdPlugVersion(app));
		assertEquals(2, AdBlockPrefs.getExplorerVersion(app));

		// A second fetch with unchanged versions must not add the rows again.
		quality.fetchAndSavePests();
		assertEquals(4, quality.getQualitiesByType(1).size());
	}

	@Test
	public void queuedOperationsReachTheServer() {
		AppTraffic traffic = new AppTraffic();
		traffic.setAppName("Reader");
		traffic.setPackageName("org.example.reader");
		traffic.setVersionCode("3");
		traffic.setVersionName("1.2");
		OperationSyncer.enqueueOperation(app, traffic, 1);

		new OperationSyncer(app).syncOperations();

		List<Object> ops = server.getOperations(DEVICE);
		assertEquals(1, ops.size());
		assertEquals("org.example.reader", ((LogRecord) ops.get(0)).getPackageName());
	}

	@Test
	public void missingRequiredFieldsFailTheMessage() throws Exception {
		try {
			// build() rejects a message that lacks the required after field.
			ResourceItem.newBuilder().setTitle("news").setBefore(1).build();
			fail("after is required");
		} catch (UninitializedMessageException expected) {
		}
		// buildPartial() skips that check, so these bytes lack revision and parsing them must fail
		// with an IOException.
		byte[] noRevision = ResourceIndex.newBuilder().setVersion(1).buildPartial().toByteArray();
		try {
			ResourceIndex.parseFrom(new ByteArrayInputStream(noRevision));
			fail("revision is required");
		} catch (IOException expected) {
		}
		// A nested ClientInfo that lacks required fields makes the outer message invalid even when
		// the outer message's own fields are set.
		assertFalse(SyncResponse.newBuilder().setClientInfo(ClientInfo.newBuilder().buildPartial())
				.setCredentials(Credentials.newBuilder().setUserId("u").build()).buildPartial().isValid());
		assertTrue(Credentials.newBuilder().setUserId("u").build().isValid());
	}

	@Test
	public void xorWrapRoundTrips() throws Exception {
		byte[] data = ResourceItem.newBuilder().setTitle("新闻").setBefore(300).setAfter(7).build().toByteArray();
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		OutputStream out = XorCodec.wrap(encoded);
		out.write(data);
		out.close();
		// A changed first byte shows the output wrapper really transforms the data.
		assertNotEquals(data[0], encoded.toByteArray()[0]);

		// The same wrap on an input stream undoes the transform.
		InputStream in = XorCodec.wrap(new ByteArrayInputStream(encoded.toByteArray()));
		assertArrayEquals(data, in.readAllBytes());
	}
}
