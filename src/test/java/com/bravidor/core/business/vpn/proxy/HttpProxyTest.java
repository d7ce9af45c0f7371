package com.bravidor.core.business.vpn.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravidor.core.business.vpn.vpn.TcpSocketCache;
import com.bravidor.core.model.User;
import com.bravidor.server.CompressionProxy;
import com.bravidor.server.ProductServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.zip.GZIPInputStream;

/** The local HTTP proxy's sessions: HTTP to the account's compression proxy, the rest as it came. */
@RunWith(RobolectricTestRunner.class)
public class HttpProxyTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * 300 copies of the 14-character "saved traffic " make 4200 repetitive bytes, which gzip
	 * shrinks.
	 */
	private static final String BODY = new String(new char[300]).replace("\0", "saved traffic ");
	private CompressionProxy upstream;
	private ServerSocket origin;

	@Before
	public void startServers() throws Exception {
		// Port 0 lets the system pick a free port for each server.
		upstream = new CompressionProxy(new ProductServer(0, new File(ProductServer.DATA_DIR)));
		origin = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = origin.accept();
						// Waits until request bytes arrive, then reads once without parsing; every
						// connection gets the same body.
						InputStream in = s.getInputStream();
						while (in.available() == 0) Thread.sleep(10);
						in.read(new byte[8192]);
						byte[] body = BODY.getBytes("ISO-8859-1");
						// Content-Length comes from the byte count, so the body's end is known
						// without chunking.
						s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: "
								+ body.length + "\r\n\r\n").getBytes("ISO-8859-1"));
						s.getOutputStream().write(body);
						s.close();
					}
				} catch (Exception ignore) {
				}
			}
		}.start();
	}

	@After
	public void stopServers() throws Exception {
		upstream.close();
		origin.close();
	}

	private User account() {
		User user = new User();
		user.setHost("127.0.0.1");
		user.setPort(String.valueOf(upstream.getPort()));
		// "tok" reappears in the X-QB header expected below.
		user.setToken("tok");
		return user;
	}

	/** Sends the request in parts through one proxy session and returns the unzipped body. */
	private String get(String... parts) throws Exception {
		ServerSocketChannel local = ServerSocketChannel.open();
		local.socket().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		Socket client = new Socket(InetAddress.getLoopbackAddress(), local.socket().getLocalPort());
		// Keyed by the client's local port, which is how the session finds where this connection
		// was headed.
		TcpSocketCache.put(client.getLocalPort(), InetAddress.getByName("127.0.0.1"), 80);
		new TcpProxySessionThread(account(), "NN", local.accept(), "com.example.browser", context).start();
		OutputStream out = client.getOutputStream();
		for (String part : parts) {
			out.write(part.getBytes("ISO-8859-1"));
			out.flush();
			// The 300 ms pause makes each part arrive in a separate read.
			Thread.sleep(300);
		}
		byte[] response = readAll(client.getInputStream());
		client.close();
		local.close();
		String text = new String(response, "ISO-8859-1");
		// Headers end at the first blank line; the body starts 4 bytes after it.
		int split = text.indexOf("\r\n\r\n");
		// The body must come back gzip-encoded through the compression proxy.
		assertTrue(text, text.startsWith("HTTP/1.0 200") && text.contains("Content-Encoding: gzip"));
		InputStream body = new GZIPInputStream(new java.io.ByteArrayInputStream(response, split + 4, response.length - split - 4));
		return new String(readAll(body), "ISO-8859-1");
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) all.write(buf, 0, len);
		return all.toByteArray();
	}

	@Test
	public void requestSplitOverTwoReadsIsForwardedWhole() throws Exception {
		String host = "127.0.0.1:" + origin.getLocalPort();
		// The Host header is split across two reads, so the first part must be held back until the
		// rest arrives.
		assertEquals(BODY, get("GET /split HTTP/1.1\r\nHo", "st: " + host + "\r\nAccept-Encoding: gzip\r\n\r\n"));
	}

	@Test
	public void nonHttpFirstPacketKeepsItsDestination() throws Exception {
		ServerSocketChannel local = ServerSocketChannel.open();
		local.socket().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		Socket client = new Socket(InetAddress.getLoopbackAddress(), local.socket().getLocalPort());
		SocketChannel channel = local.accept();
		// Bytes that do not begin an HTTP request.
		byte[] hello = { 0x16, 0x03, 0x01, 0x00, 0x05 };
		client.getOutputStream().write(hello);
		InetSocketAddress dest = new InetSocketAddress(InetAddress.getByName("10.1.2.3"), 80);
		ByteBuffer buffer = ByteBuffer.allocate(TcpProxySessionThread.BUFFER_SIZE);
		HttpProxySessionHandler handler = new HttpProxySessionHandler(account(), "NN", "com.example.browser", "", context);
		// For a non-HTTP start the destination comes back unchanged and the bytes stay in the
		// buffer.
		assertEquals(dest, handler.onNewConnection("com.example.browser", dest, channel, buffer));
		buffer.flip();
		byte[] kept = new byte[buffer.remaining()];
		buffer.get(kept);
		assertArrayEquals(hello, kept);
		client.close();
		local.close();
	}

	/** The handler's output for the chunks, one after another, as a session sends them. */
	private String send(String... chunks) throws Exception {
		HttpProxySessionHandler handler = new HttpProxySessionHandler(account(), "NN", "com.example.browser", "", true, context);
		StringBuilder sent = new StringBuilder();
		for (String chunk : chunks) {
			ByteBuffer out = handler.onOutgoingBulk(ByteBuffer.wrap(chunk.getBytes("ISO-8859-1")));
			// The result may be a window on a larger array, so position and remaining bound what
			// is read.
			sent.append(new String(out.array(), out.position(), out.remaining(), "ISO-8859-1"));
		}
		return sent.toString();
	}

	@Test
	public void requestsHeldBackAcrossChunksAreSentWhole() throws Exception {
		// Added to each rewritten request: token, "VPN", the network code and the package, joined
		// by ^.
		String qb = "X-QB:tok^VPN^NN^com.example.browser\r\n";
		// a second request split while the first's held back bytes are still kept
		assertEquals("GET http://h/a HTTP/1.1\r\nHost: h\r\n" + qb + "\r\nGET http://h/b HTTP/1.1\r\nHost: h\r\n" + qb + "\r\n",
				send("GET /a HTTP/1.1\r\nHo", "st: h\r\n\r\nGET /b H", "TTP/1.1\r\nHost: h\r\n\r\n"));
		// a verb inside a body starts no request
		String body = "Content-Length: 19\r\n\r\n{\"note\":\"GET milk\"}";
		assertEquals("POST http://h/api HTTP/1.1\r\nHost: h\r\n" + qb + body, send("POST /api HTTP/1.1\r\nHost: h\r\n" + body));
		// held back bytes and the next chunk together larger than the first decode buffer
		String query = new String(new char[6000]).replace("\0", "q");
		assertEquals("GET http://h/?" + query + query + " HTTP/1.1\r\nHost: h\r\n" + qb + "\r\n",
				send("GET /?" + query, query + " HTTP/1.1\r\nHost: h\r\n\r\n"));
		// too long to rewrite: sent as it came
		String full = "GET /?" + new String(new char[TcpProxySessionThread.BUFFER_SIZE * 2 - 6]).replace("\0", "q");
		String end = " HTTP/1.1\r\nHost: h\r\n\r\n";
		assertEquals(full + end, send(full.substring(0, TcpProxySessionThread.BUFFER_SIZE),
				full.substring(TcpProxySessionThread.BUFFER_SIZE), end));
	}

	@Test
	public void bothSidesReadableAtOnceAreBothRelayed() throws Exception {
		ServerSocketChannel listener = ServerSocketChannel.open();
		listener.socket().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		Socket client = new Socket(InetAddress.getLoopbackAddress(), listener.socket().getLocalPort());
		SocketChannel local = listener.accept();
		// Both peers connect to one listener; the second accept is the remote end.
		Socket origin = new Socket(InetAddress.getLoopbackAddress(), listener.socket().getLocalPort());
		SocketChannel remote = listener.accept();
		TcpSocketCache.put(client.getLocalPort(), InetAddress.getByName("127.0.0.1"), 8080);
		// With a null account this session only relays bytes.
		TcpProxySessionThread session = new TcpProxySessionThread(null, "NN", local, "com.example.app", context);
		// Both sides have data before pump starts, so both are readable at once.
		client.getOutputStream().write("ping".getBytes("ISO-8859-1"));
		origin.getOutputStream().write("pong".getBytes("ISO-8859-1"));
		Thread.sleep(200);
		local.configureBlocking(false);
		remote.configureBlocking(false);
		final java.lang.reflect.Method pump = TcpProxySessionThread.class.getDeclaredMethod("pump", SocketChannel.class, SocketChannel.class);
		pump.setAccessible(true);
		new Thread(() -> {
			try {
				pump.invoke(session, local, remote);
			} catch (Exception ignore) {
			}
		}).start();
		// Reads give up after 3 s instead of hanging.
		client.setSoTimeout(3000);
		origin.setSoTimeout(3000);
		byte[] got = new byte[4];
		assertEquals(4, origin.getInputStream().read(got));
		assertEquals("ping", new String(got, "ISO-8859-1"));
		assertEquals(4, client.getInputStream().read(got));
		assertEquals("pong", new String(got, "ISO-8859-1"));
		client.close();
		origin.close();
		listener.close();
	}
}
