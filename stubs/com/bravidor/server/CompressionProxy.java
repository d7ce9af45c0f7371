// Stand-in for the product's compression proxy (the account's upstream HTTP proxy): on loopback it
// fetches what it is asked for, gzips text bodies for clients that accept gzip, and counts the
// bytes before and after per client (the session of the X-QB token), month (yyyyMM) and app into
// the ProductServer's saved-traffic records.
package com.bravidor.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class CompressionProxy implements Runnable {

	private final ServerSocket server;
	private final ProductServer records;

	/** Counts go to the product server's saved-traffic records of the client the token was issued to. */
	public CompressionProxy(ProductServer records) throws IOException {
		this.records = records;
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "compression-proxy");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	private void count(String token, String title, long before, long after) {
		String client = records.clientOfSession(token);
		if (client != null) {
			records.addSavedBytes(client, new SimpleDateFormat("yyyyMM").format(new Date()), title, before, after);
		}
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket client = server.accept();
				new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				}).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String head = readHead(in);
			String[] lines = head.split("\r\n");
			String[] requestLine = lines[0].split(" ");
			URI uri = new URI(requestLine[1]);
			String token = "";
			String title = "";
			boolean gzip = false;
			StringBuilder forward = new StringBuilder();
			String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
			if (uri.getRawQuery() != null) {
				path += "?" + uri.getRawQuery();
			}
			forward.append(requestLine[0]).append(' ').append(path).append(" HTTP/1.0\r\n");
			for (int i = 1; i < lines.length; i++) {
				String name = lines[i].substring(0, Math.max(lines[i].indexOf(':'), 0)).trim().toLowerCase(Locale.US);
				String value = lines[i].substring(lines[i].indexOf(':') + 1).trim();
				if (name.equals("x-qb")) {
					String[] qb = value.split("\\^");
					token = qb[0];
					title = qb.length > 3 ? qb[3] : "";
				} else if (name.equals("accept-encoding")) {
					gzip = value.contains("gzip");
				} else if (!name.equals("connection") && !name.equals("proxy-connection")) {
					forward.append(lines[i]).append("\r\n");
				}
			}
			forward.append("Connection: close\r\n\r\n");

			Socket origin = new Socket(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort());
			origin.getOutputStream().write(forward.toString().getBytes("ISO-8859-1"));
			byte[] response = readAll(origin.getInputStream());
			origin.close();

			byte[] out = response;
			int split = indexOf(response, "\r\n\r\n".getBytes("ISO-8859-1"));
			if (split >= 0) {
				String headers = new String(response, 0, split, "ISO-8859-1");
				String lower = headers.toLowerCase(Locale.US);
				byte[] body = new byte[response.length - split - 4];
				System.arraycopy(response, split + 4, body, 0, body.length);
				if (gzip && lower.contains("content-type: text/") && !lower.contains("content-encoding:")) {
					ByteArrayOutputStream zipped = new ByteArrayOutputStream();
					GZIPOutputStream z = new GZIPOutputStream(zipped);
					z.write(body);
					z.close();
					StringBuilder h = new StringBuilder();
					for (String line : headers.split("\r\n")) {
						if (!line.toLowerCase(Locale.US).startsWith("content-length:")) {
							h.append(line).append("\r\n");
						}
					}
					h.append("Content-Encoding: gzip\r\nContent-Length: ").append(zipped.size()).append("\r\n\r\n");
					ByteArrayOutputStream all = new ByteArrayOutputStream();
					all.write(h.toString().getBytes("ISO-8859-1"));
					all.write(zipped.toByteArray());
					out = all.toByteArray();
				}
			}
			OutputStream os = client.getOutputStream();
			os.write(out);
			os.flush();
			count(token, title, response.length, out.length);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException ignore) {
			}
		}
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			head.write(b);
			byte[] h = head.toByteArray();
			int n = h.length;
			if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
				break;
			}
		}
		return head.toString("ISO-8859-1");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			all.write(buf, 0, len);
		}
		return all.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] pattern) {
		for (int i = 0; i + pattern.length <= data.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}
}
