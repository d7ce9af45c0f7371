/*
 * Turns four app-defined broadcast actions into status-bar notifications, each built from the
 * intent's title and content extras and opening a different screen when tapped. Two actions are
 * gated by a user notification setting, one by the connection state, and one is always shown and
 * then recorded in NotificationSettings. Any other action does nothing.
 */
package com.torvalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvalio.activity.LoadingActivity;
import com.torvalio.activity.SavedTrafficActivity;
import com.torvalio.activity.SettingActivity;
import com.torvalio.activity.TrafficMonitorActivity;
import com.torvalio.settings.NotificationSettings;
import com.torvalio.view.StatusNotifier;
import com.bravidor.api.ConnectionManager;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must be non-null, since equals is called on it. Each branch returns, so at
		// most one notification is posted per broadcast.
		String action=intent.getAction();
		String title=intent.getStringExtra("title");
		String content=intent.getStringExtra("content");
		if(action.equals("com.bravidor.TrafficUsed")){
			if(NotificationSettings.isTrafficUsedNotificationOpen(context)){
				StatusNotifier view =new StatusNotifier(context, title, title, content, TrafficMonitorActivity.class);
				view.showNotification(10001);
			}
			return;
		}
		if(action.equals("com.bravidor.ServiceOpen")){
			// The reminder to open the service is shown only while ConnectionManager reports no
			// connection.
			if(!ConnectionManager.getInstance(context).isConnected()){
				StatusNotifier view =new StatusNotifier(context, title, title, content, LoadingActivity.class);
				view.showNotification(10002);
			}
			return;
		}
		if(action.equals("com.bravidor.DataPlanOPen")){
			StatusNotifier view =new StatusNotifier(context, title, title, content, SettingActivity.class);
			view.showNotification(10003);
			
			// Unlike the other branches, no setting gates this notice. True is stored through
			// NotificationSettings once it has been posted.
			NotificationSettings.setDataplanOpenNotification(context, true);
			return;
		}
		if(action.equals("com.bravidor.TrafficSave")){
			if(NotificationSettings.isTrafficSaveNotificationOpen(context)){
				StatusNotifier view =new StatusNotifier(context, title, title, content, SavedTrafficActivity.class);
				view.showNotification(10004);
			}
			return;
		}
	}

}
