/*
 * Relays one intercepted TCP connection. The constructor finds the real destination in
 * TcpSocketCache, keyed by the client's source port. run then lets an HttpProxySessionHandler
 * choose the remote address and supply initial bytes, connects there with a socket passed to
 * LocalVpnService.protect, and relays both ways through a selector until one side ends. Outgoing
 * data goes through the handler's bulk hook only when shouldCallBulkHooks is true; incoming data
 * goes through onIncomingBulk in both cases. run, pumpBulk and handleNewData all use the one
 * dataBuffer in turn.
 */
package com.bravidor.core.business.vpn.proxy;

import android.content.Context;

import com.bravidor.core.business.vpn.vpn.ErrorStorage;
import com.bravidor.core.business.vpn.vpn.LocalVpnService;
import com.bravidor.core.business.vpn.vpn.TcpSocketCache;
import com.bravidor.core.model.User;
import com.bravidor.core.proto.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class TcpProxySessionThread extends Thread {

	public enum Direction {
		OUTGOING,
		INCOMING
	}

	private static final long EMPTY_WRITES_SLEEP = 500;
	/**
	 * Selector wait in ms. A closed channel is noticed only when a select times out.
	 */
	private static final int SELECT_TIMEOUT = 10000;
	private static final int MAX_EMPTY_WRITES_COUNT = 100;

	/**
	 * Capacity of the relay buffer. Data larger than this is forwarded over several pumpBulk
	 * rounds.
	 */
	public static final int BUFFER_SIZE = 8092;

	private String appInfo;
	private String debugPrefix;
	/**
	 * The client's source port: the key into TcpSocketCache, also used as localPort and in the log
	 * prefix.
	 */
	private int cacheKey;
	private SocketChannel localSocket;
	private InetAddress localHost;
	private int localPort;
	private String localName;

	private InetAddress targetHost;//remote host address
	private int targetPort;
	/**
	 * The cached destination as host:port. remoteName starts equal to it and changes only if the
	 * handler redirects.
	 */
	private String origTargetName;
	private String remoteName;

	private ByteBuffer dataBuffer;
	private TcpProxySessionListener tcpProxySessionHandler;

	private Context context;

	//-----------------------------------------------------

	public TcpProxySessionThread (User user, String userConfig, SocketChannel socket, String appInfo, Context context) {
		this.localSocket = socket;
		this.appInfo = appInfo;
		this.localHost = socket.socket().getInetAddress();
		this.cacheKey = socket.socket().getPort();
		this.localPort = cacheKey;
		this.context = context;

		//lookup destination host in cache
		TcpSocketCache cache = new TcpSocketCache(cacheKey);
		// Without a cache entry the destination is unknown, so construction fails. sneakyThrow
		// lets a checked Exception escape a constructor that declares none.
		if (cache.isUsed()) {
			targetHost = cache.getRemoteIP();
			targetPort = cache.getRemotePort();

		} else {
			throw sneakyThrow(new Exception("Started a TcpSession of an unknown local Socket (no CacheEntry found!)"));
		}

		this.dataBuffer = ByteBuffer.allocate(BUFFER_SIZE);
		this.origTargetName = String.format("%s:%d", targetHost.getHostAddress(), targetPort);
		this.remoteName = origTargetName;
		this.localName = String.format("%s:%d", localHost.getHostAddress(), localPort);
		this.debugPrefix = String.format("[TCP SESSION %d]: ", cacheKey);

		// Built last because it needs debugPrefix.
		this.tcpProxySessionHandler = new HttpProxySessionHandler(user, userConfig, appInfo, debugPrefix, context);
	}

	//------------------------------------------------------

	private SocketChannel establishRemoteConnection(InetSocketAddress remoteAddress) {
		SocketChannel remoteChannel = null;

		try {
			remoteChannel = SocketChannel.open();

			// A socket that LocalVpnService refuses to protect is closed and never connected.
			if (!LocalVpnService.getInstance().protect(remoteChannel.socket())) {
				remoteChannel.close();
				throw new IOException(String.format("Protect failed for remote %s", remoteName));
			}

			remoteChannel.socket().setKeepAlive(true);
			remoteChannel.socket().setReuseAddress(true);
			remoteChannel.connect(remoteAddress);

			if (!remoteChannel.finishConnect())
				throw new Exception("");

		} catch (Exception e) {
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SESSION_REMOTE_CONNECT_EXCEPTION, context);
			Logger.info(e.getMessage());
			remoteChannel = null;
		}

		return remoteChannel;
	}

	/**
	 * Writes data to destination in a loop, since a non-blocking write may take only part of it.
	 * With bulk hooks on, outgoing data passes through onOutgoingBulk first. Returns true whenever
	 * it returns; write errors surface as IOException.
	 */
	private boolean handleNewData(Direction direction, String remoteName, SocketChannel destination, ByteBuffer data) throws IOException {
		ByteBuffer hookedData;

		if (tcpProxySessionHandler.shouldCallBulkHooks()) {
			if (direction == Direction.OUTGOING)
				hookedData = tcpProxySessionHandler.onOutgoingBulk(data);
			else
				hookedData = data;

			if (direction == Direction.INCOMING) {
				hookedData = tcpProxySessionHandler.onIncomingBulk(data);
			}

			while (hookedData.hasRemaining())
				destination.write(hookedData);

		} else {
			hookedData = data;

			if (direction == Direction.INCOMING)
				hookedData = tcpProxySessionHandler.onIncomingBulk(data);

			while (hookedData.hasRemaining())
				destination.write(hookedData);
		}

		return true;
	}

	/* Reads data from the local and the remote channel and passes it through to the other side */
	private void pump(SocketChannel localChannel, SocketChannel remoteChannel) {
		// register requires non-blocking channels, so run switches both before calling this.
		Selector selector = null;
		try {
			selector = Selector.open();

			boolean pumping = true;
			SelectionKey keyLocal, keyRemote;

			keyLocal = localChannel.register(selector,	SelectionKey.OP_READ);
			keyRemote = remoteChannel.register(selector, SelectionKey.OP_READ);

			// Ends when pumpBulk reports a broken or closed side, when a timed-out select finds a
			// channel closed, or when select or register throws.
			while (pumping) {
				// Wait for events
				if (selector.select(SELECT_TIMEOUT) > 0) {
					Iterator<SelectionKey> iter = selector.selectedKeys().iterator();

					// every selected key is handled in its round; one left in the selected set is not
					// counted by later selects, so its side would never be relayed
					while (pumping && iter.hasNext()) {
						SelectionKey key = iter.next();

						if (key == keyLocal) {
							if (key.isReadable()) {
								// Local data goes to the remote as OUTGOING; remote data comes
								// back below as INCOMING.
								pumping = pumpBulk(Direction.OUTGOING, localChannel, localName, remoteChannel, remoteName);
								iter.remove();
							}

						} else if ((key == keyRemote) && key.isReadable()) {
							pumping = pumpBulk(Direction.INCOMING, remoteChannel, remoteName, localChannel, localName);
							iter.remove();
						}
					}

				} else if (!localChannel.isOpen() || !remoteChannel.isOpen()) {
					selector.close();
					pumping = false;
				}
			}

		} catch (IOException e) {
			Logger.error(e.getMessage());

		} finally {
			if (selector != null) {
				try {
					selector.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
	}

	/**
	 * Reads whatever is available from source into dataBuffer, up to its capacity, and forwards
	 * it. Returns false when nothing was read (end of stream), when source is closed, or on any
	 * error. Example: reads of 300 and then 0 bytes leave position 0 and limit 300 after the flip,
	 * and all 300 bytes are forwarded.
	 */
	private boolean pumpBulk(Direction direction, SocketChannel source, String sourceName, SocketChannel destination, String destinationName) {
		boolean keepRunning = true;
		// Treated as broken until at least one byte arrives.
		boolean socketStreamBroken = true;

		dataBuffer.clear();

		try {
			//read everything currently available from the source channel
			while (source.read(dataBuffer) > 0) {
			}

			dataBuffer.flip();

			//nothing read means the stream is broken
			if (dataBuffer.hasRemaining()) {
				handleNewData(direction, destinationName, destination, dataBuffer);
				dataBuffer.clear();
				socketStreamBroken = false;
			}

			if (socketStreamBroken || !source.isOpen())
				keepRunning = false;

		} catch (SocketException e) {
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SESSION_PUMP_EXCEPTION, context);
			Logger.error(e.getMessage());
			keepRunning = false;

		} catch (Exception e) {
			ErrorStorage.incrementCounter(ErrorStorage.ErrorType.TCP_SESSION_PUMP_EXCEPTION, context);
			Logger.error(e.getMessage());
			keepRunning = false;
		}

		return keepRunning;
	}

	/**
	 * Accepts null. A close error is only logged.
	 */
	private void safeClose(SocketChannel socket) {
		if (socket != null) {
			if (socket.socket() != null) {
				try {
					socket.close();

				} catch (IOException e) {
					Logger.error(e.getMessage());
				}

			}
		}
	}

	//---------------------------------------------------

	@Override
	public void run() {
		boolean keepRunning = true;

		//the handler may fill dataBuffer and choose another remote address
		dataBuffer.clear();
		InetSocketAddress original = new InetSocketAddress(targetHost, targetPort);
		// The handler sees localSocket while it is still blocking and may write initial bytes into
		// dataBuffer. The flip below then exposes exactly those bytes.
		InetSocketAddress remote = this.tcpProxySessionHandler.onNewConnection(appInfo, original, localSocket, dataBuffer);
		if (remote == null || remote.getAddress() == null)
			remote = original;

		//switch to read mode
		dataBuffer.flip();

		// This is an identity comparison: any returned object other than original renames the
		// remote, even one holding the same address.
		if (remote != original) {
			this.remoteName = String.format("%s:%d", remote.getAddress().getHostAddress(), remote.getPort());
		}

		// Connected before the channels go non-blocking, so connect completes synchronously.
		SocketChannel remoteChannel = establishRemoteConnection(remote);

		// If the connection failed, nothing is relayed and the local socket is just closed.
		if (remoteChannel != null && localSocket != null) {
			try {
				localSocket.configureBlocking(false);
				remoteChannel.configureBlocking(false);

				// Initial bytes from the handler are sent before pumping, so they reach the remote
				// first.
				if (dataBuffer.hasRemaining()) {
					keepRunning = handleNewData(Direction.OUTGOING, remoteName, remoteChannel, dataBuffer);
					dataBuffer.clear();
				}

				keepRunning = keepRunning && localSocket.isOpen() && remoteChannel.isOpen();

			} catch (IOException e) {
				Logger.error(e.getMessage());
			}

			// Both channels must still be open for pumping to start.
			keepRunning = localSocket.isOpen() && remoteChannel.isOpen() && keepRunning;

			if (keepRunning) {
				pump(localSocket, remoteChannel);
			}
		}

		//always close both channels
		safeClose(remoteChannel);
		safeClose(localSocket);
	}

	//rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type variable is erased, so the original Throwable is thrown unchanged.
		// The return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
