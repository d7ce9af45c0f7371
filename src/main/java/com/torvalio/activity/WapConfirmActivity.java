/*
 * Asks the user to confirm turning on the cloud service, using the APN state from appManager. If
 * confirm is pressed with state 0 or 1, the screen finishes at once with RESULT_OK. Otherwise it
 * shows the settings button and an operator signal image, and that button opens the system APN
 * settings. On return, onResume rereads the state: 3 or 4 shows the success icon and retry button,
 * and any other state finishes with RESULT_OK. Every RESULT_OK path stores false for
 * wapApnNotification in qb_status; back returns RESULT_CANCELED.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalio.R;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.PrefsStore;

public class WapConfirmActivity extends BaseActivity {
	private Button confirmButton;
	private Button retryButton;
	private Button settingsButton;
	/**
	 * Set on every resume, before any click can read it.
	 */
	private int apnState;

	/**
	 * Set only when the APN settings are opened, so onResume acts only on the return from there.
	 */
	private boolean waitingForApn = false; // 是否在显示APN设置

	private ImageView successIcon;
	private ImageView signalIcon;
	private LinearLayout buttonContainer;
	private TextView hintText; // 帮助信息

	/**
	 * Must follow setContentView. The three buttons share this activity's onClick.
	 */
	private void bindViews() {
		buttonContainer = (LinearLayout) findViewById(R.id.button_container);// 按钮布局
		hintText = (TextView) findViewById(R.id.hint_text);// 帮助信息
		successIcon = (ImageView) findViewById(R.id.success_icon);// 亮对号
		confirmButton = (Button) findViewById(R.id.confirm_button);// 确认开启
		retryButton = (Button) findViewById(R.id.retry_button);// 重试按钮
		settingsButton = (Button) findViewById(R.id.setting_button);// 去设置
		signalIcon = (ImageView) findViewById(R.id.signal_pic); //手机信号
		confirmButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
	}

	@Override
	protected void onLeftButtonClick() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			if (apnState == 1
					|| apnState == 0) {
				setResult(RESULT_OK);
				PrefsStore.putBoolean(context, "qb_status",
						"wapApnNotification", false);
				finish();
			} else {
				// Hides the hint and confirm button and shows the button row with the settings
				// button.
				hintText.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				settingsButton.setVisibility(View.VISIBLE);
				final int operatorType = ApnHelper
						.getOperatorType(getApplicationContext());
				// An operator type other than 0, 1 or 2 leaves the signal image unchanged.
				switch (operatorType) {
				case 0:
					signalIcon.setImageResource(R.drawable.telecom_signal);
					break;
				case 1:
					signalIcon.setImageResource(R.drawable.chinamobile_signal);
					break;
				case 2:
					signalIcon.setImageResource(R.drawable.billion_signal);
					break;
				}
			}
			break;
		case R.id.setting_button:
			// Set before starting the intent, so onResume treats the next resume as the return
			// from APN settings. It is reset below if the start fails.
			waitingForApn = true;
			try {
				final Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Settings.ACTION_APN_SETTINGS);
				startActivity(intent);
			} catch (Exception e) {
				// 跳转失败，则直接结束
				e.printStackTrace();
				waitingForApn = false;
				setResult(RESULT_CANCELED);
				finish();
			}
			break;
		case R.id.retry_button:
			// Retry finishes with the same result and stored flag as a confirmed start.
			setResult(RESULT_OK);
			PrefsStore.putBoolean(context, "qb_status",
					"wapApnNotification", false);
			finish();
			break;
		default:
			break;
		}
		// The base class sees the click after this handling, even after finish() has been called.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zip_confirm);
		setTitleText("开启云服务");
		setButtonsVisible(true, false);
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, not only after APN settings, so the confirm button always checks a
		// current state.
		apnState = appManager.getState(); // 判断APN状态
		if (waitingForApn) { // 判断是否处于等待
			// 等待APN设置
			if (apnState == 4
					|| apnState == 3) {
				// States 3 and 4 keep the screen open with the success icon and retry button.
				// waitingForApn stays true, so each later resume checks again.
				buttonContainer.setVisibility(View.GONE);
				settingsButton.setVisibility(View.GONE);
				successIcon.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
			} else {
				// Any other state closes the screen as a success, the same way retry does.
				PrefsStore.putBoolean(context, "qb_status",
						"wapApnNotification", false);
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
