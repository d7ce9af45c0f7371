package com.bravidor.core.business.vpn.vpn;

import com.bravidor.core.proto.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The original destination of a redirected TCP connection, by the local (source) port the
 * tunnel's NAT recorded it under; else (root mode's iptables redirect) the remote address of the
 * client socket's own row in /proc/net/tcp, then /proc/net/tcp6.
 */
public class TcpSocketCache {

	private static final ConcurrentHashMap<Integer, TcpSocketCache> ENTRIES = new ConcurrentHashMap<Integer, TcpSocketCache>();

	private InetAddress remoteIP;
	private int remotePort;

	private TcpSocketCache(InetAddress remoteIP, int remotePort) {
		this.remoteIP = remoteIP;
		this.remotePort = remotePort;
	}

	public TcpSocketCache(int localPort) {
		TcpSocketCache entry = ENTRIES.get(localPort);
		if (entry == null) {
			entry = findInTcpTables(localPort);
		}
		if (entry != null) {
			remoteIP = entry.remoteIP;
			remotePort = entry.remotePort;
		}
	}

	/** Recorded by the NAT when it redirects a new connection. */
	public static void put(int localPort, InetAddress remoteIP, int remotePort) {
		ENTRIES.put(localPort, new TcpSocketCache(remoteIP, remotePort));
	}

	private static TcpSocketCache findInTcpTables(int localPort) {
		for (String table : new String[] { "/proc/net/tcp", "/proc/net/tcp6" }) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(table));
				String line = reader.readLine(); // header
				while ((line = reader.readLine()) != null) {
					String[] fields = line.trim().split("\\s+");
					String[] local = fields[1].split(":"), remote = fields[2].split(":");
					if (Integer.parseInt(local[1], 16) == localPort) {
						// each 32-bit word of the address is printed in the host's (little-endian) order
						byte[] ip = new byte[remote[0].length() / 2];
						for (int i = 0; i < ip.length; i++) {
							int at = 2 * (i - i % 4 + 3 - i % 4);
							ip[i] = (byte) Integer.parseInt(remote[0].substring(at, at + 2), 16);
						}
						return new TcpSocketCache(InetAddress.getByAddress(ip), Integer.parseInt(remote[1], 16));
					}
				}
			} catch (Exception e) {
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

	public boolean isUsed() {
		return remoteIP != null;
	}

	public InetAddress getRemoteIP() {
		return remoteIP;
	}

	public int getRemotePort() {
		return remotePort;
	}
}
