/*
 * An IOException that keeps, in a final field, the session thread it concerns.
 */
package com.bravidor.core.business.vpn.proxy;

import java.io.IOException;

class SessionException extends IOException {

	final TcpProxySessionThread thread;

	public SessionException(TcpProxySessionThread thread, String s) {
		this.thread = thread;
	}
}
