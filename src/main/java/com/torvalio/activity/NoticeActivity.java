package com.torvalio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import com.torvalio.R;
import com.torvalio.settings.NotificationSettings;
import com.torvalio.settings.TrafficSettingStore;

/**
 * Notice settings: the resident notice, the traffic-used notice and the traffic-saved notice,
 * each switched by its button or its row through NoticeToggleListener.
 */
public class NoticeActivity extends BaseActivity {
	boolean residentNoticeOn;
	boolean trafficUsedNoticeOn;
	boolean trafficSaveNoticeOn;
	Button residentButton;
	Button trafficUsedButton;
	Button trafficSaveButton;
	Context appContext;

	/**
	 * Same look as the settings screen's toggles: open ones align left, closed ones right.
	 */
	void setToggleStyle(Button toggleButton, boolean enable, String text) {
		toggleButton.setText(text);
		if (enable) {
			toggleButton.setBackgroundResource(R.drawable.btn_radio_on_holo_light);
			toggleButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// getDimension gives pixels as a float. The cast drops the fraction.
			toggleButton.setPadding((int) getResources().getDimension(R.dimen.five_px), 0, 0, 0);
		} else {
			toggleButton.setBackgroundResource(R.drawable.btn_radio_off_holo_light);
			toggleButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			toggleButton.setPadding(0, 0, (int) getResources().getDimension(R.dimen.five_px), 0);
		}
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_noticeset);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.setting_notice_set));
		appContext = getApplicationContext();
		residentButton = (Button) findViewById(R.id.button_resident_notice);
		trafficUsedButton = (Button) findViewById(R.id.button_trafficused_notice);
		trafficSaveButton = (Button) findViewById(R.id.button_trafficsave_notice);
		// One listener serves each button and its row, so a tap on either toggles the same
		// setting.
		NoticeToggleListener listener = new NoticeToggleListener(this);
		residentButton.setOnClickListener(listener);
		trafficUsedButton.setOnClickListener(listener);
		trafficSaveButton.setOnClickListener(listener);
		findViewById(R.id.button_resident_notice_bg).setOnClickListener(listener);
		findViewById(R.id.button_trafficused_notice_bg).setOnClickListener(listener);
		findViewById(R.id.button_trafficsave_notice_bg).setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// States are read on every resume, not in onCreate, so changes made while away show up.
		// The buttons get no style until this runs.
		residentNoticeOn = TrafficSettingStore.isResidentNoticeStatus(appContext);
		trafficUsedNoticeOn = NotificationSettings.isTrafficUsedNotificationOpen(appContext);
		trafficSaveNoticeOn = NotificationSettings.isTrafficSaveNotificationOpen(appContext);
		setToggleStyle(residentButton, residentNoticeOn,
				getString(residentNoticeOn ? R.string.has_opened : R.string.has_close));
		setToggleStyle(trafficUsedButton, trafficUsedNoticeOn,
				getString(trafficUsedNoticeOn ? R.string.has_opened : R.string.has_close));
		setToggleStyle(trafficSaveButton, trafficSaveNoticeOn,
				getString(trafficSaveNoticeOn ? R.string.has_opened : R.string.has_close));
	}
}
