/*
 * Switches the device's preferred APN to an entry that carries the stored proxy, and back again.
 * open saves the current preferred APN id and re-saves the APN config when the subscriber identity
 * has changed. It then reuses a matching APN, rewriting it when any field differs, or inserts a
 * new one, and makes that APN preferred. close restores the saved id, or calls
 * ApnHelper.applyPreferredApn when no usable id was saved. The expected values come from the
 * qb_user prefs (host, port) and from the Apn.cfg properties.
 */
package com.bravidor.core.business;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.bravidor.core.model.Apn;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.PropertiesStore;

import java.util.HashMap;

public class ApnManager {
	private Context context;

	public ApnManager(Context context) {
		this.context = context;
	}


	/**
	 * 填充值
	 * @param map
	 * @return
	 */
	private HashMap fillApnValues(HashMap map){
		// Any error is logged, and the map is returned with whichever keys were already set.
		try{
		map.put("name","上网快鸟云服务接入点");
		map.put("apn", ApnHelper.getDefaultApnName(context));
		map.put("proxy",PrefsStore.getString(context, "qb_user", "host"));
		map.put("port",PrefsStore.getString(context, "qb_user", "port"));
		}catch(Exception ex){
			Logger.error(ex.getMessage());
		}
		return map;
	}
	
	/**
	 * 是否需要更新
	 * @param apn
	 * @return
	 */
	private boolean needsApnUpdate(Apn apn) {
		// Name and apn are checked first. Only when both match are the host and port from prefs
		// and the other fields from Apn.cfg compared, and any single mismatch means an update is
		// needed.
		boolean res = false;
		HashMap apnConfig = PropertiesStore.loadProperties("Apn.cfg", context);

		if (!isSameValue(apn.getName(), "上网快鸟云服务接入点")) {
			res = true;
		} else if (!isSameValue(apn.getApn(), ApnHelper.getDefaultApnName(context))) {
			res = true;
		} else {
			String host = PrefsStore.getString(context, "qb_user", "host");
			String port = PrefsStore.getString(context, "qb_user", "port");

			if (!isSameValue(host, apn.getHost())||//apn.proxy
					!isSameValue(port, apn.getPort())||//apn.port
					!isSameValue(apn.getUsername(), (String) apnConfig.get("user"))||// apn.user
					!isSameValue(apn.getPassword(), (String) apnConfig.get("password"))||// apn.password
					!isSameValue(apn.getAuthtype(), (String) apnConfig.get("authtype"))||// apn.authtype
					!isSameValue(apn.getType(), (String) apnConfig.get("type"))||// apn.type
					!isSameValue(apn.getMmsproxy(),(String) apnConfig.get("mmsproxy"))||// apn.mmsproxy
					!isSameValue(apn.getMmsport(), (String) apnConfig.get("mmsport"))||// apn.mmsport
					!isSameValue(apn.getServer(), (String) apnConfig.get("server"))||// apn.server
					!isSameValue(apn.getCurrent(), (String) apnConfig.get("current"))||// apn.current
					!isSameValue(apn.getNumeric(), (String) apnConfig.get("numeric"))||// apn.numeric
					!isSameValue(apn.getMcc(), (String) apnConfig.get("mcc"))||// apn.mcc
					!isSameValue(apn.getMnc(), (String) apnConfig.get("mnc"))) {// apn.mnc
				res = true;
			}
		}
		return res;
	}

	/**
	 * 更新APN信息
	 * 
	 * @param apnId
	 *            要更新的APN记录ID
	 * @param appcontx
	 * @return 更新是否成功
	 */
	private boolean updateApnRecord(String apnId, Context appcontx) {
		// Writes only name, apn, proxy and port; the other Apn.cfg fields are left as they are.
		// Success means at least one carriers row with the given _id was updated; an exception is
		// logged and reported as failure.
		boolean res = true;

		try {
			ContentValues values = new ContentValues();
			values.put("name","上网快鸟云服务接入点");
			values.put("apn", ApnHelper.getDefaultApnName(appcontx));
			values.put("proxy", PrefsStore.getString(appcontx, "qb_user", "host"));
			values.put("port", PrefsStore.getString(appcontx, "qb_user", "port"));

			ContentResolver resolver = appcontx.getContentResolver();

			// update APN
			Uri uri = Uri.parse("content://telephony/carriers");
			int count = resolver.update(uri, values, " _id = ? ",
					new String[] { apnId });

			if (count <= 0) {
				res = false;
			}
		} catch (Exception ex) {
			Logger.error(ex.getMessage());
			res = false;
		}
		return res;
	}

	/**
	 * 判断锁给值是否相等
	 * 
	 * @param value1
	 * @param value2
	 * @return 是否相等
	 */
	private boolean isSameValue(String value1, String value2) {
		// Two blank values count as equal; otherwise the match is case-insensitive, so "ABC"
		// matches "abc". A blank value2 against a non-blank value1 gives false. A null value1
		// against a non-blank value2 throws inside the try, which is caught and also gives false.
		boolean res = false;
		try {
			if ((FormatUtils.isBlank(value1) && FormatUtils.isBlank(value2))||
					(!FormatUtils.isBlank(value2) && value1.equalsIgnoreCase(value2))) {
				res = true;
			}
		} catch (Exception ex) {
			Logger.error(ex.getMessage());
		}
		return res;
	}
	
	public boolean isApnValid() {
		Apn preferApn = ApnHelper.getPreferredApn(context);
		// The APN is valid when the currently preferred APN's name and host satisfy
		// ApnHelper.isSpecialApn.
		return ApnHelper.isSpecialApn(preferApn.getName(), preferApn.getHost());
    }
	
	public boolean close(){
		boolean res = false;

		String apnId = PrefsStore.getString(context, "qb_user", "apnId");

		// 恢复上网状态
		if (!FormatUtils.isBlank(apnId)&&!apnId.equals("0")) {
			res = ApnHelper.setPreferredApn(context.getContentResolver(), apnId);
		} else {
			res = ApnHelper.applyPreferredApn(context);
		}

		return res;
	}
	
	public boolean open(){
		boolean res = false;
		
		// 起始当前APNID
		String savedImsi = PrefsStore.getString(context, "qb_user", "imsi");
		Apn preferApn = ApnHelper.getPreferredApn(context);
		String curApnId = String.valueOf(preferApn.getId());
		
		// 保存原始APNID
		PrefsStore.putString(context, "qb_user", "apnId", curApnId);
		
		// imsi变化时更新记录
		if(!ApnHelper.getSubscriberIdentity(context).equals(savedImsi)){
			PrefsStore.putString(context, "qb_user", "imsi", ApnHelper.getSubscriberIdentity(context));
			ApnHelper.saveApnConfig(context);
		}
		
		Apn apn = ApnHelper.findMatchingApn(context);
		if(apn != null){
			String qb_apnId = String.valueOf(apn.getId());
			// A matching APN is rewritten only when needsApnUpdate finds a difference. It is made
			// preferred whatever the update returned.
			if (needsApnUpdate(apn))
				updateApnRecord(qb_apnId, context);

			// use default APN (old or new)
			res = ApnHelper.setPreferredApn(context.getContentResolver(), qb_apnId);
		}else{
			if (!ApnHelper.hasMmsApn(context)) {
				ApnHelper.writeApnConfig(context);
			}

			// look for record again
			String qb_apnId = ApnHelper.findApnId(context);

			HashMap apnConfig = PropertiesStore.loadProperties("Apn.cfg", context);

			// update APN info.
			if (!FormatUtils.isBlank(qb_apnId) && updateApnRecord(qb_apnId, context)) {
				String newApnId = ApnHelper.insertApn(apnConfig, context);
				if (qb_apnId.equals(curApnId)) {
					PrefsStore.putString(context, "qb_user", "apnId", newApnId);
				}

				res = ApnHelper.setPreferredApn(context.getContentResolver(), qb_apnId);
			} else {
				// Otherwise a fresh APN is inserted from Apn.cfg, overlaid with the proxy name,
				// apn, host and port. It is made preferred only if the insert returned an id.
				apnConfig = fillApnValues(apnConfig);
				qb_apnId = ApnHelper.insertApn(apnConfig, context);

				if (!FormatUtils.isBlank(qb_apnId)) {
					res = ApnHelper.setPreferredApn(context.getContentResolver(), qb_apnId);
				}
			}
		}
		return res;
	}
	
}
