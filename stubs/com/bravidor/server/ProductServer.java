/*
 * Stand-in for the product's own server, which cannot be had. It speaks the app's protocol
 * (RpcTransport header + message, XOR-encoded by XorCodec, protobuf messages of
 * com.bravidor.core.proto) over HTTP on loopback and does the work behind each request from the
 * data it holds and what clients sent it: accounts, saved-traffic records, setting uploads,
 * operation sync, pest rules, installed-app upload, carrier SMS info and the speed ranking.
 * Start: java com.bravidor.server.ProductServer <port> [dataDir]; the app finds it through the
 * system property bravidor.server (http://127.0.0.1:<port>/).
 */
package com.bravidor.server;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.proto.AccessProfile;
import com.bravidor.core.proto.AccessRule;
import com.bravidor.core.proto.AppInfo;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.ClientRequest;
import com.bravidor.core.proto.PestItem;
import com.bravidor.core.proto.ProfileSummary;
import com.bravidor.core.proto.ProxyConfig;
import com.bravidor.core.proto.RequestBuilder;
import com.bravidor.core.proto.ResourceBundle;
import com.bravidor.core.proto.ResourceIndex;
import com.bravidor.core.proto.ResourceItem;
import com.bravidor.core.proto.ResponseMessage;
import com.bravidor.core.proto.ResponseParser;
import com.bravidor.core.proto.SessionInfo;
import com.bravidor.core.proto.StatusReply;
import com.bravidor.core.proto.SyncRequest;
import com.bravidor.core.proto.SyncResponse;
import com.bravidor.core.proto.XorCodec;
import com.brirotra.strings.GeneratedMessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductServer {

	/** Data files (pests.txt, carriers.txt), relative to the project root. */
	public static final String DATA_DIR = "stubs/com/bravidor/server";

	private final HttpServer http;
	private final List<String[]> pests = new ArrayList<String[]>();
	private final List<String> browsers = new ArrayList<String>();
	private int pestVersion;
	private int browserVersion;
	private final List<String[]> carriers = new ArrayList<String[]>();

	private String proxyHost = InetAddress.getLoopbackAddress().getHostAddress();
	private String proxyPort = "";
	private int sessionCount;
	private final Map<String, String> sessions = new HashMap<String, String>();
	// client -> month -> title -> {before, after}
	private final Map<String, Map<String, Map<String, long[]>>> saved = new HashMap<String, Map<String, Map<String, long[]>>>();
	private final Map<String, Map<String, Object>> settings = new HashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, AppInfo>> apps = new HashMap<String, Map<String, AppInfo>>();
	private final Map<String, List<Object>> operations = new HashMap<String, List<Object>>();
	private final List<int[]> speeds = new ArrayList<int[]>();
	private long firstStartTime;

	public ProductServer(int port, File dataDir) throws IOException {
		for (String line : lines(new File(dataDir, "pests.txt"))) {
			String[] f = line.split("\t");
			if (f[0].equals("version")) {
				if (f[1].equals("pest")) {
					pestVersion = Integer.parseInt(f[2]);
				} else {
					browserVersion = Integer.parseInt(f[2]);
				}
			} else if (f[0].equals("pest")) {
				pests.add(new String[] { f[1], f[2] });
			} else {
				browsers.add(f[1]);
			}
		}
		for (String line : lines(new File(dataDir, "carriers.txt"))) {
			carriers.add(line.split("\t"));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	private static List<String> lines(File file) throws IOException {
		List<String> out = new ArrayList<String>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				out.add(line);
			}
		}
		return out;
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The upstream proxy handed out with each session. */
	public synchronized void setUpstreamProxy(String host, int port) {
		proxyHost = host;
		proxyPort = String.valueOf(port);
	}

	/** The client that a session id was issued to, or null. */
	public synchronized String clientOfSession(String sessionId) {
		return sessions.get(sessionId);
	}

	/** Adds bytes counted before and after compression for a client, month (yyyyMM) and title. */
	public synchronized void addSavedBytes(String client, String month, String title, long before, long after) {
		Map<String, Map<String, long[]>> months = saved.computeIfAbsent(client, k -> new HashMap<>());
		long[] counts = months.computeIfAbsent(month, k -> new LinkedHashMap<>()).computeIfAbsent(title,
				k -> new long[2]);
		counts[0] += before;
		counts[1] += after;
	}

	public synchronized Map<String, Object> getSettings(String client) {
		return settings.get(client);
	}

	public synchronized Map<String, AppInfo> getApps(String client) {
		return apps.get(client);
	}

	public synchronized List<Object> getOperations(String client) {
		return operations.get(client);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] raw;
		try (InputStream in = XorCodec.wrap(exchange.getRequestBody())) {
			raw = in.readAllBytes();
		}
		byte[] reply;
		try {
			InputStream body = new ByteArrayInputStream(raw, 2, raw.length - 2);
			reply = answer(raw[1], body).toByteArray();
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = XorCodec.wrap(exchange.getResponseBody())) {
			out.write(reply);
		}
	}

	private static String client(ClientInfo info) {
		return info.getDeviceId();
	}

	private static StatusReply ok() {
		return StatusReply.newBuilder().setStatus(0).build();
	}

	private synchronized GeneratedMessageLite answer(byte code, InputStream body) throws IOException {
		if (code == ConfigConstants.CODE_1) {
			AccessProfile req = ((AccessProfile.AccessProfileBuilder) AccessProfile.newBuilder().mergeFrom(body))
					.buildPartial();
			String id = "s" + (++sessionCount) + "-" + Long.toHexString(System.nanoTime());
			sessions.put(id, client(req.getClientInfo()));
			return SessionInfo.newBuilder().setId(id)
					.setProxy(ProxyConfig.newBuilder().setHost(proxyHost).setPort(proxyPort).build()).build();
		}
		if (code == ConfigConstants.CODE_3) {
			AccessRule req = ((AccessRule.AccessRuleBuilder) AccessRule.newBuilder().mergeFrom(body)).buildPartial();
			Map<String, Map<String, long[]>> months = saved.getOrDefault(client(req.getClientInfo()),
					new HashMap<>());
			ResourceIndex.ResourceIndexBuilder index = ResourceIndex.newBuilder().setVersion(1);
			// one item per title, summed over the months asked for ("*": all of them)
			Map<String, long[]> items = new LinkedHashMap<String, long[]>();
			long before = 0;
			long after = 0;
			for (Map.Entry<String, Map<String, long[]>> month : months.entrySet()) {
				for (Map.Entry<String, long[]> title : month.getValue().entrySet()) {
					long[] c = title.getValue();
					before += c[0];
					after += c[1];
					if (req.getMonth().equals("*") || req.getMonth().equals(month.getKey())) {
						long[] sum = items.computeIfAbsent(title.getKey(), k -> new long[2]);
						sum[0] += c[0];
						sum[1] += c[1];
					}
				}
			}
			for (Map.Entry<String, long[]> item : items.entrySet()) {
				index.addItem(ResourceItem.newBuilder().setTitle(item.getKey()).setBefore((int) item.getValue()[0])
						.setAfter((int) item.getValue()[1]).build());
			}
			return index.setRevision(items.size()).setTotalBefore(before).setTotalAfter(after).build();
		}
		if (code == ConfigConstants.CODE_9) {
			ClientRequest req = ((ClientRequest.ClientRequestBuilder) ClientRequest.newBuilder().mergeFrom(body))
					.buildPartial();
			Map<String, Object> values = settings.computeIfAbsent(client(req.getClientInfo()), k -> new HashMap<>());
			if (req.hasZipLevel()) {
				values.put("zipLevel", req.getZipLevel());
			}
			if (req.hasAdblock()) {
				values.put("adblock", req.getAdblock());
			}
			if (req.hasCompression()) {
				values.put("compression", req.getCompression());
			}
			return ok();
		}
		if (code == ConfigConstants.CODE_10) {
			SyncRequest req = ((SyncRequest.SyncRequestBuilder) SyncRequest.newBuilder().mergeFrom(body)).buildPartial();
			operations.computeIfAbsent(client(req.getClientInfo()), k -> new ArrayList<>()).addAll(req.getOperations());
			return ok();
		}
		if (code == ConfigConstants.CODE_13) {
			ResourceBundle req = ((ResourceBundle.ResourceBundleBuilder) ResourceBundle.newBuilder().mergeFrom(body))
					.buildPartial();
			for (String[] c : carriers) {
				if (c[0].equals(req.getProvince()) && c[1].equals(req.getOperator()) && c[2].equals(req.getBrand())) {
					return ProfileSummary.newBuilder().setStatus(0).setTelnum(c[3]).setSmsCode(c[4]).build();
				}
			}
			return ProfileSummary.newBuilder().setStatus(1).setTelnum("").setSmsCode("").build();
		}
		if (code == ConfigConstants.CODE_16) {
			RequestBuilder req = ((RequestBuilder.RequestBuilderBuilder) RequestBuilder.newBuilder().mergeFrom(body))
					.buildPartial();
			int max = req.getStart();
			int avg = req.getCount();
			int beaten = 0;
			for (int[] s : speeds) {
				if (avg > s[1] || (avg == s[1] && max > s[0])) {
					beaten++;
				}
			}
			if (speeds.isEmpty()) {
				firstStartTime = System.currentTimeMillis();
			}
			speeds.add(new int[] { max, avg });
			return ResponseMessage.newBuilder().setBeatenCount(beaten).setStartTime(firstStartTime).build();
		}
		if (code == ConfigConstants.CMD_CATCH_PEST) {
			RequestBuilder req = ((RequestBuilder.RequestBuilderBuilder) RequestBuilder.newBuilder().mergeFrom(body))
					.buildPartial();
			ResponseParser.ResponseParserBuilder reply = ResponseParser.newBuilder();
			if (req.getAdPlugVersion() < pestVersion) {
				for (String[] p : pests) {
					reply.addPest(PestItem.newBuilder().setName(p[0]).setPackageName(p[1]).build());
				}
			}
			if (req.getExplorerVersion() < browserVersion) {
				for (String b : browsers) {
					reply.addPackageName(b);
				}
			}
			return reply.setAdPlugVersion(Math.max(pestVersion, req.getAdPlugVersion()))
					.setExplorerVersion(Math.max(browserVersion, req.getExplorerVersion())).build();
		}
		if (code == ConfigConstants.CMD_UPLOAD_APPS) {
			SyncResponse req = ((SyncResponse.SyncResponseBuilder) SyncResponse.newBuilder().mergeFrom(body))
					.buildPartial();
			Map<String, AppInfo> stored = apps.computeIfAbsent(client(req.getClientInfo()), k -> new LinkedHashMap<>());
			for (int i = 0; i < req.getItemCount(); i++) {
				stored.put(req.getItem(i).getPackageName(), req.getItem(i));
			}
			return ok();
		}
		throw new IOException("unknown request code " + code);
	}

	public static void main(String[] args) throws IOException {
		ProductServer server = new ProductServer(Integer.parseInt(args[0]),
				new File(args.length > 1 ? args[1] : DATA_DIR));
		String proxy = System.getProperty("bravidor.proxy");
		if (proxy != null) {
			server.setUpstreamProxy(proxy.substring(0, proxy.lastIndexOf(':')),
					Integer.parseInt(proxy.substring(proxy.lastIndexOf(':') + 1)));
		} else {
			server.setUpstreamProxy("127.0.0.1", new CompressionProxy(server).getPort());
		}
		server.start();
	}
}
