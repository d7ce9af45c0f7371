/*
 * Fetches one month's record index from the remote service. fetchRecord posts a header and a
 * serialized AccessRule body through RpcTransport, then parses the XorCodec-wrapped response as a
 * ResourceIndex. It returns null on a non-200 status or when an IOException is caught and logged;
 * malformed-URL and protocol errors are caught the same way. The connection is disconnected in the
 * finally block on every path.
 */
package com.bravidor.core.business;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.proto.AccessRule;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.ResourceIndex;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.XorCodec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public class AcceleratingRecordFetcher {
	private Context context;

	public AcceleratingRecordFetcher(Context context) {
		this.context = context;
	}
	
	/**
	 * The history argument goes into the request's simple field. On a non-200 reply this returns
	 * null at once; after a caught I/O failure it falls through and returns the still-null
	 * records.
	 */
	public ResourceIndex fetchRecord(String month,boolean history){
		byte[] reqBody = null;
		ResourceIndex records = null;

		HttpURLConnection httpCon = null;
		try {
			// 设置请求头
			byte[] reqHeader = RpcTransport.buildHeader(ConfigConstants.CODE_3);
			// 设置data
			reqBody = buildRecordRequest(this.context,month,history);

			httpCon = RpcTransport.openConnection(context);
			// 发送请求body内容
			RpcTransport.writeRequestBody(reqHeader, reqBody, httpCon);

			Logger.debug("5. Read response from remote end");
			// 读取请求结果
			int httpcode = httpCon.getResponseCode();
			if (httpcode == HttpURLConnection.HTTP_OK) {
				// 读取输入流
				InputStream bodyStream =   XorCodec.wrap(httpCon.getInputStream());
						
				// 解析response body
				records = ResourceIndex.parseFrom(bodyStream);
				Logger.debug("AcceleratingRecord size is "+records.getItemsList().size()+"!");
			} else {
				// The finally block still runs after this return, so the connection is
				// disconnected here too.
				return null;
			}
		} catch (MalformedURLException e) {
			Logger.error("MalformedURLException error ");
		} catch (ProtocolException e) {
			Logger.error("ProtocolException error ");
		} catch (IOException e) {
			Logger.error("IOException error ");
		} finally {
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}

		return records;
	}
	
	/**
	 * Combines the credentials and device info from RpcTransport with the month and flag into one
	 * AccessRule, and returns its protobuf bytes.
	 */
	private byte[] buildRecordRequest(Context context,String month, boolean simple) { 
		Credentials base = RpcTransport.buildRequestBody(context);
		ClientInfo dev = RpcTransport.buildDeviceInfo(context);

		AccessRule request = AccessRule.newBuilder()
				.setCredentials(base)
				.setClientInfo(dev)
				.setMonth(month)
				.setSimple(simple)
				.build();
		// 序列化二进制数据
		return request.toByteArray();
	}

}
