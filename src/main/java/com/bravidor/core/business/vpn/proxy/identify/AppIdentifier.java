package com.bravidor.core.business.vpn.proxy.identify;

import android.content.Context;

import com.bravidor.core.proto.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Socket;

/**
 * Finds the package owning the other end of an accepted local connection: the uid of the
 * connection whose local port is the peer's port, in /proc/net/tcp6 and /proc/net/tcp, then the
 * package manager's packages for that uid.
 */
public class AppIdentifier {

	private static final String UNKNOWN = "unknown";
	private static final String[] TCP_TABLES = { "/proc/net/tcp6", "/proc/net/tcp" };

	private Context context;

	public AppIdentifier(Context context) {
		this.context = context;
	}

	public String identifyBySocket(Socket socket) {
		// Both ends of the connection are on this device, so the peer's port is the client's local
		// port in the table.
		int uid = findUid(socket.getPort());
		if (uid >= 0) {
			String[] packages = context.getPackageManager().getPackagesForUid(uid);
			if (packages != null && packages.length > 0) {
				// A shared uid can map to several packages; only the first one is reported.
				return packages[0];
			}
		}
		return UNKNOWN;
	}

	private int findUid(int localPort) {
		String[] fields = findConnection(TCP_TABLES, localPort);
		// Field 7 of a /proc/net/tcp row is the uid that owns the socket.
		return fields == null ? -1 : Integer.parseInt(fields[7]);
	}

	/** The fields of the first row, in the given tables (/proc/net/tcp format), whose local port is localPort. */
	public static String[] findConnection(String[] tables, int localPort) {
		for (String table : tables) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(table));
				String line = reader.readLine(); // header
				while ((line = reader.readLine()) != null) {
					// Rows are padded with spaces, so the line is trimmed before it is split on
					// runs of whitespace.
					String[] fields = line.trim().split("\\s+");
					String local = fields[1];
					// The local address is hex "ADDR:PORT"; for example, "0100007F:1F90" gives
					// port 8080.
					int port = Integer.parseInt(local.substring(local.indexOf(':') + 1), 16);
					if (port == localPort) {
						return fields;
					}
				}
			} catch (Exception e) {
				// A missing table, or a malformed row, is logged and ends the search of this table
				// only.
				Logger.debug(e.getMessage());
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (Exception e) {
					Logger.debug(e.getMessage());
				}
			}
		}
		return null;
	}
}
