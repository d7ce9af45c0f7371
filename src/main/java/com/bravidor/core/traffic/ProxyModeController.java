package com.bravidor.core.traffic;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Process;

import com.bravidor.core.business.ApnManager;
import com.bravidor.core.business.RemoteApnFetcher;
import com.bravidor.core.business.vpn.proxy.TcpProxyServer;
import com.bravidor.core.business.vpn.vpn.LocalVpnService;
import com.bravidor.core.database.DbOpenHelper;
import com.bravidor.core.error.ActivateFailException;
import com.bravidor.core.error.RootRequiredException;
import com.bravidor.core.error.UnsupportedOperatorException;
import com.bravidor.core.model.User;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.NetworkType;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.RootShell;

/**
 * Sends the phone's web traffic through the local proxy in one of three modes: 1 root (iptables
 * redirect), 2 VPN (LocalVpnService), 3 APN set by the user (mobile data through a wap gateway, or
 * no VpnService, or the app's own APN preferred). Status: 7 no proxy account, 8 open, 4 VPN consent
 * needed, 3 VPN unusable, 1 APN to be set by the user, 0 ready.
 */
public class ProxyModeController {

	public static final int MODE_ROOT = 1;
	public static final int MODE_VPN = 2;
	public static final int MODE_APN = 3;

	private static ProxyModeController instance;
	private Context context;
	private int mode;
	private TcpProxyServer server;
	private boolean redirected;

	private ProxyModeController(Context context) {
		// Uses the application context so the singleton holds no activity.
		this.context = context.getApplicationContext();
		initMode();
	}

	public static synchronized ProxyModeController getInstance(Context context) {
		if (instance == null) {
			instance = new ProxyModeController(context);
		}
		return instance;
	}

	/**
	 * Fetches the proxy account from the server and keeps it under "qb_user" and in t_user.
	 */
	public void connectProxyServer() throws UnsupportedOperatorException, ActivateFailException {
		// Operator type 3 is refused before any request goes to the server.
		if (ApnHelper.getOperatorType(context) == 3) {
			throw new UnsupportedOperatorException();
		}
		User user = null;
		try {
			user = new RemoteApnFetcher(context).fetchApn(NetworkType.valueOf(ApnHelper.getNetworkType(context)));
		} catch (Exception e) {
			// A fetch failure is logged here and reported below as ActivateFailException, the same
			// as a blank host.
			Logger.error(e.getMessage());
		}
		if (user == null || FormatUtils.isBlank(user.getHost())) {
			throw new ActivateFailException();
		}
		// getStatus reads the host from these preferences, and a blank host gives status 7.
		PrefsStore.putString(context, "qb_user", "host", user.getHost());
		PrefsStore.putString(context, "qb_user", "port", user.getPort());
		PrefsStore.putString(context, "qb_user", "token", user.getToken());
		// the one account the local proxy loads (UserConfigLoader)
		DbOpenHelper helper = new DbOpenHelper(context, "user", 1);
		ContentValues values = new ContentValues();
		values.put("host", user.getHost());
		values.put("port", user.getPort());
		values.put("token", user.getToken());
		// Old rows are deleted first so that t_user holds only this account.
		helper.getWritableDatabase().delete("t_user", null, null);
		helper.getWritableDatabase().insert("t_user", null, values);
		helper.close();
		// The mode is chosen again now that the new account is stored.
		initMode();
	}

	public synchronized void initMode() {
		// Root takes precedence over VPN and APN whenever a root shell is available.
		if (RootShell.getInstance(context).isRoot()) {
			mode = MODE_ROOT;
		} else if (Build.VERSION.SDK_INT >= 14 && !new ApnManager(context).isApnValid()
				&& !(ApnHelper.getNetworkType(context) == 4 && ApnHelper.isDirectConnection(context))) {
			// Reached only on API 14 or later (VpnService exists from then), with no valid APN,
			// and not on network type 4 with a direct connection.
			mode = MODE_VPN;
		} else {
			mode = MODE_APN;
		}
	}

	public synchronized int getMode() {
		return mode;
	}

	public synchronized int getStatus() {
		// The account is checked first, so status 7 wins over every other status.
		if (FormatUtils.isBlank(PrefsStore.getString(context, "qb_user", "host"))) {
			return 7;
		}
		// An open proxy reports 8 whatever the mode.
		if (isModeActive()) {
			return 8;
		}
		switch (mode) {
		case MODE_VPN:
			try {
				// prepare returns null once the user has consented. An exception means the VPN
				// cannot be used here.
				return VpnService.prepare(context) != null ? 4 : 0;
			} catch (Exception e) {
				Logger.error(e.getMessage());
				return 3;
			}
		case MODE_APN:
			return 1;
		default:
			return 0;
		}
	}

	public synchronized boolean isModeActive() {
		switch (mode) {
		case MODE_ROOT:
			// Root mode counts as open only when the iptables rule has been added and the server
			// is held.
			return redirected && server != null;
		case MODE_VPN:
			return LocalVpnService.isRunning();
		default:
			// APN mode counts as open whenever the APN is valid.
			return new ApnManager(context).isApnValid();
		}
	}

	/**
	 * 1 when the mode changed under an open proxy (the old one is closed), 2 when the open mode's
	 * local proxy had stopped and was started again, else 0.
	 */
	public synchronized int checkAndSwitch() {
		// Read before initMode, because activity is judged by the old mode.
		boolean active = isModeActive();
		int old = mode;
		initMode();
		try {
			if (active && old != mode) {
				int now = mode;
				// close acts on the current mode, so the old mode is put back for it and the new
				// one restored afterwards. The new mode is not opened here.
				mode = old;
				close();
				mode = now;
				return 1;
			}
			if (active && mode != MODE_APN && (server == null || !server.isAlive())) {
				// Clears a dead server first, because startServer returns at once while any server
				// is held.
				stopServer();
				return startServer() ? 2 : 0;
			}
		} catch (RootRequiredException e) {
			// If root is lost while closing root mode, this is logged and 0 is returned.
			Logger.error(e.getMessage());
		}
		return 0;
	}

	public synchronized boolean open() throws RootRequiredException {
		switch (mode) {
		case MODE_ROOT:
			if (!RootShell.getInstance(context).isRoot()) {
				throw new RootRequiredException();
			}
			// The server runs before the rule is added, so redirected traffic finds a listener.
			if (!startServer()) {
				return false;
			}
			redirect("-A");
			redirected = true;
			return true;
		case MODE_VPN:
			// The local proxy starts before the VPN service that sends traffic to it.
			if (!startServer()) {
				return false;
			}
			context.startService(new Intent(context, LocalVpnService.class));
			return true;
		default:
			// the user sets the APN on the screens the caller opens
			return false;
		}
	}

	public synchronized boolean close() throws RootRequiredException {
		switch (mode) {
		case MODE_ROOT:
			if (!RootShell.getInstance(context).isRoot()) {
				throw new RootRequiredException();
			}
			// The rule is deleted before the server stops, so no traffic is redirected to a closed
			// port.
			redirect("-D");
			redirected = false;
			stopServer();
			return true;
		case MODE_VPN:
			context.stopService(new Intent(context, LocalVpnService.class));
			stopServer();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Shows the system's VPN consent when it is still needed (request 10000); false when the VPN
	 * cannot be used.
	 */
	public boolean prepareVpn(Activity activity) {
		try {
			Intent intent = VpnService.prepare(activity);
			if (intent != null) {
				// The result arrives in the activity's onActivityResult under request code 10000.
				activity.startActivityForResult(intent, 10000);
			}
			// Returns true also when the consent dialog was just shown, not only when consent was
			// already given.
			return true;
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		}
	}

	/** Adds (-A) or deletes (-D) the rule sending other apps' port-80 TCP to the local proxy. */
	private void redirect(String op) {
		RootShell shell = RootShell.getInstance(context);
		// The app's own uid is excluded so the proxy's own port-80 connections are not sent back
		// to it. -A and -D use the same rule text, so -D removes what -A added.
		shell.runCommand(shell.getBinaryPath("iptables") + " -t nat " + op
				+ " OUTPUT -p tcp --dport 80 -m owner ! --uid-owner " + Process.myUid()
				+ " -j REDIRECT --to-ports " + TcpProxyServer.getPort());
	}

	private boolean startServer() {
		// Returns at once while a server is held, whether or not it is alive.
		if (server != null) {
			return true;
		}
		try {
			server = new TcpProxyServer(context);
			server.start();
			return true;
		} catch (Exception e) {
			Logger.error(e.getMessage());
			// A failed start leaves no server, so the next call tries again.
			server = null;
			return false;
		}
	}

	private void stopServer() {
		if (server != null) {
			server.shutDown();
			server = null;
		}
	}
}
