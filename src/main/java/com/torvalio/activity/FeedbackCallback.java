/*
 * Implements com.umeng.fb.c.b for MainActivity; one method passes the contact field's text, then a
 * map of the stored token and device identifiers, to UMFeedbackService, and the other fills that
 * field back in.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.widget.EditText;

import com.torvalio.R;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.device.DeviceInfoBase;
import com.bravidor.core.proto.PrefsStore;
import com.umeng.fb.UMFeedbackService;

import java.util.HashMap;
import java.util.Map;

class FeedbackCallback implements com.umeng.fb.c.b {
	
	final MainActivity activity;
	
	FeedbackCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Activity context) {
		EditText phone = (EditText) context.findViewById(R.id.contact);
		String phoneNumber = phone.getText().toString();
		Map<String, String> contactInfo = new HashMap<String, String>();
		contactInfo.put("contact", phoneNumber);
		UMFeedbackService.a(contactInfo);
		Map<String, String> extraInfo = new HashMap<String, String>();
		// The token is read from the "qb_user" preference group under the key "token".
		final String token = PrefsStore.getString(activity.appContext, "qb_user", 
				"token");
		DeviceInfoBase infoBase = new AndroidDeviceInfo();
		// Concatenating with "" turns a null device or subscriber id into the text "null" instead
		// of a null map value.
		final String device = "" + infoBase.getDeviceId(activity.appContext);
		final String imsi = "" + infoBase.getSubscriberId(activity.appContext);
		extraInfo.put("token", token);
		extraInfo.put("imei", device);
		extraInfo.put("imsi", imsi);
		UMFeedbackService.b(extraInfo);
	}

	@Override
	public void a(Activity context, Map contactMap,
			Map exchangeMap) {
		EditText phone = (EditText) context.findViewById(R.id.contact);
		// A null map leaves the field as it is.
		if (contactMap != null) {
			phone.setText((CharSequence) contactMap.get("contact"));
		}
	}
}
