/*
 * Shows how the system's matching APN for the current SIM differs from the values the app expects,
 * and lets the user open that APN in the system editor. onResume redirects to CreateApnActivity
 * when no APN matches the MCC/MNC, and to ChangeApnActivity when the APN already holds the
 * expected values. Otherwise showApnDetails lists each expected value from Apn.cfg and the stored
 * host and port, colored by whether the APN's field agrees. The apnChecker set in onCreate serves
 * both the redirect test and the comparisons.
 */
package com.torvalio.activity.openbyuser;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class EditApnActivity extends BaseActivity {

	private Button editButton;
	private TextView statusText;
	private TextView apnText;
	private TextView hostText;
	private TextView portText;
	private TextView authTypeText;
	private TextView userText;
	private TextView passwordText;
	private TextView markerText;

	/**
	 * Set in onCreate, which Android runs before onResume, so the resume logic and showApnDetails
	 * can both use it.
	 */
	private ApnManager apnChecker;

	/**
	 * Same custom toast as on the create screen: long duration, centered, dark grey background,
	 * with title and comment lines.
	 */
	private void showToast(Context context, String title, String comment) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.qb_classic_toast, null);
		LinearLayout root = (LinearLayout) layout
				.findViewById(R.id.toast_layout_root);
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
	 * Dark grey text marks a field that agrees with the system APN, and red marks one the user
	 * must change.
	 */
	private void setValueColor(TextView valueView, boolean isValueCorrect) {
		if (isValueCorrect) {
			valueView.setTextColor(0xFF333333);
		} else {
			valueView.setTextColor(0xFFFF0000);
		}
	}

	/**
	 * Each expected value is displayed, then its view is colored by comparing it with the same
	 * field of the given APN through isSameOrBothEmpty.
	 */
	private void showApnDetails(Apn apn) {
		try {
			HashMap<String, String> apnMap = PropertiesStore.loadProperties(
					"Apn.cfg", this.context);

			String host = PrefsStore.getString(this.context,
					"qb_user", "host");
			String port = PrefsStore.getString(this.context,
					"qb_user", "port");

			statusText.setText(R.string.qb_apn_create_status_hasNotApnHint);
			apnText.setText(getString(R.string.qb_apn_create_apn)
					+ apnMap.get("apn"));
			setValueColor(
					apnText,
					apnChecker.isSameOrBothEmpty(apn.getApn(), apnMap
							.get("apn")));

			hostText.setText(getString(R.string.qb_apn_create_host)
					+ host);
			setValueColor(hostText,
					apnChecker.isSameOrBothEmpty(apn.getHost(), host));

			portText.setText(getString(R.string.qb_apn_create_port)
					+ port);
			setValueColor(portText,
					apnChecker.isSameOrBothEmpty(apn.getPort(), port));

			try {
				// The label shows authtype plus one, while the comparison uses the raw number;
				// e.g. config 1 is shown as 2 and matched against the APN's "1". A negative value
				// hides the line, and a parse failure is only logged.
				int authtype = Integer.parseInt(apnMap.get("authtype"));
				if (authtype < 0) {
					authTypeText.setVisibility(View.GONE);
				} else {
					authTypeText.setVisibility(View.VISIBLE);
					authTypeText.setText(getString(
							R.string.qb_apn_create_authtype).replace("-",
							String.valueOf(authtype + 1)));
					setValueColor(
							authTypeText,
							apnChecker.isSameOrBothEmpty(apn.getAuthtype(),
									String.valueOf(authtype)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// User and password are listed and compared only when Apn.cfg gives a non-blank value;
			// otherwise the line is hidden.
			if (FormatUtils.isBlank(apnMap.get("user"))) {
				userText.setVisibility(View.GONE);
			} else {
				userText.setText(getString(R.string.qb_apn_create_user)
						+ apnMap.get("user"));
				setValueColor(
						userText,
						apnChecker.isSameOrBothEmpty(apn.getUsername(),
								apnMap.get("user")));
			}

			if (FormatUtils.isBlank(apnMap.get("password"))) {
				passwordText.setVisibility(View.GONE);
			} else {
				passwordText.setText(getString(R.string.qb_apn_create_password)
						+ apnMap.get("password"));
				setValueColor(
						passwordText,
						apnChecker.isSameOrBothEmpty(apn.getPassword(),
								apnMap.get("password")));
			}

			Set<String> keySet = apnMap.keySet();
			AndroidDeviceInfo devInfo = new AndroidDeviceInfo();
			int operatorType = ApnHelper.parseOperatorType(devInfo
					.getSubscriberId(this.context));
			// On operator type 2, the first config key other than apn that holds #777 names a
			// carriers column. The APN's row is read by id, and the marker is red unless that
			// column also holds #777.
			for (String key : keySet) {
				if (!"apn".equals(key) && "#777".equals(apnMap.get(key))
						&& operatorType == 2) {
					// 读取系统中该接入点对应字段的值，检查是否已设置标记
					Uri uri = Uri.parse("content://telephony/carriers/");
					Cursor cursor = getContentResolver().query(uri, null,
							" _id = ? ",
							new String[] { String.valueOf(apn.getId()) },
							null);
					try {
						// If no row is found, the marker text and color are left as they were.
						if (cursor != null && cursor.moveToFirst()) {
							String value = cursor.getString(cursor
									.getColumnIndex(key));
							markerText.setText(this
									.getString(R.string.qb_apn_needMarker)
									+ "#777");
							setValueColor(markerText, "#777".equals(value));
						}
					} finally {
						if (cursor != null)
							cursor.close();
					}
					// Returning skips the line below that hides the marker.
					return;
				}
			}
			markerText.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定控件和监听器
	 */
	private void bindViews() {
		editButton = (Button) findViewById(R.id.apn_edit);
		statusText = (TextView) findViewById(R.id.apn_create_status);
		apnText = (TextView) findViewById(R.id.apn_create_apn);
		hostText = (TextView) findViewById(R.id.apn_create_host);
		portText = (TextView) findViewById(R.id.apn_create_port);
		authTypeText = (TextView) findViewById(R.id.apn_create_authtype);
		userText = (TextView) findViewById(R.id.apn_create_user);
		passwordText = (TextView) findViewById(R.id.apn_create_password);
		markerText = (TextView) findViewById(R.id.apn_create_marker);
		editButton.setOnClickListener(this);
	}

	/**
	 * 左侧按钮点击监听器
	 */
	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}

	/**
	 * 右侧按钮监听器，这里没有使用
	 */
	@Override
	protected void onRightButtonClick() {

	}

	/**
	 * 元素点击方法
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.apn_edit: {
			try {
				// The APN is looked up again at click time, and if none matches the click does
				// nothing.
				Apn apn = ApnHelper.findMatchingApn(this.context);
				if (apn != null) {
					long apnId = apn.getId();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_EDIT);
					intent.setData(ContentUris.withAppendedId(
							Uri.parse("content://telephony/carriers"), apnId));
					this.startActivity(intent);
					showToast(this.context,
							this.getString(R.string.qb_apn_successToast),
							this.getString(R.string.qb_apn_successToastComment));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If the editor cannot be started, the APN settings list opens instead with the
				// workaround toast texts; a second failure is only logged.
				try {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Settings.ACTION_APN_SETTINGS);
					this.startActivity(intent);
					showToast(
							getApplicationContext(),
							this.getString(R.string.qb_apn_failToastWorkaround),
							this.getString(R.string.qb_apn_successToastCommentWorkaround));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			break;
		}
		}
	}

	/**
	 * 运行入口。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apn_edit);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.qb_activity_apn_edit));
		apnChecker = ApnManager.getInstance(context);
		bindViews();
	}

	/**
	 * 恢复方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// These checks run on every resume, so returning from the system editor re-evaluates
			// the APN and may redirect.
			Apn apn = ApnHelper.findMatchingApn(this.context);
			String mccmnc = ApnHelper.getMccMnc(this.context);
			// A missing APN, or one whose numeric differs from the MCC/MNC, goes to
			// CreateApnActivity. An APN that already holds our settings goes to ChangeApnActivity.
			// Only one that differs gets its details shown here.
			if (apn == null || FormatUtils.isBlank(apn.getNumeric())
					|| !apn.getNumeric().equals(mccmnc)) {
				Intent intent = new Intent(this.context,
						CreateApnActivity.class);
				this.startActivity(intent);
				finish();
				return;
			}
			if (apnChecker.isApnDifferent(apn) == false) {
				Intent intent = new Intent(this.context,
						ChangeApnActivity.class);
				this.startActivity(intent);
				finish();
				return;
			}
			showApnDetails(apn);
		} catch (Exception e) {
			// Any exception in these checks is only logged, and the screen stays as it was.
			e.printStackTrace();
		}
	}

}
