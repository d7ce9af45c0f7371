/*
 * Shows a title-less activity whose only visible content is a custom two-button dialog asking the
 * user whether to turn on the service. onCreate fetches the connection manager and then builds the
 * dialog. The confirm button, the decline button and cancelling the dialog each go to a listener
 * that receives this activity and finishes it.
 */
package com.torvalio.activity.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.api.ConnectionManager;

public class OpenProxyActivity extends Activity {

	/**
	 * The confirm listener calls open on this, so it is assigned in onCreate before the dialog
	 * appears.
	 */
	ConnectionManager proxyManager;

	private void showProxyDialog() {
		try {
			final AppDetailDialog dialog = new AppDetailDialog(
					OpenProxyActivity.this,
					R.style.qb_noTitleActivityStyle);
			LayoutInflater inflater = LayoutInflater
					.from(OpenProxyActivity.this);
			View dialogView = inflater.inflate(R.layout.toast_dialog_layout,
					null);
			Button confirmButton = (Button) dialogView.findViewById(R.id.three);
			Button cancelButton = (Button) dialogView.findViewById(R.id.four);
			TextView titleText = (TextView) dialogView.findViewById(R.id.zero);
			TextView commentText = (TextView) dialogView.findViewById(R.id.five);
			titleText.setText("开启快鸟省流量服务吗？");
			commentText
					.setText("打开后平均提升上网速度达2倍，并为手机用户的每月节省上网流量30%。");
			confirmButton.setText("开启");
			cancelButton.setText("以后再说");
			dialog.setContentView(dialogView);
			dialog.show();
			confirmButton.setOnClickListener(new OpenProxyConfirmListener(
					OpenProxyActivity.this, dialog));
			cancelButton.setOnClickListener(new OpenProxyCancelListener(
					OpenProxyActivity.this, dialog));
			dialog.setOnCancelListener(new OpenProxyDismissListener(
					OpenProxyActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 运行入口。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No content view is ever set, so the window only hosts the dialog.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		proxyManager = ConnectionManager.getInstance(this);
		showProxyDialog();
	}

}
