package com.bravidor.core.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bravidor.api.ConnectionManager;
import com.bravidor.api.JsonCallback;
import com.bravidor.api.StatusCallback;
import com.bravidor.core.business.vpn.proxy.ControlReceiver;
import com.bravidor.core.business.vpn.proxy.TcpProxyServer;
import com.bravidor.core.business.vpn.vpn.LocalVpnService;
import com.bravidor.core.business.vpn.vpn.TcpSocketCache;
import com.bravidor.core.proto.RootShell;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.server.CompressionProxy;
import com.bravidor.server.ProductServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Opening and closing acceleration through ConnectionManager in each mode, and a page through the proxy. */
@RunWith(RobolectricTestRunner.class)
public class ProxyModesTest {
	/**
	 * new char[400] gives 400 NULs, and each becomes an 18-char paragraph. That makes a 7200-char
	 * repetitive body, or 7244 chars with the 44-char header. One char is one byte in ISO-8859-1.
	 */
	private static final String PAGE = "HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n"
			+ new String(new char[400]).replace("\0", "<p>accelerated</p>");
	private Application app;
	private ProductServer server;
	private ServerSocket origin;
	private File shellLog;
	private int proxyPort;

	/** The singletons outlive a test class, so each test starts and leaves them unmade (not rooted). */
	private static void forgetSingletons() throws Exception {
		// Cleared here and in tearDown, so neither root state nor a mode picked by one test
		// reaches the next.
		for (Class<?> c : new Class<?>[] { ProxyModeController.class, ConnectionManager.class, RootShell.class,
				TrafficSettings.class, LocalVpnService.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Before
	public void setUp() throws Exception {
		forgetSingletons();
		app = RuntimeEnvironment.getApplication();
		shellLog = File.createTempFile("rootshell", ".log");
		// The root shell is a stub script that writes each command it gets to shellLog, which the
		// root tests read back.
		System.setProperty("bravidor.rootshell", "/bin/sh stubs/rootshell.sh " + shellLog);
		// A free port is taken and released so the local proxy can listen on it; the app reads the
		// port from bravidor.proxyport.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		proxyPort = free.getLocalPort();
		free.close();
		System.setProperty("bravidor.proxyport", String.valueOf(proxyPort));
		server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		// The product server sends proxied traffic on to the CompressionProxy.
		server.setUpstreamProxy("127.0.0.1", new CompressionProxy(server).getPort());
		server.start();
		System.setProperty(RpcTransport.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		origin = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = origin.accept();
						InputStream in = s.getInputStream();
						while (in.available() == 0) Thread.sleep(10);
						in.read(new byte[8192]);
						s.getOutputStream().write(PAGE.getBytes("ISO-8859-1"));
						s.close();
					}
				} catch (Exception ignore) {
				}
			}
		}.start();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		origin.close();
		System.clearProperty(RpcTransport.SERVER_PROPERTY);
		System.clearProperty("bravidor.proxyport");
		// Drops any prepare result a VPN test set.
		ShadowVpnService.reset();
		forgetSingletons();
	}

	private int status(boolean open) throws Exception {
		// -1 marks "no answer yet"; every code the tests expect is 0 or more.
		final int[] result = { -1 };
		StatusCallback callback = new StatusCallback() {
			public void onResult(int code) {
				result[0] = code;
			}
		};
		if (open)
			ConnectionManager.getInstance(app).open(callback);
		else
			ConnectionManager.getInstance(app).close(callback);
		// The callback arrives through the main looper, so the looper is idled between sleeps.
		// After 500 × 20 ms = 10 s this gives up and returns -1.
		for (int i = 0; i < 500 && result[0] < 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	private void connectAccount() throws Exception {
		ProxyModeController.getInstance(app).connectProxyServer();
	}

	@Test
	public void rootModeRedirectsPort80ToTheLocalProxy() throws Exception {
		RootShell.getInstance(app).installAndVerifyRoot();
		connectAccount();
		ConnectionManager manager = ConnectionManager.getInstance(app);
		assertEquals(ProxyModeController.MODE_ROOT, ProxyModeController.getInstance(app).getMode());
		assertEquals(0, manager.getState());
		assertEquals(0, status(true));
		assertEquals(8, manager.getState());
		// The rule exempts the app's own uid, so the proxy's own outgoing port-80 connections are
		// not redirected back into it.
		String rule = "OUTPUT -p tcp --dport 80 -m owner ! --uid-owner " + android.os.Process.myUid()
				+ " -j REDIRECT --to-ports " + proxyPort;
		assertTrue(new String(Files.readAllBytes(shellLog.toPath())).contains("iptables -t nat -A " + rule));
		assertEquals(1, status(false));
		// Closing deletes exactly the rule that opening added.
		assertTrue(new String(Files.readAllBytes(shellLog.toPath())).contains("iptables -t nat -D " + rule));
		assertTrue(!manager.isConnected());
		assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() instanceof ControlReceiver));
	}

	@Test
	public void rootModeProxyServesAgainAfterAnAcceptFailure() throws Exception {
		RootShell.getInstance(app).installAndVerifyRoot();
		connectAccount();
		assertEquals(0, status(true));
		java.lang.reflect.Field server = ProxyModeController.class.getDeclaredField("server");
		java.lang.reflect.Field channel = TcpProxyServer.class.getDeclaredField("serverSocketChannel");
		server.setAccessible(true);
		channel.setAccessible(true);
		((java.nio.channels.ServerSocketChannel) channel.get(server.get(ProxyModeController.getInstance(app)))).close();
		// The proxy has 4 s to listen again before the client connects.
		Thread.sleep(4000);
		Socket client = new Socket();
		client.setSoTimeout(5000);
		// Bound first so the local port is known and the destination can be recorded under it
		// before the connection reaches the proxy.
		client.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		TcpSocketCache.put(client.getLocalPort(), InetAddress.getLoopbackAddress(), origin.getLocalPort());
		client.connect(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort));
		client.getOutputStream().write("hello".getBytes("ISO-8859-1"));
		byte[] got = new byte[PAGE.length()];
		int n = client.getInputStream().read(got);
		client.close();
		// One read may return only part of the page, so only the n bytes received are compared.
		assertEquals(PAGE.substring(0, n), new String(got, 0, n, "ISO-8859-1"));
		assertEquals(1, status(false));
	}

	@Test
	public void rootModeSessionFindsTheDestinationOnTheClientsOwnSocket() throws Exception {
		// stands in for the NAT: the redirected client's socket keeps the address it connected to
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Socket browser = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
		// The entry is made while the connection is open. The asserts after close show that the
		// destination was read from the socket at that point.
		TcpSocketCache entry = new TcpSocketCache(browser.getLocalPort());
		browser.close();
		listener.close();
		assertEquals(InetAddress.getLoopbackAddress(), entry.getRemoteIP());
		assertEquals(listener.getLocalPort(), entry.getRemotePort());
	}

	@Test
	public void aNewLevelReachesTheRunningRootModeProxy() throws Exception {
		RootShell.getInstance(app).installAndVerifyRoot();
		connectAccount();
		assertEquals(0, status(true));
		// The new level must reach the proxy that is already running.
		TrafficSettings.getInstance(app).setZipLevel(3);
		shadowOf(Looper.getMainLooper()).idle();
		java.lang.reflect.Field server = ProxyModeController.class.getDeclaredField("server");
		java.lang.reflect.Field config = TcpProxyServer.class.getDeclaredField("userConfig");
		server.setAccessible(true);
		config.setAccessible(true);
		// Level 3 shows in the running proxy's configuration as HY.
		assertEquals("HY", config.get(server.get(ProxyModeController.getInstance(app))));
		// Root mode must never start the VPN service.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;)
			assertTrue(!started.getComponent().getClassName().equals(LocalVpnService.class.getName()));
		assertEquals(1, status(false));
	}

	private void wifi() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network; with it, the controller picks VPN mode in the test below.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Implements(VpnService.class)
	public static class UnusableVpn {
		@Implementation
		protected static Intent prepare(Context context) {
			// Makes VpnService.prepare fail, as on a device without VPN support.
			throw new IllegalStateException("no VPN on this device");
		}
	}

	@Test
	@Config(shadows = UnusableVpn.class)
	public void anUnusableVpnAnswersStatus3() throws Exception {
		wifi();
		connectAccount();
		assertEquals(3, ConnectionManager.getInstance(app).getState());
	}

	@Test
	public void vpnModeCarriesAPageToTheCompressionProxyAndCountsTheSaving() throws Exception {
		wifi();
		connectAccount();
		ConnectionManager manager = ConnectionManager.getInstance(app);
		assertEquals(ProxyModeController.MODE_VPN, ProxyModeController.getInstance(app).getMode());
		// A non-null prepare result means the user has not yet consented to the VPN; null means
		// consent is given.
		ShadowVpnService.setPrepareResult(new Intent());
		assertEquals(4, manager.getState());
		ShadowVpnService.setPrepareResult(null);
		assertEquals(0, manager.getState());

		assertEquals(5, status(true));
		assertEquals(LocalVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Robolectric only records the start, so the service is built and started here, as the
		// system would do.
		org.robolectric.android.controller.ServiceController<LocalVpnService> vpn = Robolectric.buildService(LocalVpnService.class).create().startCommand(0, 1);
		Intent change = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.bravidor.vpn_statu_change", change.getAction());
		assertTrue(change.getBooleanExtra("vpn_status", false));
		assertEquals(8, manager.getState());

		// a browser's page request, as the tunnel hands it to the local proxy
		int uid = (Integer) Files.getAttribute(Paths.get("/proc/self"), "unix:uid");
		shadowOf(app.getPackageManager()).setPackagesForUid(uid, "com.example.browser");
		// the tunnel's NAT records the destination before the connection reaches the proxy
		Socket browser = new Socket();
		browser.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		// The recorded destination is port 80, while the Host header names origin's real port.
		TcpSocketCache.put(browser.getLocalPort(), InetAddress.getLoopbackAddress(), 80);
		browser.connect(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort));
		browser.getOutputStream().write(("GET /news HTTP/1.1\r\nHost: 127.0.0.1:" + origin.getLocalPort()
				+ "\r\nAccept-Encoding: gzip\r\n\r\n").getBytes("ISO-8859-1"));
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		InputStream in = browser.getInputStream();
		byte[] buf = new byte[8192];
		// Reads until the proxy closes the connection, so the whole reply is counted.
		for (int n; (n = in.read(buf)) != -1;) page.write(buf, 0, n);
		browser.close();
		// A gzip-encoded reply shows the page went through the compression proxy.
		assertTrue(page.toString("ISO-8859-1"), page.toString("ISO-8859-1").contains("Content-Encoding: gzip"));

		final JSONObject[] summary = { null };
		String month = new SimpleDateFormat("yyyyMM").format(new Date());
		manager.queryTraffic(month, new JsonCallback() {
			public void onResult(JSONObject json) {
				summary[0] = json;
			}
		});
		for (int i = 0; i < 500 && summary[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The saving recorded is what origin sent less what the browser got: 7244 − page.size().
		assertEquals(PAGE.length() - page.size(), summary[0].getLong("total"));

		assertEquals(5, status(false));
		assertEquals(LocalVpnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		vpn.destroy(); // as the system does on the stop
	}

	@Test
	public void apnModeLeavesTheApnToTheUser() throws Exception {
		connectAccount();
		assertEquals(ProxyModeController.MODE_APN, ProxyModeController.getInstance(app).getMode());
		// With no Wi-Fi, no root and no preferred APN, APN mode is picked.
		assertEquals(1, ConnectionManager.getInstance(app).getState());
		assertEquals(6, status(true));
	}

	/** The phone's preferred APN: cmnet, under the name and with the proxy given. */
	public static void preferApn(Context context, String name, String proxy) {
		// The cursor serves only what the APN lookup reads: one row, with columns found by name.
		// The row's values follow the order of columns.
		shadowOf(context.getContentResolver()).setCursor(Uri.parse("content://telephony/carriers/preferapn"), new BaseCursor() {
			final List<String> columns = Arrays.asList("_id", "name", "apn", "proxy", "numeric");
			final String[] row = { "1", name, "cmnet", proxy, "46000" };
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String column) { return columns.indexOf(column); }
			public String getString(int column) { return row[column]; }
			public void close() { }
		});
	}

	@Test
	public void apnModeHoldsWhileTheAppsOwnApnIsPreferred() throws Exception {
		preferApn(app, "云服务接入点", "127.0.0.1");
		connectAccount(); // picks the mode as a new process does
		assertEquals(ProxyModeController.MODE_APN, ProxyModeController.getInstance(app).getMode());
		assertEquals(8, ConnectionManager.getInstance(app).getState());
	}
}
