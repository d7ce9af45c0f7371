package com.torvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvalio.AppConstants;
import com.torvalio.R;
import com.torvalio.activity.share.ShareActivity;
import com.torvalio.activity.share.TecentShareActivity;
import com.torvalio.settings.WeiboTokenStore;
import com.torvalio.util2.ScreenshotUtil;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;

import java.io.File;

/**
 * 测速排名与分享页面
 */
public class TestSpeedShareActivity extends BaseActivity {

	Button shareButton, retryButton;
	View speedLayout, detailLayout, rankImage;
	float maxSpeed, avgSpeed;
	int beatenCount;
	// 1 排名已取得，2 获取失败
	int testState;
	long startTime;
	Handler handler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_result);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.speed_rank_title));
		Bundle bun = getIntent().getExtras();
		// Without extras, both speeds stay 0.
		if (bun != null) {
			maxSpeed = bun.getFloat("maxSpeed");
			avgSpeed = bun.getFloat("avgSpeed");
		}
		speedLayout = findViewById(R.id.speed_layout);
		detailLayout = findViewById(R.id.detail_layout);
		rankImage = findViewById(R.id.rank_image);
		shareButton = (Button) findViewById(R.id.share_button);
		retryButton = (Button) findViewById(R.id.retry_button);
		shareButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		((TextView) findViewById(R.id.rank_speed)).setText(FormatUtils.formatSpeed(maxSpeed));
		// Message 1 goes to ShareHandler. The retry button sends the same message.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first for every view.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_button: {
			// The button is made unclickable first, so a second tap cannot open another dialog.
			shareButton.setClickable(false);
			AppDetailDialog dialog = new AppDetailDialog(this, R.style.CustomDialog);
			View view = LayoutInflater.from(this).inflate(R.layout.share_shareto, null);
			ShareOptionClickListener listener = new ShareOptionClickListener(this, dialog);
			view.findViewById(R.id.btnToWeiXin).setOnClickListener(listener);
			view.findViewById(R.id.btnToSina).setOnClickListener(listener);
			view.findViewById(R.id.btnToWinXinSession).setOnClickListener(listener);
			view.findViewById(R.id.btnToTenc).setOnClickListener(listener);
			dialog.setContentView(view);
			dialog.setOnCancelListener(new ShareCancelListener(this));
			dialog.show();
			break;
		}
		case R.id.retry_button:
			handler.sendEmptyMessage(1);
			break;
		}
	}

	void updateResult(int beaten) {
		((TextView) findViewById(R.id.rank_text)).setText(getString(R.string.speed_rank_beaten, beaten));
	}

	// 截取排名图片，保存到 AppConstants.screenshotPath
	void saveViewImage(View view) {
		// Failures are only logged, so sharing goes on even if no picture was written.
		try {
			ScreenshotUtil.saveView(view);
		} catch (Exception e) {
			Logger.error("saveViewImage " + e);
		}
	}

	String buildWeiboContent() {
		return getString(R.string.speed_share_content, FormatUtils.formatSpeed(maxSpeed), beatenCount);
	}

	// 没有微信 SDK：交给系统分享，朋友圈之外附上排名截图
	void shareToWeixin(boolean textOnly) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, buildWeiboContent());
		File pic = new File(AppConstants.screenshotPath);
		// The screenshot is attached only when textOnly is false and the file exists. Otherwise
		// the share falls back to plain text.
		if (!textOnly && pic.exists()) {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic));
		} else {
			intent.setType("text/plain");
		}
		startActivity(Intent.createChooser(intent, getString(R.string.speed_share)));
	}

	void shareViaWeibo() {
		// The picture is saved before any login, so it also exists when the login listener shares.
		saveViewImage(rankImage);
		// The store is read only when no token is in memory.
		if (weiboAuth == null) {
			weiboAuth = WeiboTokenStore.loadToken(this);
		}
		if (weiboAuth != null && weiboAuth.isSessionValid()) {
			try {
				shareToWeibo(this, weiboAuth.b(), buildWeiboContent(), AppConstants.screenshotPath);
			} catch (WeiboException e) {
				e.printStackTrace();
			}
		} else {
			Weibo.authorize(this, new SpeedShareWeiboAuthListener(this));
		}
	}

	void shareToWeibo(Activity activity, String token, String content, String picPath) throws WeiboException {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("com.weibo.android.pic.uri", picPath);
		intent.putExtra("com.weibo.android.content", content);
		intent.putExtra("com.weibo.android.accesstoken", token);
		// This value tells ShareActivity which screen the post came from.
		intent.putExtra("com.weibo.android.where", "TestSpeedShareActivity");
		activity.startActivity(intent);
	}

	void shareViaTencent() {
		// The screenshot is taken first because only its path is passed on.
		saveViewImage(rankImage);
		Intent intent = new Intent(this, TecentShareActivity.class);
		intent.putExtra("com.weibo.android.pic.uri", AppConstants.screenshotPath);
		intent.putExtra("com.weibo.android.content", buildWeiboContent());
		startActivity(intent);
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}
}
