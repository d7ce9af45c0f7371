/*
 * Shows the device's default APN name with a button that opens the system APN settings. Each
 * resume rechecks the state: a live connection closes the screen, and so does finding no matching
 * APN, which first hands over to ApnManager.
 */
package com.torvalio.activity.openbyuser;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.activity.BaseActivity;
import com.bravidor.core.proto.ApnHelper;

/**
 * 切换接入点类型的界面
 */
public class ChangeApnActivity extends BaseActivity {

	private TextView titleText;
	private TextView apnText;
	private Button settingsButton;

	/**
	 * 绑定控件和监听器
	 */
	private void bindViews() {
		settingsButton = (Button) findViewById(R.id.apn_settings);
		titleText = (TextView) findViewById(R.id.apn_settings_head);
		apnText = (TextView) findViewById(R.id.apn_create_apn);
		titleText.setText(R.string.qb_apn_change_title);
		String defaultApn = ApnHelper.getDefaultApnName(context);
		apnText.setText(defaultApn);
		// The activity is its own click listener; onClick below dispatches by view id.
		settingsButton.setOnClickListener(this);
	}

	/**
	 * 返回键的点击方法。
	 */
	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}

	/**
	 * 右侧区域,没有使用。
	 */
	@Override
	protected void onRightButtonClick() {

	}

	/**
	 * 元素的点击方法。
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

		case R.id.apn_settings:
			try {
				Intent intent = new Intent();
				// Settings is started as a new task, and a failure to start it is only logged.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Settings.ACTION_APN_SETTINGS);
				this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	/**
	 * 运行入口。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apn_settings);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.qb_activity_new_apn_settings));
		bindViews();
	}
	/**
	 * Activity恢复时的回调
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Both checks run on every resume, including the return from APN settings. The code keeps
		// running after finish, so the second check still runs after the first one finishes the
		// activity.
		if (appManager.isConnected()) {
			finish();
		}
		if (ApnHelper.hasMatchingApn(this.context) == false) {
			ApnManager.getInstance(this.context).open();
			finish();
		}
	}

}
