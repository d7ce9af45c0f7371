/*
 * Keeps the compression level, the adblock flag and the compression flag locally, and uploads
 * changes to the remote service. Each upload sends a ClientRequest with credentials, device info
 * and one setting under header CODE_9, reads the XorCodec-wrapped StatusReply, and disconnects in
 * finally. The adblock and compression uploads run on new threads. Each is gated by a class-wide
 * pending counter that its setter toggles between 0 and 1. The adblock_uploaded pref records
 * whether the last adblock upload succeeded.
 */
package com.bravidor.core.business;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.ClientRequest;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.FlagStore;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.Priority;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.StatusReply;
import com.bravidor.core.proto.XorCodec;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 系统SharePrefence读写
 */
public class ZipSettings {

	/**
	 * Package-visible so the upload threads can reach the prefs through it.
	 */
	Context context;
	// 待上传标记, 取值0或1
	private static int adblockPending = 0;
	/**
	 * Shared by all instances and guarded by ZipSettings.class. Each setCompressionEnabled call
	 * flips it, so two changes before an upload runs bring it back to 0, and the next upload
	 * returns true without sending.
	 */
	private static int compressionPending = 0;

	public ZipSettings(Context context) {
		this.context = context;
	}

	/**
	 * 上传zip的级别
	 * 
	 * @param level
	 */
	synchronized boolean uploadZipLevel(int level) {
		// Succeeds only on HTTP 200 with a parsed StatusReply; any exception is printed and
		// reported as false. No pending counter gates this upload.
		boolean status = false;
		HttpURLConnection httpCon = null;
		try {
			Credentials base = RpcTransport.buildRequestBody(context);
			ClientInfo dev = RpcTransport.buildDeviceInfo(context);
			ClientRequest request = ClientRequest.newBuilder().setCredentials(base)
					.setClientInfo(dev).setZipLevel(levelToCode(level)).build();
			// 设置请求头
			byte[] reqHeader = RpcTransport.buildHeader(ConfigConstants.CODE_9);
			// 序列化二进制数据
			byte[] reqBody = request.toByteArray();
			httpCon = RpcTransport.openConnection(context);
			// Allows 20 seconds to connect.
			httpCon.setConnectTimeout(20000);
			// 发送请求body内容

			RpcTransport.writeRequestBody(reqHeader, reqBody, httpCon);

			// 读取请求结果
			int httpcode = httpCon.getResponseCode();
			if (httpcode == HttpURLConnection.HTTP_OK) {
				// 读取输入流
				InputStream bodyStream = XorCodec.wrap(httpCon
						.getInputStream());
				// 解析response body
				StatusReply res = StatusReply.parseFrom(bodyStream);
				if (res != null)
					status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpCon != null)
				httpCon.disconnect();
		}
		return status;
	}
	
	/**
	 * Maps 1 to LOW, 2 to MIDDLE and 3 to HIGH; any other value becomes NONE.
	 */
	private Priority levelToCode(int level) {
		return (level == 1 ? Priority.LOW
				: (level == 2 ? Priority.MIDDLE 
						: (level == 3 ? Priority.HIGH : Priority.NONE)));
	}

	/**
	 * 通过网络, 上传adblock的状态
	 * 
	 * @return 成功返回true, 失败返回false
	 */
	synchronized boolean uploadAdblockState(boolean state) {
		// The check and decrement happen under the class lock, so among concurrent uploads only
		// one can see the counter at 1 and send; the others return true at once. The counter stays
		// at 0 whether or not that send succeeds.
		synchronized (ZipSettings.class) {
			if (adblockPending == 0) {
				return true;
			}

			adblockPending = (adblockPending - 1);
		}

		HttpURLConnection httpCon = null;
		try {
			Credentials base = RpcTransport.buildRequestBody(context);
			ClientInfo dev = RpcTransport.buildDeviceInfo(context);
			ClientRequest request = ClientRequest.newBuilder().setCredentials(base).setClientInfo(dev)
					.setAdblock(state).build();
			// 设置请求头
			byte[] reqHeader = RpcTransport.buildHeader(ConfigConstants.CODE_9);
			// 序列化二进制数据
			byte[] reqBody = request.toByteArray();
			httpCon = RpcTransport.openConnection(context);
			httpCon.setConnectTimeout(20000);
			RpcTransport.writeRequestBody(reqHeader, reqBody, httpCon);

			// 读取请求结果
			int httpcode = httpCon.getResponseCode();
			if (httpcode != HttpURLConnection.HTTP_OK) {
				// 网络原因, 没有发送成功, 记录上传失败
				return false;
			}

			// 读取输入流
			InputStream bodyStream = XorCodec
					.wrap(httpCon.getInputStream());
			StatusReply res = StatusReply.parseFrom(bodyStream);
			if (res == null) {
				// 接收到的状态值无效, 记录上传失败
				return false;
			}
		} catch (Exception e) {
			Logger.error("Exception:" + e.getMessage());
			return false;
		} finally {
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}

		return true;
	}

	final synchronized boolean uploadCompressionState(boolean state) {
		// Follows the same gating and send sequence as uploadAdblockState, using
		// compressionPending and the compression field.
		synchronized (ZipSettings.class) {
			if (compressionPending == 0) {
				return true;
			}
			compressionPending = (compressionPending - 1);
		}

		HttpURLConnection httpCon = null;
		try {
			Credentials base = RpcTransport.buildRequestBody(context);
			ClientInfo dev = RpcTransport.buildDeviceInfo(context);

			ClientRequest request = ClientRequest.newBuilder().setCredentials(base).setClientInfo(dev)
					.setCompression(state).build();
			// 设置请求头
			byte[] reqHeader = RpcTransport.buildHeader(ConfigConstants.CODE_9);
			// 序列化二进制数据
			byte[] reqBody = request.toByteArray();

			httpCon = RpcTransport.openConnection(context);
			httpCon.setConnectTimeout(20000);
			RpcTransport.writeRequestBody(reqHeader, reqBody, httpCon);

			// 读取请求结果
			int httpcode = httpCon.getResponseCode();
			if (httpcode != HttpURLConnection.HTTP_OK) {

				return false;
			}

			// 读取输入流

			InputStream bodyStream =   XorCodec.wrap(
					httpCon.getInputStream());

			StatusReply res = StatusReply.parseFrom(bodyStream);
			if (res == null) {
				// 接收到的状态值无效, 记录上传失败
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}

		return true;
	}

	/** adblock */

	/**
	 * 设置zip的级别
	 * 
	 * @param level
	 */
	public void setZipLevel(int level) {
		// 提交到服务器端
		int currLevel = PrefsStore.getInt(context,"ZipSetting","zip_level");
		// Only a changed level is stored and uploaded; setting the same level again does nothing.
		if (currLevel != level) {
			PrefsStore.putInt(context, "ZipSetting", "zip_level", level);
			uploadZipLevelAsync();
		}

	}

	/**
	 * 设置adblock使用状态
	 * 
	 * @param enable
	 *            使用adblock为true, 否则false
	 */
	public void setAdblockEnabled(boolean enable) {
		// Toggled modulo 2. One change gives 1, meaning an upload is owed. A second change before
		// the upload gives 0, so turning adblock off and then on again leaves nothing to send.
		synchronized (ZipSettings.class) { adblockPending = (adblockPending + 1) % 2; }

		// 本地存储
		FlagStore adblock = FlagStore.forAdBlock(context);
		adblock.writeBoolean(enable);

		// 标识上传flag
		if(!PrefsStore.getBoolean(context, "ZipSetting", "adblock_uploaded",true)){
			PrefsStore.putBoolean(context, "ZipSetting", "adblock_uploaded", true);
		}else{
			uploadAdblockAsync();
		}

	}

	/**
	 * 得到adblock的使用状态
	 * 
	 * @return adblock使用, boolean. 默认值true.
	 */
	public boolean isAdblockEnabled() {
		// default is true.
		return FlagStore.forAdBlock(context).readBooleanOr(true);
	}

	/**
	 * 是否上传成功了
	 * 
	 * @return 如果上传成功, 返回true, 否则false
	 */
	public boolean isAdblockUploaded() {
		// 默认是true
		return PrefsStore.getBoolean(context, "ZipSetting", "adblock_uploaded",true);
	}

	public void uploadAdblockAsync() {
		// Each call starts a new thread, which reads the adblock flag only when it runs.
		new AdblockUploadThread(this).start();// 启动新的线程上传数据
	}

	/** compression */
	public void setCompressionEnabled(boolean enable) {
		// Same modulo-2 toggle as for adblock, using compressionPending.
		synchronized (ZipSettings.class) { compressionPending = (compressionPending + 1) % 2; }

		FlagStore compression = FlagStore.forZip(context);
		compression.writeBoolean(enable);

		// Same rule as for adblock, using the compression_uploaded flag with a default of true.
		if(!PrefsStore.getBoolean(context, "ZipSetting", "compression_uploaded",true)){
			PrefsStore.putBoolean(context, "ZipSetting", "compression_uploaded",true);
		}else{
			uploadCompressionAsync();
		}
	}

	public boolean isCompressionEnabled() {
		// default is true.
		return FlagStore.forZip(context).readBooleanOr(true);
	}

	public boolean isCompressionUploaded() {
		return PrefsStore.getBoolean(context, "ZipSetting", "compression_uploaded",true);
	}

	public void uploadCompressionAsync() {
		new UploadCompressionThread(this).start();// 启动新的线程上传数据
	}
	
	/**
	 * 获取zip的级别
	 */
	public int getZipLevel() {
		// default is level 2
		return PrefsStore.getInt(context, "ZipSetting", "zip_level", 2);
	}
	
	public boolean isZipLevelUploaded() {
		return PrefsStore.getBoolean(context, "ZipSetting", "zip_level_uploaded",true);
	}
	
	/**
	 * 启动新的线程执行设置zip的级别
	 */
	public void uploadZipLevelAsync() {
		// Each call starts a new thread.
		new UploadZipLevelThread(this).start();// 启动新的线程上传数据
	}

}
