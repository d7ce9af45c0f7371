/*
 * Hooks a session calls. onNewConnection may choose a different remote and prefill the first
 * bytes. The bulk hooks may replace the data flowing in each direction.
 */
package com.bravidor.core.business.vpn.proxy;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public interface TcpProxySessionListener {

	public boolean shouldCallBulkHooks();

    public InetSocketAddress onNewConnection(
            String appInfo, InetSocketAddress remote,
            SocketChannel localSocket, ByteBuffer bulkRead);

    public ByteBuffer onOutgoingBulk(ByteBuffer bulkRead);

    public ByteBuffer onIncomingBulk(ByteBuffer bulkRead);

}
