/*
 * Handles PackageTrafficActivity's messages on the UI thread: 0 sends the query SMS built from
 * trafficTextA and trafficTextB, and 1 closes the progress dialog.
 */
package com.torvalio.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

class SmsHandler extends Handler {

	final PackageTrafficActivity activity;
	
	SmsHandler(PackageTrafficActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				// Nothing is sent unless both the number (trafficTextA) and the message body
				// (trafficTextB) are non-blank.
				if (!FormatUtils.isBlank(activity.trafficTextB) && !FormatUtils.isBlank(activity.trafficTextA))
				{
					Logger.debug("smsCode:"+activity.trafficTextB+" telnum:"+activity.trafficTextA);
					SmsManager smsManager=SmsManager.getDefault();//初始化发短信类
					PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 
							0, new Intent(), 0);//添加一个PendingIntent
					smsManager.sendTextMessage(activity.trafficTextA, null, 
							activity.trafficTextB, pendingIntent, null);
					
					// The toast and the saved code are reached only if sendTextMessage returns
					// normally; any exception is printed and skips both.
					Toast.makeText(activity, "发送成功！", Toast.LENGTH_SHORT).show();
					//保存短信码
					activity.statManager.saveSmsCode(activity.trafficTextB);
					activity.statManager.saveTelnum(activity.trafficTextA);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			activity.dismissProgressDialog();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	};
}
