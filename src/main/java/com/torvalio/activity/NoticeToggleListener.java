/*
 * Toggles three notification settings for NoticeActivity; a button and its background view share
 * one case, and each case flips the activity's flag, stores it, then restyles the button from the
 * new value. Other ids are ignored.
 */
package com.torvalio.activity;

import android.view.View;

import com.torvalio.R;
import com.torvalio.scan.TrafficNotifier;
import com.torvalio.settings.NotificationSettings;
import com.torvalio.settings.TrafficSettingStore;

final class NoticeToggleListener implements View.OnClickListener {
	final NoticeActivity activity;

	NoticeToggleListener(NoticeActivity whichActivity) {
		this.activity = whichActivity;
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.button_resident_notice:
		case R.id.button_resident_notice_bg:
			// Flipping first means the stored setting, the broadcast choice and the label below
			// all follow the new state.
			activity.residentNoticeOn = !activity.residentNoticeOn;
			TrafficSettingStore.setResidentNoticeStatus(activity.appContext, 
					activity.residentNoticeOn);
			// Turning the resident notice on sends a traffic broadcast; turning it off cancels the
			// usage view.
			if (activity.residentNoticeOn) {
				new TrafficNotifier(activity.appContext).sendTrafficChangeBroadcast();
			} else {
				new TrafficNotifier(activity.appContext).cancelUsageView();
			}
			// The resident label comes from string resources, while the other two toggles use
			// fixed literal texts.
			activity.setToggleStyle(activity.residentButton, 
					activity.residentNoticeOn, 
					activity.residentNoticeOn ? activity.getResources().getString(R.string.has_opened) : 
						activity.getResources().getString(R.string.has_close));
			break;

		case R.id.button_trafficused_notice:
		case R.id.button_trafficused_notice_bg:
			// Persisted through NotificationSettings rather than TrafficSettingStore, unlike the
			// resident notice.
			activity.trafficUsedNoticeOn = !activity.trafficUsedNoticeOn;
			NotificationSettings.setTrafficUsedNotificationOpen(activity.appContext, activity.trafficUsedNoticeOn);
			activity.setToggleStyle(activity.trafficUsedButton, activity.trafficUsedNoticeOn, 
					activity.trafficUsedNoticeOn ? "已开启" : "已关闭");
			break;
		case R.id.button_trafficsave_notice:
		case R.id.button_trafficsave_notice_bg:
			activity.trafficSaveNoticeOn = !activity.trafficSaveNoticeOn;
			NotificationSettings.setTrafficSaveNotificationOpen(activity.appContext, activity.trafficSaveNoticeOn);
			activity.setToggleStyle(activity.trafficSaveButton, activity.trafficSaveNoticeOn, 
					activity.trafficSaveNoticeOn ? "已开启" : "已关闭");
			break;
		}
	}
}
