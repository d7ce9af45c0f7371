/*
 * Collects app operation records in a static list shared by all instances and uploads them in one
 * batch. enqueueOperation turns an AppTraffic and a status into a timestamped LogRecord and queues
 * it. syncOperations sends the whole queue after a CODE_10 header, together with credentials and
 * device info. It discards the queue only when the server answers HTTP 200, so a failed upload
 * stays queued for the next call.
 */
package com.torvalio.scan;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.LogRecord;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.SyncRequest;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OperationSyncer {
	/**
	 * Both null and empty mean nothing is queued; the list is created on the first enqueue and set
	 * back to null after a successful sync.
	 */
	private static List pendingOperations;

	private Context context;

	public OperationSyncer(Context context) {
		this.context = context;
	}

	public static void enqueueOperation(Context context, AppTraffic app,
			int status) {
		if (pendingOperations == null) {
			pendingOperations = new ArrayList();
		}

		LogRecord record = buildOperation(context, app, status);
		// Records that failed to build are skipped. contains relies on LogRecord equality, so an
		// identical record with the same millisecond timestamp is not queued twice.
		if (record != null && !pendingOperations.contains(record)) {
			pendingOperations.add(record);
		}
	}

	private static LogRecord buildOperation(Context context, AppTraffic app,
			int status) {
		LogRecord logRecord = null;
		try {
			logRecord = LogRecord.newBuilder()
					.setTimestamp(System.currentTimeMillis())
					.setStatus(status)
					.setAppName(app.getAppName())
					.setPackageName(app.getPackageName())
					.setVersionCode(app.getVersionCode())
					.setVersionName(app.getVersionName()).build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logRecord;
	}

	private byte[] buildSyncRequest() {
		byte[] byteContent = null;
		try {
			Credentials creds = RpcTransport.buildRequestBody(context);
			ClientInfo info = RpcTransport.buildDeviceInfo(context);
			SyncRequest request = SyncRequest.newBuilder()
					.setCredentials(creds).setClientInfo(info)
					.setOperations(pendingOperations).build();
			byteContent = request.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteContent;
	}

	public void syncOperations() {
		// Returns without opening a connection when nothing is queued.
		if (pendingOperations == null || pendingOperations.size() == 0) {
			return;
		}
		Logger.debug("syncAppOperation");
		HttpURLConnection con = null;
		try {
			byte[] headerValues = RpcTransport
					.buildHeader(ConfigConstants.CODE_10);
			byte[] body = buildSyncRequest();
			con = RpcTransport.openConnection(context);
			RpcTransport.writeRequestBody(headerValues, body, con);

			int httpStatusCode = con.getResponseCode();
			if (httpStatusCode == HttpURLConnection.HTTP_OK) {
				pendingOperations = null;
			}
		} catch (Exception e) {
			Logger.error("syncAppOperation ocurr erros!" + e.getMessage());
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
