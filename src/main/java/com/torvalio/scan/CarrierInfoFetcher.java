/*
 * Asks the server which phone number and SMS code apply to a given province, city, operator and
 * brand. buildQueryBody packs those four values with credentials and device info into a
 * ResourceBundle message. queryCarrierInfo writes that message after a header built for CODE_13,
 * decodes the XorCodec-wrapped reply as a ProfileSummary and copies the result into a TrafficSms.
 * Once a connection is opened, it is disconnected in finally.
 */
package com.torvalio.scan;

import android.content.Context;

import com.bravidor.core.constant.ConfigConstants;
import com.bravidor.core.model.TrafficSms;
import com.bravidor.core.proto.ClientInfo;
import com.bravidor.core.proto.Credentials;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.ProfileSummary;
import com.bravidor.core.proto.ResourceBundle;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.proto.XorCodec;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class CarrierInfoFetcher {
	private Context context;
	public CarrierInfoFetcher(Context context) {
		this.context = context;
	}
	
	/**
	 * Credentials and device info come from RpcTransport on each call; the four arguments go into
	 * the message as given, and carrierName is sent as the brand field.
	 */
	private byte[] buildQueryBody(String province, String city, String operator, String carrierName){
		Credentials creds = RpcTransport.buildRequestBody(context);
		ClientInfo info = RpcTransport.buildDeviceInfo(context);
		ResourceBundle request = ResourceBundle.newBuilder()
				.setCredentials(creds)
				.setClientInfo(info)
				.setProvince(province)
				.setCity(city)
				.setOperator(operator)
				.setBrand(carrierName)
				.build();
		return request.toByteArray();
	}
	
	/**
	 * Never returns null: on a non-200 status, any exception, or a blank phone number or SMS code
	 * it returns a TrafficSms with no fields set, so callers must check its fields.
	 */
	public TrafficSms queryCarrierInfo(String province,String city, String operator, String carrierName){
		HttpURLConnection con = null;
		TrafficSms trafficSms = new TrafficSms();
		try {
			byte[] headerValues = RpcTransport
					.buildHeader(ConfigConstants.CODE_13);
			byte[] body = buildQueryBody(province, city, operator, carrierName);
			con = RpcTransport.openConnection(context);
			RpcTransport.writeRequestBody(headerValues, body, con);

			Logger.debug("5. Read response from remote end");
			int httpStatusCode = con.getResponseCode();
			if (httpStatusCode != HttpURLConnection.HTTP_OK) {
				System.out.println(con.getResponseCode());
				System.out.println(con.getResponseMessage());
			} else {
				InputStream is = XorCodec.wrap(con.getInputStream());
				ProfileSummary profileSummary = ProfileSummary.parseFrom(is);
				String telnum = profileSummary.getTelnum();
				String smsCode = profileSummary.getSmsCode();
				// The six fields are set together or not at all.
				if (!FormatUtils.isBlank(telnum) && !FormatUtils.isBlank(smsCode)) {
					trafficSms.setProvince(province);
					trafficSms.setCity(city);
					trafficSms.setOperator(operator);
					trafficSms.setBrand(carrierName);
					trafficSms.setTelnum(telnum);
					trafficSms.setSmsCode(smsCode);
				}
			}
		} catch (Exception e) {
			Logger.error("syncAppOperation ocurr erros!" + e.getMessage());
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return trafficSms;
	}
}
