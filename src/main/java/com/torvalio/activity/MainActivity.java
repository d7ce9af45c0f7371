package com.torvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.util2.UmengSetup;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.RootShell;
import com.umeng.fb.UMFeedbackService;

/**
 * 首页：节省流量、加速开关、流量监控/捉虫/应用流量三块摘要及各功能入口
 */
public class MainActivity extends ProxyActivity {

	boolean exitPending;
	ImageView savedImage;
	TextView trafficText;
	String trafficValue;
	MenuItem mode = MenuItem.TrafficMonitor;
	long savedTraffic;
	long usedTraffic;
	int dayGap;
	int appCount;
	int pestCount;
	Handler uiHandler = new MainUiHandler(this);
	boolean menuShown;
	Context appContext;
	private PopupWindow morePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_index);
		appContext = getApplicationContext();
		UmengSetup.initUmengServices(this);
		UMFeedbackService.a(new FeedbackCallback(this));
		com.umeng.a.b.a(new UmengEventListener(this));
		com.umeng.a.b.a(this);
		setTitleText(getString(R.string.index_title));
		setButtonsVisible(false, true);
		savedImage = (ImageView) findViewById(R.id.index_status_btn);
		trafficText = (TextView) findViewById(R.id.index_save_data);
		// Every entry goes to this activity's onClick, which tells them apart by view id.
		int[] entries = { R.id.index_status_btn, R.id.index_stauts_view, R.id.fuc1, R.id.fuc2, R.id.fuc3, R.id.fuc4 };
		for (int id : entries) {
			findViewById(id).setOnClickListener(this);
		}
		// The summaries and cache scan load in the background here and again in onRestart.
		statManager.loadTraffic(new TotalSizeCallback(this));
		new CacheScanThread(this).start();
		new InitWaitThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The VPN may have started or stopped while the screen was hidden, so the switch image is
		// redrawn from vpnRunning.
		onVpnStatusChanged(vpnRunning);
	}

	/**
	 * 回到首页：各块摘要回到初始状态，重新读取并展示
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		int[] shown = { R.id.traffic_monitor_layout, R.id.ready_request_layout, R.id.catch_pest_entry,
				R.id.pest_request_layout, R.id.app_manager_entry };
		int[] hidden = { R.id.set_percent_traffic, R.id.set_user_premise_traffic, R.id.exterminate_layout,
				R.id.ready_exterminate, R.id.app_summary_layout };
		// shown[i] and hidden[i] are paired by index. The arrays must stay the same length, or the
		// loop throws or leaves views unhidden.
		for (int i = 0; i < shown.length; i++) {
			findViewById(shown[i]).setVisibility(View.VISIBLE);
			findViewById(hidden[i]).setVisibility(View.GONE);
		}
		statManager.loadTraffic(new TotalSizeCallback(this));
		new CacheScanThread(this).start();
		refreshSummary();
	}

	/**
	 * 套餐总量、距上次捉虫的天数，然后查询累计节省的流量
	 */
	void refreshSummary() {
		// Saved bytes count as 0 while statManager is not active.
		savedTraffic = statManager.isActive() ? statManager.getTotalBytes() : 0;
		String date = PrefsStore.getString(appContext, "adblock", "catchpestDate");
		// A blank stored date gives a gap of 0.
		dayGap = FormatUtils.isBlank(date) ? 0 : DateUtils.daysSince(date) - 1;
		// The summaries always restart from the first MenuItem.
		mode = MenuItem.TrafficMonitor;
		// "*" asks for the all-time total rather than one month.
		appManager.querySavedTraffic("*", new TrafficTotalCallback(this));
	}

	void updateTraffic(long total) {
		new ByteCountAnimThread(this, total).start();
	}

	/**
	 * 隐藏 hideId，滑入 showId；next 为 true 时接着展示下一块摘要
	 */
	void slideLayouts(int hideId, int showId, boolean next) {
		View hide = findViewById(hideId);
		View show = findViewById(showId);
		hide.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
		hide.setVisibility(View.GONE);
		show.setVisibility(View.VISIBLE);
		show.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		// mode only advances up to the last MenuItem, so the chain stops there. Each step posts
		// message 5 to uiHandler after 500 ms.
		if (next && mode.ordinal() < MenuItem.values().length - 1) {
			mode = MenuItem.values()[mode.ordinal() + 1];
			uiHandler.sendEmptyMessageDelayed(5, 500);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_status_btn:
			if (vpnRunning) {
				close();
			} else {
				checkAndStart();
			}
			break;
		case R.id.index_stauts_view:
			open("SavedTrafficActivity");
			break;
		case R.id.fuc1:
			open("TrafficMonitorActivity");
			break;
		case R.id.fuc2:
			open("ScanAppActivity");
			break;
		case R.id.fuc3:
			// Without root, the guide is opened on top of the unrooted traffic screen.
			open(RootShell.getInstance(this).isRoot() ? "AppTrafficManagerActivity" : "TrafficManagerUnrootActivity");
			if (!RootShell.getInstance(this).isRoot()) {
				open("RootGuidingActivity");
			}
			break;
		case R.id.fuc4:
			open("TestSpeedActivity");
			break;
		case R.id.more_feedback:
			morePopup.dismiss();
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;
		case R.id.more_setting:
			morePopup.dismiss();
			open("SettingActivity");
			break;
		case R.id.more_recommend:
			morePopup.dismiss();
			open("AliyunAdActivity");
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * 按类名打开本包中的界面
	 */
	private void open(String activityName) {
		// The name must be a class in com.torvalio.activity, or startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent().setClassName(this, "com.torvalio.activity." + activityName));
	}

	@Override
	protected void onLeftButtonClick() {
	}

	/**
	 * “更多”菜单：反馈、设置、推荐
	 */
	@Override
	protected void onRightButtonClick() {
		// menuShown is only set below, so a tap while it is true just dismisses the popup.
		if (menuShown) {
			morePopup.dismiss();
			return;
		}
		View menu = getLayoutInflater().inflate(R.layout.more_pop_list, null);
		menu.findViewById(R.id.more_feedback).setOnClickListener(this);
		menu.findViewById(R.id.more_setting).setOnClickListener(this);
		menu.findViewById(R.id.more_recommend).setOnClickListener(this);
		// The popup is focusable, so it takes touches and the back key while shown.
		morePopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		morePopup.setOnDismissListener(new PopupDismissListener(this));
		morePopup.showAsDropDown(findViewById(R.id.rl_right));
		menuShown = true;
	}

	/**
	 * 两秒内按两次返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				finish();
			} else {
				// Back is always consumed. The first press only arms exitPending and posts message
				// 1 to uiHandler after 2000 ms.
				exitPending = true;
				Toast.makeText(this, R.string.exit_tips, Toast.LENGTH_SHORT).show();
				uiHandler.sendEmptyMessageDelayed(1, 2000);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onVpnStatusChanged(boolean running) {
		savedImage.setImageResource(running ? R.drawable.keytap_ok : R.drawable.index_proxy_status_off_btn);
		((TextView) findViewById(R.id.index_proxy_status))
				.setText(running ? R.string.index_proxy_status_on : R.string.index_proxy_status_off);
	}

	@Override
	protected void onUserCancelled() {
	}

	@Override
	public void onNetworkChanged() {
		// The state is read again from appManager before redrawing, instead of keeping the old
		// flag.
		vpnRunning = appManager.isConnected();
		onVpnStatusChanged(vpnRunning);
	}
}
