package com.bravidor.core.business.vpn.proxy;

import java.io.IOException;

/**
 * Thrown when the decode buffer is too small for the combined held back and new data.
 */
public class HttpProxySessionHandler$BufferOverflowException extends IOException {

	private static final long serialVersionUID = 422734864506543731L;
	final HttpProxySessionHandler handler;
	

	public HttpProxySessionHandler$BufferOverflowException(HttpProxySessionHandler handler, String message) {
		super(message);
		this.handler = handler;
	}

}
