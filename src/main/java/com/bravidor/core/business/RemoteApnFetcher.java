/*
 * Requests proxy settings from the remote service and turns them into a User. fetchApn sends an
 * AccessProfile carrying credentials, device info, network type, the server address from ApnHelper
 * and the stored appkey. It reads the XorCodec-wrapped reply as a SessionInfo. hasProxyHost
 * reports whether a proxy host is already stored in the qb_user prefs.
 */
package com.bravidor.core.business;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.User;
import com.bravidor.core.proto.AccessProfile;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.NetworkType;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.ProxyConfig;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.SessionInfo;
import com.bravidor.core.proto.XorCodec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class RemoteApnFetcher {
	private Context context;

	public RemoteApnFetcher(Context context) {
		this.context = context;
	}

	/**
	 * post方式向服务器请求APN配置信息
	 */
	public User fetchApn(NetworkType networkType) throws IOException {
		// Returns null on a non-200 status; I/O errors propagate to the caller. The connection is
		// disconnected in either case.
		User user = null;
		HttpURLConnection httpConn = null;
		try {
			byte[] reqHeader = RpcTransport.buildHeader(ConfigConstants.CODE_1);
			// 设置data
			String addr = ApnHelper.fetchServerAddress(context);
			byte[] reqBody = buildRequestBody(addr, networkType);
			httpConn = RpcTransport.openConnection(context);

			// 发送请求body内容
			RpcTransport.writeRequestBody(reqHeader, reqBody, httpConn);

			Logger.debug("5. Read response from remote end");
			// 读取请求结果
			int httpcode = httpConn.getResponseCode();
			if (httpcode != HttpURLConnection.HTTP_OK) {
				return user;
			}
			// 读取输入流
			InputStream bodyStream = XorCodec.wrap(httpConn
					.getInputStream());
			// 解析response body
			SessionInfo dynamicApn = SessionInfo.parseFrom(bodyStream);
			if (dynamicApn == null) {
				return user;
			}

			// 逻辑处理
			String code = dynamicApn.getId();
			ProxyConfig proxy = dynamicApn.getProxy();

			// A User is returned even when the reply has no proxy block; host, port and token are
			// filled only when it has one.
			user = new User();
			if(proxy!=null){
				user.setHost(proxy.getHost());
				// A blank port falls back to port 63128.
				user.setPort(FormatUtils.isBlank(proxy.getPort())?"63128":proxy.getPort());
				user.setToken(code);
			}
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return user;
	}

	/**
	 * addr is only logged and copied into the request. The appkey comes from the qb_user prefs.
	 */
	private byte[] buildRequestBody(String addr,NetworkType nettype) {
		Logger.debug("prepareRequestBody(String addr)================>");
		
		Logger.debug("addr is : " + addr);
		Credentials base = RpcTransport.buildRequestBody(context);
		ClientInfo dev = RpcTransport.buildDeviceInfo(context);

		//用户ID
		String appkey = PrefsStore.getString(context, "qb_user", "appkey");
		
		AccessProfile profile = AccessProfile.newBuilder()
				.setCredentials(base)
				.setClientInfo(dev)
				.setNetworkType(nettype)
				.setAddress(addr)
				.setAppKey(appkey)
				.build();

		// 序列化二进制数据
		return profile.toByteArray();
	}

	public boolean hasProxyHost() {
		String host = PrefsStore.getString(context, "qb_user", "host");
		// A blank or missing host means no proxy is configured.
		if(FormatUtils.isBlank(host)){
			return false;
		}
		return true;
	}
}
