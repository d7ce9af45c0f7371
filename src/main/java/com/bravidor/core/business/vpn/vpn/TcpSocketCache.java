package com.bravidor.core.business.vpn.vpn;

import com.bravidor.core.business.vpn.proxy.identify.AppIdentifier;
import com.bravidor.core.proto.Logger;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The original destination of a redirected TCP connection, by the local (source) port the
 * tunnel's NAT recorded it under; else (root mode's iptables redirect) the remote address of the
 * client socket's own row in /proc/net/tcp, then /proc/net/tcp6.
 */
public class TcpSocketCache {

	/**
	 * Entries are never removed here; a reused local port overwrites the earlier entry.
	 */
	private static final ConcurrentHashMap<Integer, TcpSocketCache> ENTRIES = new ConcurrentHashMap<Integer, TcpSocketCache>();

	private InetAddress remoteIP;
	private int remotePort;

	private TcpSocketCache(InetAddress remoteIP, int remotePort) {
		this.remoteIP = remoteIP;
		this.remotePort = remotePort;
	}

	/**
	 * The NAT's record takes priority over the tables; with neither, isUsed() is false.
	 */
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
		// Unlike AppIdentifier, this searches tcp before tcp6.
		String[] fields = AppIdentifier.findConnection(new String[] { "/proc/net/tcp", "/proc/net/tcp6" }, localPort);
		if (fields == null) {
			return null;
		}
		try {
			// The remote address is hex "ADDR:PORT"; 8 hex digits give IPv4 and 32 give IPv6.
			String[] remote = fields[2].split(":");
			// each 32-bit word of the address is printed in the host's (little-endian) order
			byte[] ip = new byte[remote[0].length() / 2];
			for (int i = 0; i < ip.length; i++) {
				// Reverses the bytes inside each 4-byte word; for example, "0100007F" gives
				// 127.0.0.1.
				int at = 2 * (i - i % 4 + 3 - i % 4);
				ip[i] = (byte) Integer.parseInt(remote[0].substring(at, at + 2), 16);
			}
			return new TcpSocketCache(InetAddress.getByAddress(ip), Integer.parseInt(remote[1], 16));
		} catch (Exception e) {
			// A malformed row yields null, so the entry stays unused.
			Logger.debug(e.getMessage());
			return null;
		}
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
