/*
 * Requests one page of ResponseMessage data from the server with a CODE_16 header, retrying up to
 * three times. buildRequestBody packs credentials, device info, the page number as the start field
 * and the page size. fetchWithRetry rebuilds and sends that body on each attempt and returns the
 * decoded reply from the first HTTP 200.
 */
package com.torvalio.scan;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RequestBuilder;
import com.bravidor.core.proto.ResponseMessage;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.XorCodec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public class ResponseFetcher {
	private Context context;

	public ResponseFetcher(Context context) {
		this.context = context;
	}

	private byte[] buildRequestBody(Context context, int page, int pageSize) {
		Credentials creds = RpcTransport.buildRequestBody(context);
		ClientInfo info = RpcTransport.buildDeviceInfo(context);
		RequestBuilder request = RequestBuilder.newBuilder()
				.setCredentials(creds).setClientInfo(info).setStart(page)
				.setCount(pageSize).build();
		return request.toByteArray();
	}

	/**
	 * Returns null when all three attempts fail. Only URL, protocol and I/O exceptions are caught
	 * and retried; any other exception leaves the method once finally has run.
	 */
	public ResponseMessage fetchWithRetry(int page, int pageSize) {
		ResponseMessage rspMsg = null;
		HttpURLConnection con = null;
		int retry = 3;
		while (retry > 0) {
			try {
				byte[] headerValues = RpcTransport
						.buildHeader(ConfigConstants.CODE_16);
				byte[] body = buildRequestBody(context, page, pageSize);
				con = RpcTransport.openConnection(context);
				RpcTransport.writeRequestBody(headerValues, body, con);

				Logger.debug("5. Read response from remote end");
				// If HTTP status is not OK, try again.
				int httpStatusCode = con.getResponseCode();
				if (httpStatusCode != HttpURLConnection.HTTP_OK) {
					System.out.println(con.getResponseCode());
					// continue still passes through finally, so a non-200 attempt is disconnected
					// and counted against the three tries.
					continue;
				}

				// 5.1 Post process response
				InputStream is = XorCodec.wrap(con.getInputStream());

				// 5.1.1 Recover ResponseMessage from the response stream
				rspMsg = ResponseMessage.parseFrom(is);
				// The stream is parsed fully before returning, so the disconnect in finally does
				// not interrupt the read.
				return rspMsg;
			} catch (MalformedURLException e) {
				Logger.error("MalformedURLException error ");
				e.printStackTrace();
			} catch (ProtocolException e) {
				Logger.error("ProtocolException error ");
				e.printStackTrace();
			} catch (IOException e) {
				Logger.error("IOException error ");
				e.printStackTrace();
			} finally {
				if (con != null) {
					con.disconnect();
				}
				retry--;
			}
		}
		return rspMsg;
	}
}
