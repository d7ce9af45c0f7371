/*
 * Posts a status notification whose custom layout shows a text and a detail line, with the title
 * used as ticker text. The constructor builds the launch intent once. showNotification can then be
 * called repeatedly, and each call builds a fresh Notification and PendingIntent for the given id.
 */
package com.torvalio.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torvalio.R;
import com.torvalio.util2.IntentHelper;

public class StatusNotifier {
	private Context context;
	private String title = "";
	private String text = "";
	private String detail = "";
	private Intent contentIntent;
	
	
	public StatusNotifier(Context context, String title, String text,String detail,final Class myClass){
		this.context = context;
		this.title = title;
		this.text = text;
		this.detail = detail;
		// With a null class, contentIntent stays null and tapping the notification opens nothing.
		if (myClass != null){
			contentIntent = IntentHelper.createPushIntent(context,myClass);
		}
	}
	
	public void showNotification(int id){
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
	            R.layout.notification_column);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The title goes in as ticker text, and the post time is the moment of the call.
		Notification notification = new Notification(R.drawable.trans,
				title,
				System.currentTimeMillis());
		// Auto cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				contentIntent != null ? contentIntent : new Intent(), 0);
		// The text goes into onlineStatus and the detail into trafficInfo of the
		// notification_column layout; the title is not shown there.
		contentView.setTextViewText(R.id.onlineStatus, text);
        contentView.setTextViewText(R.id.trafficInfo, detail);
        notification.contentView = contentView;
		notification.contentIntent = pi;
		// Posting again with the same id replaces the earlier notification instead of adding a
		// second one.
		mNotificationManager.notify(id, notification);
	}
}
