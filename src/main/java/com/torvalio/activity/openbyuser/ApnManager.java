/*
 * Decides which access-point screen to open by comparing the device's matching APN with the stored
 * host and port preferences and the Apn.cfg properties. open() saves the APN config and looks up a
 * matching Apn. It then launches ChangeApnActivity when the Apn matches, EditApnActivity when it
 * differs, or CreateApnActivity when none is found. close() opens the system APN settings and
 * shows a centered toast asking the user to pick one. A single instance is held statically and
 * keeps the Context from the first getInstance call.
 */
package com.torvalio.activity.openbyuser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.model.Apn;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.PropertiesStore;

import java.util.HashMap;
import java.util.Set;

public class ApnManager
{
	private static  ApnManager instance = null;
	private Context context;

	private ApnManager(Context _context) {
		context = _context;
	}

	/**
	 * The context passed on later calls is ignored once the instance exists, so every caller
	 * shares the first context.
	 */
	public static ApnManager getInstance(Context context) {
		if (instance == null) {
			instance = new ApnManager(context);
		}
		return instance;
	}

	/**
	 * 提示选择接入点Toast
	 */
	private void showChooseApnToast() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.bottomtoast, null);

		LinearLayout linear=(LinearLayout)layout.findViewById(R.id.toastlayout);
		linear.setBackgroundColor(Color.DKGRAY);

		TextView textview = (TextView) layout.findViewById(R.id.ToastText);
		textview.setText("请选择您要使用的接入点");

		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 检查默认接入点内容是否匹配我们的设置
	 * 
	 * @param apn
	 * @return true 数据不匹配我们设置
	 *         false 数据匹配我们设置
	 */
	public boolean isApnDifferent(Apn apn) {
		// Fields are compared in a fixed order: host, port, APN name, user, password, auth type,
		// then the "#777" keys, and the first mismatch returns true. Any exception is printed and
		// yields false, the same answer as a full match.
		try {
			HashMap<String, String> propsMap = PropertiesStore.loadProperties("Apn.cfg",context);
			String defAccessHost = PrefsStore.getString(context,
					"qb_user", "host");
			String defAccessPort = PrefsStore.getString(context,
					"qb_user", "port");
			if (!isSameOrBothEmpty(defAccessHost, apn.getHost())) {
				return true;
			}
			if (!isSameOrBothEmpty(defAccessPort, apn.getPort())) {
				return true;
			}
			if (!isSameOrBothEmpty(apn.getApn(), ApnHelper
					.getDefaultApnName(context))) {
				return true;
			}
			if (!isSameOrBothEmpty(apn.getUsername(), propsMap.get("user"))) {
				return true;
			}
			if (!isSameOrBothEmpty(apn.getPassword(), propsMap.get("password"))) {
				return true;
			}
			if (!isSameOrBothEmpty(apn.getAuthtype(), propsMap.get("authtype"))) {
				return true;
			}
			// 检查配置中值为"#777"的字段在当前接入点中的取值
			Set<String> keys = propsMap.keySet();
			// The carriers table is queried only when the parsed operator type is 2; for other
			// types the "#777" keys are skipped and the result is false.
			int operatorType = ApnHelper
					.parseOperatorType(new AndroidDeviceInfo().getSubscriberId(context));
			for (String key : keys) {
				if (!"apn".equals(key) && "#777".equals(propsMap.get(key))) {
					if (operatorType == 2) {
						Uri uri = Uri.parse("content://telephony/carriers/");
						String selection = " _id = ? ";
						String[] selectionArgs = { apn.getId() + "" };
						Cursor cursor = context.getContentResolver().query(uri,
								null, selection, selectionArgs, null);
						if (cursor != null&& cursor.moveToFirst()) {
							String target = "#777";
							// Returns at the first "#777" key: true when the carrier row does not hold
							// "#777", else false, so at most one such key is ever inspected.
							if (!target.equals(cursor.getString(cursor.getColumnIndex(key)))) {
								cursor.close();
								return true;
							} else {
								cursor.close();
							}
						}
						// Reached after the first "#777" key even when the cursor is null or finds
						// no row with this id, which counts as a match.
						return false;
					}
				}
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 原来没有值，现在没有值，返回true
	 * 
	 * @param s1
	 * @param s2
	 */
	public boolean isSameOrBothEmpty(String s1, String s2) {
		// The check is not symmetric: only a blank second argument short-circuits to false, and
		// otherwise case is ignored, so "CMWAP" against "cmwap" is true. A null first argument
		// against a non-blank second throws inside equalsIgnoreCase; the exception is printed and
		// the result is false.
		try {
			if (FormatUtils.isBlank(s1) && FormatUtils.isBlank(s2)) {
				return true;
			} else if (FormatUtils.isBlank(s2)) {
				return false;
			} else if (s1.equalsIgnoreCase(s2)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 启动系统Apn配置界面,并提示用户选择Apn
	 */
	public void close() {
		try {
			Intent intentApn = new Intent();
			intentApn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentApn.setAction(Settings.ACTION_APN_SETTINGS);
			context.startActivity(intentApn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The toast is shown even when starting the settings screen failed.
		showChooseApnToast();
	}

	/**
	 * 根据Apn进行设置处理
	 */
	public void open() {
		// The config is saved before the lookup, so findMatchingApn runs after the save has
		// completed.
		ApnHelper.saveApnConfig(context);
		Apn apn = ApnHelper.findMatchingApn(context);
		if (apn != null) {
			if (!isApnDifferent(apn)) {
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
				// Activity; each branch below sets it for the same reason.
				context.startActivity(new Intent(context,
						ChangeApnActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				context.startActivity(new Intent(context,
						EditApnActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} else {
			context.startActivity(new Intent(context, CreateApnActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
