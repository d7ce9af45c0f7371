package com.bravidor.core.proto;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bravidor.core.device.AppInfo;
import com.bravidor.core.device.DeviceInfoBase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Request side of the protocol: a two-byte header (protocol version, request code) followed by the
 * message bytes, XOR-encoded together by XorCodec and POSTed to the product server. The server
 * address is the system property "bravidor.server" (for example http://127.0.0.1:8080/); without
 * it no connection can be opened.
 */
public class RpcTransport {

	public static final String SERVER_PROPERTY = "bravidor.server";
	public static final byte PROTOCOL_VERSION = 1;

	public static byte[] buildHeader(Byte code) {
		return new byte[] { PROTOCOL_VERSION, code.byteValue() };
	}

	/**
	 * The user is the SIM's subscriber id; the token is the session id stored under "qb_user".
	 */
	public static Credentials buildRequestBody(Context context) {
		return Credentials.newBuilder().setUserId(subscriberId(context))
				.setToken(PrefsStore.getString(context, "qb_user", "token")).build();
	}

	public static ClientInfo buildDeviceInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = "";
		String operator = "";
		try {
			deviceId = orEmpty(tm.getDeviceId());
			operator = orEmpty(tm.getSimOperator());
		} catch (Exception e) {
			Logger.error("Exception:" + e.getMessage());
		}
		return ClientInfo.newBuilder().setDeviceId(deviceId)
				.setKey(PrefsStore.getString(context, "qb_user", "appkey"))
				.setToken(PrefsStore.getString(context, "qb_user", "token"))
				.setSecret(subscriberId(context)).setRegion(operator)
				.setCountry(Locale.getDefault().getCountry())
				.setLanguage(Locale.getDefault().getLanguage())
				.setTimezone(TimeZone.getDefault().getID()).setPlatform("android")
				.setModel(orEmpty(Build.MODEL)).setOsVersion(orEmpty(Build.VERSION.RELEASE))
				.setDebug(DeviceInfoBase.debugEnabled).setBeta(false)
				.setAppVersion(orEmpty(new AppInfo().getVersionName(context))).build();
	}

	private static String subscriberId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return orEmpty(tm.getSubscriberId());
		} catch (Exception e) {
			Logger.error("Exception:" + e.getMessage());
			return "";
		}
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * An unconnected POST connection to the product server.
	 */
	public static HttpURLConnection openConnection(Context context) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(SERVER_PROPERTY))
				.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		return connection;
	}

	/**
	 * Sends header and body as one XOR-encoded request body. A null body sends the header alone.
	 * The body is streamed as it is written, so callers that never read the reply still deliver it.
	 */
	public static void writeRequestBody(byte[] header, byte[] body, HttpURLConnection connection)
			throws IOException {
		connection.setFixedLengthStreamingMode(header.length + (body == null ? 0 : body.length));
		OutputStream out = XorCodec.wrap(connection.getOutputStream());
		out.write(header);
		if (body != null) {
			out.write(body);
		}
		out.close();
	}
}
