/*
 * Accepts TCP connections on a local port, finds the app behind each socket, and runs a
 * TcpProxySessionThread for each one on a cached thread pool. Accepted channels are tracked
 * through weak references, so shutdown can close those still open and a periodic sweep can drop
 * closed ones. The constructor binds the port and then registers a broadcast receiver for user
 * config changes; shutDown or destroy unregisters it. When the accept loop throws, run tears
 * everything down, pauses, and rebinds the port with a new pool if the server is still meant to
 * run.
 */
package com.bravidor.core.business.vpn.proxy;

import android.content.Context;
import android.content.IntentFilter;

import com.bravidor.core.business.vpn.proxy.identify.AppIdentifier;
import com.bravidor.core.business.vpn.vpn.ErrorStorage;
import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.User;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.UserConfigLoader;
import com.bravidor.core.traffic.TrafficSettings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TcpProxyServer extends Thread {

	/**
	 * Milliseconds between sweeps of closed connections. The time is checked only after an accept,
	 * so a quiet server sweeps later than this.
	 */
	private static final int GC_REPETITION_TIME = 60000;
	private static final int LOCAL_RECEIVE_BUFFER_SIZE = 8192;
	private static final int MAX_CRITICAL_COUNT = 20;
	/**
	 * Upper bound, in ms, on waiting for the session pool to finish during teardown.
	 */
	private static final int SESSIONS_TERMINATION_TIMEOUT = 20000;
	/**
	 * Pause, in ms, after a failing accept loop before the port is rebound.
	 */
	private static final int CRITICAL_ERRORS_SLEEP = 3000;
	private static final int TCP_PROXY_SERVER_PORT = 1337;

	/** The listening port: the system property "bravidor.proxyport", else 1337. */
	public static int getPort() {
		return Integer.getInteger("bravidor.proxyport", TCP_PROXY_SERVER_PORT);
	}
	/**
	 * Each session gets this value when it is created, so a reload affects only connections
	 * accepted afterwards.
	 */
	private String userConfig = "";//status code from the traffic settings
	/**
	 * Set true only after the bind succeeds and cleared only by shutDown. Both run and acceptLoop
	 * test it.
	 */
	private boolean keepRunning;

	private Context context;

	//threads
	private ExecutorService sessionsThreadPool;

	//other util objects
	private long lastGarbageCollection;

	//management
	private Set connections;
	private ServerSocketChannel serverSocketChannel;

	//model
	private User user;

	//app identification helper
	private AppIdentifier appIdentifier;
	/**
	 * Registered at the end of the constructor and unregistered by destroy.
	 */
	private ControlReceiver configReceiver;

	//-------------------------------------------------

	public TcpProxyServer(Context context) throws IOException {
		this.context = context;
		// Needs context, which is assigned on the line above.
		reloadUserConfig();
		sessionsThreadPool =  Executors.newCachedThreadPool();
		connections = new HashSet();
		// The sweep timer starts at construction time.
		lastGarbageCollection = (new Date()).getTime();
		appIdentifier = new AppIdentifier(context);

		user = UserConfigLoader.loadUserConfig(context);

		// A bind failure is counted, logged and rethrown with the same message. The throw comes
		// before registration, so no receiver is registered for a server that never bound.
		try {
			serverSocketChannel = ServerSocketChannel.open();
			serverSocketChannel.socket().setReuseAddress(true);
			serverSocketChannel.socket().bind(new InetSocketAddress(getPort()));

			this.keepRunning = true;
		} catch (IOException e) {
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SERVER_BIND_FAILED, context);
			Logger.error(e.getMessage());
			throw new IOException(e.getMessage());
		}

		configReceiver = new ControlReceiver(this);
		context.registerReceiver(configReceiver, new IntentFilter(ConfigConstants.ACTION_USER_CONFIG_CHANGE));
	}

	//------------------------------------------------

	private void acceptLoop() throws IOException {
		// accept blocks, so keepRunning is seen only between connections. shutDown ends the wait
		// by closing the channel, which makes accept throw into run's catch.
		while (keepRunning) {
			SocketChannel socketChannel = serverSocketChannel.accept();
			Socket socket = socketChannel.socket();
			socket.setKeepAlive(true);
			socket.setReuseAddress(true);
			socket.setReceiveBufferSize(LOCAL_RECEIVE_BUFFER_SIZE);
			// The set holds only a weak reference, so it does not keep a channel reachable by
			// itself.
			WeakReference connectionRef = new WeakReference(socketChannel);
			this.connections.add(connectionRef);
			// The app is identified before the session is built, because the session takes it as a
			// constructor argument.
			String appInfo = getSocketApp(socket);

			try {
				// The constructor throws when TcpSocketCache has no entry for the client port. The
				// catch below then closes the channel, and the next sweep removes it from the set.
				TcpProxySessionThread tcpSession = new TcpProxySessionThread(user, userConfig, socketChannel, appInfo, context);
				sessionsThreadPool.execute(tcpSession);
			} catch (Exception e) {
				// A session that cannot be set up ends alone; the server keeps accepting.
				Logger.error(e.getMessage());
				socketChannel.close();
			}

			// Example: last sweep at t and an accept at t+61000 ms. 61000 > 60000, so the sweep
			// runs and the timer resets to now.
			long now = (new Date()).getTime();
			long collectTime = now - lastGarbageCollection;
			if (collectTime > GC_REPETITION_TIME) {
				lastGarbageCollection = now;
				collectGarbage();
			}

		}
	}

	/**
	 * Removes entries whose channel is still reachable and closed.
	 */
	private void collectGarbage() {
		WeakReference currentRef;
		SocketChannel currentSession;
		Iterator allSessions = connections.iterator();
		while (allSessions.hasNext()) {
			currentRef = (WeakReference) allSessions.next();
			currentSession = (SocketChannel) currentRef.get();
			if (currentSession != null) {
				if (!currentSession.isOpen())
					allSessions.remove();
			}
		}
	}

	/**
	 * Counts tracked channels that are still reachable and open. A null set gives 0.
	 */
	private int getOpenConnectionsCount() {
		int counter = 0;

		if (this.connections != null) {
			WeakReference currentRef;
			SocketChannel currentSession;
			Iterator allSessions = connections.iterator();
			while (allSessions.hasNext()) {
				currentRef = (WeakReference) allSessions.next();
				currentSession = (SocketChannel) currentRef.get();
				if (currentSession != null) {
					if (currentSession.isOpen())
						counter++;
				}
			}
		}

		return counter;
	}

	private String getSocketApp(Socket socket) {
		return appIdentifier.identifyBySocket(socket);
	}

	/**
	 * A close failure is counted and logged, not thrown, so finalize still goes on to
	 * terminateSessions.
	 */
	private void safeCloseServerSocket() {
		try {
			if (this.serverSocketChannel != null)
				serverSocketChannel.close();
		} catch (IOException e) {
			Logger.error(e.getMessage());
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SERVER_SOCKET_CLOSE_FAILED, context);
		}
	}

	/**
	 * Closes each tracked channel that is still open, then shuts the pool down and waits up to 20
	 * s. Returns true only if the pool finished within that time; a timeout or an interrupt
	 * returns false.
	 */
	private boolean terminateSessions() {
		try {
			if (!connections.isEmpty()) {
				WeakReference currentRef;
				SocketChannel currentSession;
				Iterator allSessions = connections.iterator();
				while (allSessions.hasNext()) {
					currentRef = (WeakReference) allSessions.next();
					currentSession = (SocketChannel) currentRef.get();
					if (currentSession != null) {
						if (currentSession.isOpen()) {
							try {
								currentSession.close();
							}
							catch (IOException e) {
								ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SESSION_SOCKET_CLOSE_FAILED, context);
								Logger.error(e.getMessage());
							}
						}
					}
				}
			}

			if (sessionsThreadPool != null) {
				sessionsThreadPool.shutdown();
				if (sessionsThreadPool.awaitTermination(SESSIONS_TERMINATION_TIMEOUT, TimeUnit.MILLISECONDS)) {
					sessionsThreadPool.shutdownNow();
					return true;
				}
			}

		} catch (InterruptedException e) {
			// An interrupt during the wait is counted, and the method falls through to false.
			Logger.error(e.getMessage());
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SESSION_TERMINATE_FAILED, context);
		}

		return false;
	}

	/**
	 * Unregisters the receiver the constructor registered. shutDown calls it.
	 */
	public void destroy() {
		context.unregisterReceiver(configReceiver);
	}

	/**
	 * Closes the listening socket, then the sessions and the pool. run also calls it directly to
	 * reset after a failure, so it can run more than once.
	 */
	@Override
	public void finalize() {
		safeCloseServerSocket();
		terminateSessions();
	}

	/**
	 * Reads the current status code from TrafficSettings into the field that later sessions
	 * receive.
	 */
	public void reloadUserConfig(){
		userConfig = TrafficSettings.getInstance(context).getStatusCode();
	}

	//------------------------------------------------

	@Override
	public void run() {
		// Each failure of acceptLoop closes everything through finalize. Because finalize shut the
		// old pool, a restart needs a freshly bound channel and a new pool before the loop calls
		// acceptLoop again.
		while (keepRunning) {
		try {
			acceptLoop();
		} catch (Exception e) {
			Logger.error(e.getMessage());
			try {
				finalize();
				// The pause keeps a persistent failure from spinning the loop.
				Thread.sleep(CRITICAL_ERRORS_SLEEP);
				// After shutDown keepRunning is false, so nothing is reopened and the outer loop
				// exits.
				if (this.keepRunning && !serverSocketChannel.isOpen()) {
					serverSocketChannel = ServerSocketChannel.open();
					serverSocketChannel.socket().setReuseAddress(true);
					serverSocketChannel.socket().bind(new InetSocketAddress(getPort()));
					sessionsThreadPool = Executors.newCachedThreadPool();
					ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SERVER_REOPEN, context);
				}

			} catch (Exception ex) {
				// A failed reopen is only printed. The next acceptLoop call then fails on the
				// closed or unbound channel, and the cycle repeats after another pause.
				ex.printStackTrace();
			}
		}
		}
	}

	/**
	 * keepRunning is cleared first so run does not rebind the port. Then the socket and sessions
	 * are closed and the receiver is unregistered.
	 */
	public void shutDown() {
		this.keepRunning = false;
		finalize();
		destroy();
	}

}
