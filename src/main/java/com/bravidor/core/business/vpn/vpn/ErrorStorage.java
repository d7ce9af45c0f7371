package com.bravidor.core.business.vpn.vpn;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

/**
 * Counts the proxy's errors per type, kept in the "ErrorStorage" preferences.
 */
public class ErrorStorage {

	/**
	 * The constant names are the preference keys, so renaming a constant starts its count from
	 * scratch.
	 */
	public enum ErrorType {
		TCP_SERVER_BIND_FAILED,
		TCP_SERVER_SOCKET_CLOSE_FAILED,
		TCP_SESSION_SOCKET_CLOSE_FAILED,
		TCP_SESSION_TERMINATE_FAILED,
		TCP_SERVER_REOPEN,
		TCP_SESSION_REMOTE_CONNECT_EXCEPTION,
		TCP_SESSION_PUMP_EXCEPTION
	}

	/**
	 * Synchronized so that two concurrent increments cannot read the same count and lose one.
	 */
	public static synchronized void incrementCounter(ErrorType type, Context context) {
		int count = PrefsStore.getInt(context, "ErrorStorage", type.name());
		PrefsStore.putInt(context, "ErrorStorage", type.name(), count + 1);
	}
}
