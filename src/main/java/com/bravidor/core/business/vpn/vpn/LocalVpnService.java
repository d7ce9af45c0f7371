package com.bravidor.core.business.vpn.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.bravidor.core.proto.Logger;

import com.bravidor.core.business.vpn.proxy.TcpProxyServer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The VPN mode's tunnel. Its address range is 172.20.0.0/24, which the proxy never redirects;
 * every start and stop is announced with the "com.bravidor.vpn_statu_change" broadcast
 * (extra "vpn_status"). Its NAT turns each TCP connection from the phone into one to the local
 * proxy and records the original destination in TcpSocketCache; UDP is relayed through protected
 * sockets.
 */
public class LocalVpnService extends VpnService {

	public static final String ACTION_VPN_STATUS = "com.bravidor.vpn_statu_change";
	public static final String VPN_ADDRESS = "172.20.0.1";

	private static LocalVpnService instance;
	private static boolean running;
	private ParcelFileDescriptor tunnel;

	/**
	 * The running service, or, when none runs, an unattached one whose sockets need no protection.
	 */
	public static synchronized LocalVpnService getInstance() {
		if (instance == null) {
			instance = new LocalVpnService();
		}
		return instance;
	}

	public static boolean isRunning() {
		return running;
	}

	@Override
	public boolean protect(Socket socket) {
		// When no tunnel runs there is nothing to bypass, so every socket is reported as
		// protected.
		return !running || super.protect(socket);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (LocalVpnService.class) {
			// The real service replaces any unattached instance that getInstance made earlier.
			instance = this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			try {
				tunnel = new Builder().setSession("bravidor").addAddress(InetAddress.getByName(VPN_ADDRESS), 24)
						.addRoute(InetAddress.getByName("0.0.0.0"), 0).establish();
			} catch (Exception e) {
				Logger.error("establish: " + e.getMessage());
			}
			// This is set even when establish fails, so later start commands do nothing until
			// onDestroy clears it.
			running = true;
			if (tunnel != null) {
				new Thread(new Runnable() {
					public void run() {
						relay(tunnel);
					}
				}, "vpn-nat").start();
			}
			sendStatus(true);
		}
		// START_STICKY lets the system recreate the service after it has been killed.
		return START_STICKY;
	}

	@Override
	public void onRevoke() {
		// Going through stopSelf means onDestroy does the cleanup and sends the broadcast.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// This is cleared first, so the relay loop stops once its read returns or fails on the
		// closed tunnel.
		running = false;
		try {
			if (tunnel != null)
				tunnel.close();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		tunnel = null;
		synchronized (LocalVpnService.class) {
			instance = null;
		}
		sendStatus(false);
		super.onDestroy();
	}

	/** Reads the tunnel's IPv4 packets, rewrites TCP ones through the NAT and relays UDP ones. */
	private void relay(ParcelFileDescriptor tun) {
		try {
			FileInputStream in = new FileInputStream(tun.getFileDescriptor());
			FileOutputStream out = new FileOutputStream(tun.getFileDescriptor());
			byte[] packet = new byte[32767];
			byte[] local = InetAddress.getByName(VPN_ADDRESS).getAddress();
			int proxyPort = TcpProxyServer.getPort();
			while (running) {
				int length = in.read(packet);
				// Empty reads and non-IPv4 packets (version nibble other than 4) are dropped.
				if (length <= 0 || (packet[0] >> 4) != 4)
					continue;
				// IHL counts 32-bit words; for example, a first byte of 0x45 gives a 20-byte
				// header.
				int ihl = (packet[0] & 0x0f) * 4;
				// Protocol 6 is TCP and 17 is UDP; every other protocol is dropped.
				if (packet[9] == 6) {
					int srcPort = u16(packet, ihl);
					int dstPort = u16(packet, ihl + 2);
					byte[] dst = new byte[4];
					// The destination address sits at offset 16 and the source address at 12.
					System.arraycopy(packet, 16, dst, 0, 4);
					if (srcPort == proxyPort) {
						// the proxy's answer: back to the app, from the original destination
						TcpSocketCache entry = new TcpSocketCache(dstPort);
						// With no recorded destination the reply cannot be mapped back, so it is
						// dropped.
						if (!entry.isUsed())
							continue;
						System.arraycopy(entry.getRemoteIP().getAddress(), 0, packet, 12, 4);
						System.arraycopy(local, 0, packet, 16, 4);
						// The source port becomes the original destination port; the destination
						// port is still the app's port.
						put16(packet, ihl, entry.getRemotePort());
					} else {
						// the app's packet: to the local proxy, from the original destination
						TcpSocketCache.put(srcPort, InetAddress.getByAddress(dst), dstPort);
						System.arraycopy(dst, 0, packet, 12, 4);
						System.arraycopy(local, 0, packet, 16, 4);
						put16(packet, ihl + 2, proxyPort);
					}
					// Addresses and ports have changed, so both checksums must be recomputed
					// before the write.
					checksums(packet, ihl, length);
					out.write(packet, 0, length);
				} else if (packet[9] == 17) {
					// The buffer is cloned because the next read reuses it while the UDP thread is
					// still working.
					relayUdp(packet.clone(), ihl, length, out);
				}
			}
		} catch (Exception e) {
			Logger.error("vpn relay: " + e.getMessage());
		}
	}

	private void relayUdp(final byte[] packet, final int ihl, final int length, final FileOutputStream out) {
		new Thread() {
			public void run() {
				try {
					DatagramSocket socket = new DatagramSocket();
					// Protected so the datagram leaves through the real network instead of looping
					// back into the tunnel.
					protect(socket);
					// Only one reply is awaited, for up to 10 seconds; a timeout ends the exchange
					// in the catch.
					socket.setSoTimeout(10000);
					byte[] dst = new byte[4];
					System.arraycopy(packet, 16, dst, 0, 4);
					// The payload starts after the IP header and the 8-byte UDP header; the
					// destination port is at ihl + 2.
					socket.send(new DatagramPacket(packet, ihl + 8, length - ihl - 8, InetAddress.getByAddress(dst), u16(packet, ihl + 2)));
					byte[] reply = new byte[packet.length];
					// Room is left in front of the answer so the headers can be filled in place.
					DatagramPacket answer = new DatagramPacket(reply, ihl + 8, reply.length - ihl - 8);
					socket.receive(answer);
					socket.close();
					// The request's headers are copied, then addresses and ports are swapped so
					// the reply goes back to the app.
					System.arraycopy(packet, 0, reply, 0, ihl + 8);
					System.arraycopy(packet, 12, reply, 16, 4);
					System.arraycopy(packet, 16, reply, 12, 4);
					put16(reply, ihl, u16(packet, ihl + 2));
					put16(reply, ihl + 2, u16(packet, ihl));
					int total = ihl + 8 + answer.getLength();
					// Example: with a 20-byte header and a 100-byte answer, total is 128 and the
					// UDP length is 108.
					put16(reply, 2, total);
					put16(reply, ihl + 4, total - ihl);
					// A UDP checksum of 0 means "none", which IPv4 allows.
					put16(reply, ihl + 6, 0);
					checksums(reply, ihl, total);
					// UDP threads lock the stream so that their packets do not interleave with
					// each other.
					synchronized (out) {
						out.write(reply, 0, total);
					}
				} catch (Exception e) {
					Logger.debug("udp relay: " + e.getMessage());
				}
			}
		}.start();
	}

	private static int u16(byte[] b, int at) {
		return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
	}

	private static void put16(byte[] b, int at, int value) {
		b[at] = (byte) (value >> 8);
		b[at + 1] = (byte) value;
	}

	/**
	 * Adds big-endian 16-bit words to sum; an odd final byte is padded with a zero low byte.
	 */
	private static int sum(byte[] b, int from, int length, int sum) {
		for (int i = 0; i < length; i += 2) {
			sum += ((b[from + i] & 0xff) << 8) | (i + 1 < length ? b[from + i + 1] & 0xff : 0);
		}
		return sum;
	}

	/**
	 * Folds carries into the low 16 bits and complements; for example, 0x1FFFE folds to 0xFFFF and
	 * returns 0x0000.
	 */
	private static int fold(int sum) {
		while ((sum >> 16) != 0)
			sum = (sum & 0xffff) + (sum >> 16);
		return ~sum & 0xffff;
	}

	/** Recomputes the IP header's checksum and the TCP one (UDP's is left out, as IPv4 allows). */
	private static void checksums(byte[] p, int ihl, int length) {
		// The checksum field must be zero while the header is summed.
		put16(p, 10, 0);
		put16(p, 10, fold(sum(p, 0, ihl, 0)));
		if (p[9] == 6) {
			put16(p, ihl + 16, 0);
			// The pseudo-header holds both addresses (8 bytes at offset 12), protocol 6 and the
			// TCP length.
			int pseudo = sum(p, 12, 8, 0) + 6 + (length - ihl);
			put16(p, ihl + 16, fold(sum(p, ihl, length - ihl, pseudo)));
		}
	}

	private void sendStatus(boolean status) {
		sendBroadcast(new Intent(ACTION_VPN_STATUS).putExtra("vpn_status", status));
	}
}
