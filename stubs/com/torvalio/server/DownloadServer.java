/*
 * Stand-in for the speed-test download host and the app-promotion service, which cannot be had.
 * Over HTTP on loopback it serves the speed-test file (GET /speedtest.zip, SPEEDTEST_SIZE bytes at
 * the line rate set with setRate, 64 KB/s unless changed, as are the APKs),
 * the promotion list (POST /promotion/list/ with {"poskey","offset","length"}: a JSON array of
 * id, name, pkg_name, file_size, download_times, rating, category, non-ASCII as \\uXXXX) from
 * promotions.txt, and each promoted APK (GET /promotion/down/<poskey>/<id>) from its file.
 * Start: java com.torvalio.server.DownloadServer <port> [dataDir]; the app finds it through the
 * online config keys download_url, promotion_list_url and promotion_down_url.
 */
package com.torvalio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadServer {

	/** Data files (promotions.txt and the APKs it names), relative to the project root. */
	public static final String DATA_DIR = "stubs/com/torvalio/server";
	public static final int SPEEDTEST_SIZE = 1024 * 1024;

	private final HttpServer http;
	private volatile int bytesPerSecond = 64 * 1024;
	private final File dataDir;
	// id, name, pkg_name, download_times, rating, category, apk file
	private final List<String[]> promotions = new ArrayList<String[]>();

	public DownloadServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		for (String line : Files.readAllLines(new File(dataDir, "promotions.txt").toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				promotions.add(line.split("\t"));
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/speedtest.zip", this::speedTest);
		http.createContext("/promotion/list/", this::list);
		http.createContext("/promotion/down/", this::apk);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The speed the speed-test file is sent at. */
	public void setRate(int bytesPerSecond) {
		this.bytesPerSecond = bytesPerSecond;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	private void speedTest(HttpExchange exchange) throws IOException {
		send(exchange, new byte[SPEEDTEST_SIZE]);
	}

	/** Sends the body at the line rate: each block leaves at the end of its interval, never ahead of the rate. */
	private void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			int block = 1024;
			long start = System.currentTimeMillis();
			for (int sent = 0; sent < body.length; sent += block) {
				long due = start + (sent + block) * 1000L / bytesPerSecond;
				Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
				out.write(body, sent, Math.min(block, body.length - sent));
				out.flush();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the client stopped reading: its test is over
		}
	}

	private void list(HttpExchange exchange) throws IOException {
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		int offset = number(body, "offset", 0);
		int length = number(body, "length", promotions.size());
		StringBuilder json = new StringBuilder("[");
		for (int i = offset; i < promotions.size() && i < offset + length; i++) {
			String[] p = promotions.get(i);
			if (json.length() > 1) {
				json.append(',');
			}
			json.append("{\"id\":").append(p[0]).append(",\"name\":\"").append(escape(p[1]))
					.append("\",\"pkg_name\":\"").append(p[2]).append("\",\"file_size\":")
					.append(new File(dataDir, p[6]).length()).append(",\"download_times\":").append(p[3])
					.append(",\"rating\":").append(p[4]).append(",\"category\":\"").append(escape(p[5]))
					.append("\"}");
		}
		byte[] reply = json.append(']').toString().getBytes(StandardCharsets.US_ASCII);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private void apk(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String id = path.substring(path.lastIndexOf('/') + 1);
		for (String[] p : promotions) {
			if (p[0].equals(id)) {
				exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				send(exchange, Files.readAllBytes(new File(dataDir, p[6]).toPath()));
				return;
			}
		}
		exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}

	private static int number(String json, String key, int def) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\d+)").matcher(json);
		return m.find() ? Integer.parseInt(m.group(1)) : def;
	}

	private static String escape(String s) {
		StringBuilder out = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	public static void main(String[] args) throws IOException {
		new DownloadServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : DATA_DIR)).start();
	}
}
