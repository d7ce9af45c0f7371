package com.bravidor.core.business.vpn.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.bravidor.core.proto.Logger;

import java.net.Socket;

/**
 * The VPN mode's tunnel. Its address range is 172.20.0.0/24, which the proxy never redirects;
 * every start and stop is announced with the "com.bravidor.vpn_statu_change" broadcast
 * (extra "vpn_status").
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
		return !running || super.protect(socket);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (LocalVpnService.class) {
			instance = this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			try {
				tunnel = new Builder().setSession("bravidor").addAddress(VPN_ADDRESS, 24)
						.addRoute("0.0.0.0", 0).establish();
			} catch (Exception e) {
				Logger.error("establish: " + e.getMessage());
			}
			running = true;
			sendStatus(true);
		}
		return START_STICKY;
	}

	@Override
	public void onRevoke() {
		stopSelf();
	}

	@Override
	public void onDestroy() {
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

	private void sendStatus(boolean status) {
		sendBroadcast(new Intent(ACTION_VPN_STATUS).putExtra("vpn_status", status));
	}
}
