package com.bravidor.core.business.vpn.vpn;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The original destination of a redirected TCP connection, by the local (source) port the
 * tunnel's NAT recorded it under.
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
		if (entry != null) {
			remoteIP = entry.remoteIP;
			remotePort = entry.remotePort;
		}
	}

	/** Recorded by the NAT when it redirects a new connection. */
	public static void put(int localPort, InetAddress remoteIP, int remotePort) {
		ENTRIES.put(localPort, new TcpSocketCache(remoteIP, remotePort));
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
