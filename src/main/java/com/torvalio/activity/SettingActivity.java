/*
 * Settings screen that shows and flips the proxy service, traffic intercept, ad blocking and
 * floating-window toggles, and links to sub-settings screens. onResume reloads intercept, zip and
 * adblock state from appManager and the float flag from preferences, then repaints the toggles
 * through onVpnStatusChanged and styleToggle. onClick flips a field, repaints its toggle and
 * writes the new value back. Compression level results come back from ZipSettingActivity through
 * onActivityResult with request code 20. onPause starts or closes the floating window based on
 * floatOn and the network type.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.service.FloatWindowService;
import com.torvalio.util2.IntentHelper;
import com.bravidor.core.device.AppInfo;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PrefsStore;
import com.umeng.a.e;

public class SettingActivity extends ProxyActivity{
	private LinearLayout helpRow;
	private LinearLayout accountRow;
	private LinearLayout	serviceRow;
	private LinearLayout serviceDetailRow;
	private LinearLayout	floatRow;
	private LinearLayout				interceptRow;
	private LinearLayout	adblockRow;
	private LinearLayout	zipRow;
	private LinearLayout switchRow;
	private LinearLayout shareRow;
	private Button 		closeButton;
	private Button  	serviceButton;
	private Button		floatButton;
	private boolean floatOn;
	private Button		interceptButton;
	private Button		adblockButton;
	private TextView	zipLevelText;

	private LinearLayout noticeRow;

	
	/**
	 * These mirror appManager between resumes; onResume overwrites them, so the initial values
	 * here only matter before the first resume.
	 */
	private boolean adblockOn=false;
	private boolean interceptOn=false;
	/**
	 * Expected to be 1, 2 or 3, one per label; any other value leaves the label text unchanged.
	 */
	private int zipLevel = 2;
	private String appSwitch = "1";

    
	@Override
	public void onNetworkChanged(){
		
	}
	@Override
	protected void onLeftButtonClick() {
		// When opened from a push message and the config asks for it, the main screen is started
		// before finishing; the flag is cleared so this happens only once.
		if(openedFromPush && AppConfig.showMainOnExit){
			IntentHelper.startMainActivity(this);
			openedFromPush = false;
		}
		finish();
	}


	@Override
	protected void onRightButtonClick() {

	}
    
	@Override
	protected void onUserCancelled() {
	}
	/**
	 * Paints a two-state toggle: on uses the on drawable, left-aligned text and left padding, and
	 * off mirrors this to the right. The tag records the shown state as "opened" or "unopen".
	 */
	private void styleToggle(Button toggleButton,boolean enable,String text){
		if(enable){
			toggleButton.setBackgroundResource(R.drawable.btn_radio_on_holo_light);
			toggleButton.setText(text);
			toggleButton.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			toggleButton.setTag("opened");
			toggleButton.setPadding((int)getResources().getDimension(R.dimen.five_px), 0, 0, 0);
		}else{
			toggleButton.setBackgroundResource(R.drawable.btn_radio_off_holo_light);
			toggleButton.setText(text);
			toggleButton.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			toggleButton.setTag("unopen");
			toggleButton.setPadding(0, 0, (int)getResources().getDimension(R.dimen.five_px), 0);
		}
	}
	
	@Override
	protected void onVpnStatusChanged(boolean open) {

		// The service toggle follows the open argument, while intercept and adblock use the
		// fields, so callers must refresh those fields first, as onResume does.
		styleToggle(serviceButton, open, getString(open?R.string.opened:R.string.unopen));
		styleToggle(interceptButton, interceptOn, getString(interceptOn?R.string.opened:R.string.unopen));
		styleToggle(adblockButton, adblockOn, getString(adblockOn?R.string.opened:R.string.unopen));
		if(open){
			serviceDetailRow.setVisibility(View.VISIBLE);
		}else{
			serviceDetailRow.setVisibility(View.GONE);
		}
		// The intercept detail row is visible only while intercept is on, the same rule the
		// intercept branch of onClick applies.
		if(interceptOn){
			interceptRow.setVisibility(View.VISIBLE);
		}else{
			interceptRow.setVisibility(View.GONE);
		}
	}

    
    private void bindViews() {
    	serviceButton = (Button)findViewById(R.id.btn_vpn_toggle);
    	serviceButton.setOnClickListener(this);
		findViewById(R.id.service_row).setOnClickListener(this);
		serviceRow = (LinearLayout)findViewById(R.id.service_row);
		serviceDetailRow = (LinearLayout)findViewById(R.id.layout_service_detail);
		floatRow = (LinearLayout)findViewById(R.id.float_row);
		interceptRow = (LinearLayout)findViewById(R.id.intercept_row);
		adblockRow = (LinearLayout)findViewById(R.id.adblock_row);
		zipRow = (LinearLayout)findViewById(R.id.zip_row);
		switchRow = (LinearLayout)findViewById(R.id.switch_row);
		helpRow = (LinearLayout)findViewById(R.id.help_row);
		accountRow = (LinearLayout)findViewById(R.id.account_row);
		noticeRow = (LinearLayout)findViewById(R.id.notice_row);
		// Looks up the same id as serviceButton, so both fields hold one view and its click
		// listener is set to this activity twice.
		closeButton = (Button) findViewById(R.id.btn_vpn_toggle);
		zipLevelText = (TextView)findViewById(R.id.zip_state);
		interceptButton = (Button)findViewById(R.id.intercept_btn);
		adblockButton = (Button)findViewById(R.id.adblock_btn);
		
		serviceRow.setOnClickListener(this);
		floatRow.setOnClickListener(this);
		interceptRow.setOnClickListener(this);
		adblockRow.setOnClickListener(this);
		zipRow.setOnClickListener(this);
		switchRow.setOnClickListener(this);
		helpRow.setOnClickListener(this);
		accountRow.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		interceptButton.setOnClickListener(this);
		adblockButton.setOnClickListener(this);
		noticeRow.setOnClickListener(this);
		shareRow = (LinearLayout)findViewById(R.id.share_row);
		shareRow.setOnClickListener(this);
		floatButton = (Button)findViewById(R.id.btn_window_toggle);
		floatButton.setOnClickListener(this);
		
	}
	
    private void openTrafficSettings() {
    	Intent popupIntent = new Intent();
    	popupIntent.setClass(context, TrafficMonitorSetting.class);
		startActivity(popupIntent);	
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the request-20 launch from the intercept_row or zip_state click; a cancel
		// or any other request falls straight through to the superclass. The level is stored in
		// the field here and is not written to appManager in this method.
		if (requestCode==20 && resultCode == Activity.RESULT_OK) {
			zipLevel = data.getExtras().getInt("zip_state");
			Log.e("zipLevelset", zipLevel+"");
			switch (zipLevel) {
			case 1:
				zipLevelText.setText(R.string.quickspeed);
				break;
			case 2:
				zipLevelText.setText(R.string.speedit);
				break;
			case 3:
				zipLevelText.setText(R.string.speedfirst);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	SettingActivity activityContext;
	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Cases are paired so that two ids share each branch, and this pairing decides what every
		// row does: for example, share_row flips the floating window and intercept_row opens the
		// compression screen.
		switch (v.getId()) {
		case R.id.btn_vpn_toggle:
		case R.id.service_row:
			// Stopping requires confirmation through CloseSettingListener, while cancel and back
			// go to the other listeners. show() returns before any choice is made and vpnRunning
			// is unchanged, so the second check below does not also fire.
			if (vpnRunning) {
				new AlertDialog.Builder(this)
						.setCancelable(false)
						.setTitle("友情提示")
						.setMessage(
								"停止后您将无法享用上网加速以及节省流量等服务，已经完成的系统优化也将取消。")
						.setPositiveButton("停止服务", new CloseSettingListener(this))
						.setNegativeButton("取消", new CancelClickListener(this))
						.setOnCancelListener(new NoOpCancelListener(this)).show();
			}
			if (!vpnRunning) {
				checkAndStart();
			}
			break;
		case R.id.share_row:
		case R.id.btn_window_toggle:
			// Flips the float flag and saves it; the window itself is started or closed only in
			// onPause.
			floatOn = floatOn?false:true;
			styleToggle(floatButton, floatOn, getString(floatOn?R.string.opened:R.string.unopen));
	    	PrefsStore.putBoolean(activityContext, "appconfig", "floatwindowStatus", floatOn);
			break;
		case R.id.float_row:
		case R.id.intercept_btn:
			// Flips intercept, shows or hides its detail row, and writes the new state to
			// appManager.
			interceptOn=interceptOn?false:true;
			if(interceptOn){
				interceptRow.setVisibility(View.VISIBLE);
			}else{
				interceptRow.setVisibility(View.GONE);
			}
			styleToggle(interceptButton, interceptOn, getString(interceptOn?R.string.opened:R.string.unopen));
			appManager.setInterceptEnabled(interceptOn);
			break;
		case R.id.intercept_row:
		case R.id.zip_state:
			Intent intent = new Intent(activityContext, ZipSettingActivity.class);
			startActivityForResult(intent, 20);

			break;
		case R.id.adblock_row:
		case R.id.adblock_btn:
			// Flips adblock and writes it to appManager, where the next onResume reads it back.
			adblockOn =adblockOn?false:true;
			styleToggle(adblockButton, adblockOn, getString(adblockOn?R.string.opened:R.string.unopen));
			appManager.setAdblockEnabled(adblockOn);
			break;
		case R.id.zip_row:
			openTrafficSettings();
			break;
		case R.id.help_row:
			
			startActivity(new Intent(activityContext, HelpActivity.class));
			break;
		case R.id.account_row:
			
			startActivity(new Intent(activityContext,ManageAccoundActivity.class));
			break;

		case R.id.notice_row:
			
			startActivity(new Intent(activityContext, NoticeActivity.class));
			break;
		case R.id.switch_row:

			// Passes false twice, then updateListener, a new SettingProgressListener and
			// activityContext to the library calls, in this order.
			com.umeng.common.Log.a=true;
			com.umeng.a.b.a(false);
			com.umeng.a.b.b(false);
			com.umeng.a.b.a(updateListener);
	    	com.umeng.a.b.a(new SettingProgressListener(this));
			com.umeng.a.b.a(activityContext);
			break;
		default:
			break;
		}

	}
	/**
	 * Built at construction with this activity and handed to the library in the switch_row branch.
	 */
	e updateListener = new UpdateResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_even);
		this.setButtonsVisible(true, false);
        setTitleText(getString(R.string.more));
        // activityContext is set before bindViews and before any click can use it, so the clicks
        // and prefs calls need this order.
        activityContext= this;
        bindViews();
        // appSwitch is read here and again in onResume; this class only stores it.
        appSwitch = com.umeng.analytics.MobclickAgent.b(this,"app_switch");
	}
	

	@Override
	protected void onPause() {
		// The floating window runs only when it is enabled and the network type is not "wifi"; in
		// every other case a broadcast asks it to close. Either way, leaving this screen applies
		// the latest floatOn.
		if(floatOn&&!NetworkUtils.getNetworkType(activityContext).equals("wifi")){
			startService(new Intent(this, FloatWindowService.class));
		}else{
			sendBroadcast(new Intent("com.torvalio.receiver.close_float_window"));
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// State is reloaded on every resume, so changes made while this screen was in the
		// background are shown.
		interceptOn = appManager.isInterceptEnabled();
		zipLevel= appManager.getZipLevel();
		adblockOn = appManager.isAdblockEnabled();
		switch (zipLevel) {
		case 1:
			zipLevelText.setText(R.string.quickspeed);
			break;
		case 2:
			zipLevelText.setText(R.string.speedit);
			break;
		case 3:
			zipLevelText.setText(R.string.speedfirst);
			break;
		default:
			break;
		}
		Log.e("zipLevel", zipLevel+"");
		Log.e("adblockStatus", String.valueOf(adblockOn));
		// Repaints the service, intercept and adblock toggles from the fields just loaded.
		onVpnStatusChanged(vpnRunning);
		appSwitch = com.umeng.analytics.MobclickAgent.b(this,"app_switch");
		String channel = new AppInfo().getChannel(context);
		// One distribution channel value hides the switch row.
		if(channel.equals("Samsung")){
			switchRow.setVisibility(View.GONE);
		}
		// Defaults to on when never saved, so a first visit shows the floating window enabled.
		floatOn = PrefsStore.getBoolean(activityContext, "appconfig", "floatwindowStatus", true);
		styleToggle(floatButton, floatOn, getString(floatOn?R.string.opened:R.string.unopen));
	}

	

	
}
