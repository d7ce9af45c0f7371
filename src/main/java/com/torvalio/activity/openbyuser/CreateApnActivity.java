/*
 * Guides the user to add an APN for the current SIM when none matches. Each resume compares the
 * system's matching APN with the Apn.cfg values and the stored host and port. With no fit it lists
 * the values to enter; otherwise it hands over to ChangeApnActivity or EditApnActivity and
 * finishes. The create button opens the system's new-APN editor, falling back to the APN settings
 * list, and shows an instruction toast.
 */
package com.torvalio.activity.openbyuser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.activity.BaseActivity;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.model.Apn;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.PropertiesStore;

import java.util.HashMap;
import java.util.Set;

/**
 * 创建接入点的界面
 */
public class CreateApnActivity extends BaseActivity {

	/**
	 * These views are bound once in onCreate and filled on every resume.
	 */
	private Button createButton;
	private TextView statusText;
	private TextView apnText;
	private TextView hostText;
	private TextView portText;
	private TextView authTypeText;
	private TextView userText;
	private TextView passwordText;
	private TextView markerText;

	/**
	 * 弹出一个自定义的Toast
	 */
	private void showToast(Context context, String title, String comment) {
		// Builds a long, centered toast from a custom layout with a dark grey background, a title
		// line and a comment line.
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.qb_classic_toast, null);
		LinearLayout root = (LinearLayout) layout.findViewById(R.id.toast_layout_root);
		root.setBackgroundColor(Color.DKGRAY);
		TextView titleView = (TextView) layout.findViewById(R.id.text);
		titleView.setText(title);
		TextView commentView = (TextView) layout.findViewById(R.id.textcomment);
		commentView.setText(comment);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 绑定控件和按钮监听器
	 */
	private void bindViews() {
		createButton = (Button) findViewById(R.id.apn_create);
		statusText = (TextView) findViewById(R.id.apn_create_status);
		apnText = (TextView) findViewById(R.id.apn_create_apn);
		hostText = (TextView) findViewById(R.id.apn_create_host);
		portText = (TextView) findViewById(R.id.apn_create_port);
		authTypeText = (TextView) findViewById(R.id.apn_create_authtype);
		userText = (TextView) findViewById(R.id.apn_create_user);
		passwordText = (TextView) findViewById(R.id.apn_create_password);
		markerText = (TextView) findViewById(R.id.apn_create_marker);
		createButton.setOnClickListener(this);
	}

	/**
	 * 左侧按钮点击方法
	 */
	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}

	/**
	 * 右侧的按钮点击方法，没有使用
	 */
	@Override
	protected void onRightButtonClick() {

	}
	/**
	 * 元素的点击方法
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {

		case R.id.apn_create:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_INSERT);
				// An insert intent on the telephony carriers provider asks the system to open an
				// editor for a new APN. The toast is shown once startActivity returns without
				// throwing.
				intent.setData(Uri.parse("content://telephony/carriers"));
				this.startActivity(intent);
				showToast(this.context,
						this.getString(R.string.qb_apn_successToast),
						this.getString(R.string.qb_apn_successToastComment));
			} catch (Exception e) {
				// 无法直接新建接入点时，改为打开接入点设置
				e.printStackTrace();
				// Any failure, such as no activity handling the insert, falls back to the APN
				// settings list with a different toast; a second failure is only logged.
				try {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Settings.ACTION_APN_SETTINGS);
					this.startActivity(intent);
					showToast(this.context,
							this.getString(R.string.qb_apnFailToast),
							this.getString(R.string.qb_apnFailToastComment));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * 运行入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apn_create);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.qb_activity_create_apn));
		bindViews();
	}

	/**
	 * 恢复方法，检测是否已经接入点
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Expected APN fields come from Apn.cfg, while host and port come from the qb_user
			// preferences.
			HashMap<String, String> apnMap = PropertiesStore.loadProperties(
					"Apn.cfg", this.context);

			String host = PrefsStore.getString(this.context,
					"qb_user", "host");
			String port = PrefsStore.getString(this.context,
					"qb_user", "port");

			String mccmnc = ApnHelper.getMccMnc(this.context);
			Apn apn = ApnHelper.findMatchingApn(this.context);

			// An APN counts only if its numeric equals the current MCC/MNC. E.g. numeric 46001
			// while the SIM reports 46000 is treated as absent, and the values to enter are shown.
			if (apn == null || FormatUtils.isBlank(apn.getNumeric())
					|| !apn.getNumeric().equals(mccmnc)) {
				statusText
						.setText(R.string.qb_apn_create_status_hasNotApnHint);
				apnText.setText(getString(R.string.qb_apn_create_apn)
						+ apnMap.get("apn"));
				hostText.setText(getString(R.string.qb_apn_create_host)
						+ host);
				portText.setText(getString(R.string.qb_apn_create_port)
						+ port);
				try {
					// Authtype is shown one higher, so 0 reads as 1. A negative value hides the
					// line, and a missing or non-numeric value makes parseInt throw, which also
					// hides it.
					int authtype = Integer.parseInt(apnMap.get("authtype"));
					if (authtype < 0) {
						authTypeText.setVisibility(View.GONE);
					} else {
						authTypeText.setVisibility(View.VISIBLE);
						authTypeText.setText(getString(
								R.string.qb_apn_create_authtype)
								.replace("-", String.valueOf(authtype + 1)));
					}
				} catch (Exception e) {
					e.printStackTrace();
					authTypeText.setVisibility(View.GONE);
				}
				// The user and password lines appear only when Apn.cfg has a non-blank value for
				// them.
				if (FormatUtils.isBlank(apnMap.get("user"))) {
					userText.setVisibility(View.GONE);
				} else {
					userText.setVisibility(View.VISIBLE);
					userText.setText(getString(R.string.qb_apn_create_user)
							+ apnMap.get("user"));
				}
				if (FormatUtils.isBlank(apnMap.get("password"))) {
					passwordText.setVisibility(View.GONE);
				} else {
					passwordText.setVisibility(View.VISIBLE);
					passwordText.setText(getString(R.string.qb_apn_create_password)
							+ apnMap.get("password"));
				}
				Set<String> keySet = apnMap.keySet();
				AndroidDeviceInfo devInfo = new AndroidDeviceInfo();
				int operatorType = ApnHelper.parseOperatorType(devInfo
						.getSubscriberId(this.context));
				// On operator type 2, any config key other than apn whose value is #777 shows the
				// marker line, and returning here keeps the activity open.
				for (String key : keySet) {
					if (!"apn".equals(key) && "#777".equals(apnMap.get(key))
							&& operatorType == 2) {
						markerText.setVisibility(View.VISIBLE);
						markerText.setText(this
								.getString(R.string.qb_apn_needMarker)
								+ "#777");
						return;
					}
				}
				// Without such a key the marker is hidden, and the return skips the finish below
				// so the user can read the values.
				markerText.setVisibility(View.GONE);
				return;
			}

			// An APN for the SIM exists here. One that already holds our settings goes to
			// ChangeApnActivity; one that differs opens EditApnActivity.
			if (ApnManager.getInstance(this.context).isApnDifferent(apn) == false) {
				Intent intent = new Intent(this.context,
						ChangeApnActivity.class);
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(this.context, EditApnActivity.class);
				this.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after a redirect or any exception; the activity stays open only when the
		// no-match branch reaches one of its returns.
		finish();
	}

}
