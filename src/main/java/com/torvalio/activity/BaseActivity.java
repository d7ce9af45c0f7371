/*
 * A shared base for the app's screens. onCreate hides the window title, records whether the
 * launching intent had the intent_from_push action, and stores the getInstance results of
 * ConnectionManager, VpnController and ProtectionManager. Subclasses call setContentView and then
 * setTitleText and setButtonsVisible, which look up tv_title, rl_left and rl_right, so the layout
 * must contain those ids. Header clicks go through onClick to the abstract onLeftButtonClick and
 * onRightButtonClick. One ProgressDialog is reused until it is dismissed or the screen pauses.
 * onResume and onPause also report to MobclickAgent.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.scan.TrafficNotifier;
import com.torvalio.settings.LastActivityStore;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.ProtectionManager;
import com.bravidor.api.VpnController;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener{
	
	public static com.weibo.sdk.android.Oauth2AccessToken weiboAuth;
	public static com.tencent.weibo.f.a_2 tencentWeibo;

	private RelativeLayout leftButton;

	private RelativeLayout rightButton;
	
	private TextView titleView;
	
	protected Context context;
	
	protected ConnectionManager appManager;
	
	protected VpnController statManager;
	
	protected ProtectionManager configManager;
	
	/**
	 * Null until first shown, and reset to null after a dismiss or a pause, so the next show
	 * builds a fresh dialog.
	 */
	private ProgressDialog pd = null;
	
	
	protected boolean openedFromPush = false;
	/**
	 * An existing pd is reused, with only its message and cancelability changed. The activity
	 * argument is used only when a new dialog is created.
	 */
	public void showProgressDialog(Activity activity, String message,boolean cancelable) {
		if (pd == null) {
			pd = new ProgressDialog(activity);
		}
		pd.setMessage(message);
		pd.setCancelable(cancelable);
		pd.show();
	}
	protected abstract void onLeftButtonClick();

	protected void setTitleText(String title){
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
	}
	protected void setButtonsVisible(boolean leftVisible,
			boolean rightVisible) {
		leftButton = (RelativeLayout) findViewById(R.id.rl_left);
		rightButton = (RelativeLayout) findViewById(R.id.rl_right);
		if (leftVisible){
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(this);
		}else{
			leftButton.setVisibility(View.GONE);
		}
		if (rightVisible){
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		}else{
			rightButton.setVisibility(View.GONE);
		}
		
	}
	
	protected abstract void onRightButtonClick();
	
	protected void showEmptyView(){
		findViewById(R.id.loadingFailedWarningView).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only a dialog that is showing is dismissed and dropped. One that was created but is hidden
	 * stays in pd.
	 */
	public void dismissProgressDialog() {
		if (pd != null&&pd.isShowing()) {
			pd.dismiss();
			pd = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_left:
			onLeftButtonClick();
			break;
		case R.id.rl_right:
			onRightButtonClick();
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which subclasses call after super.onCreate
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		Intent i = getIntent();
		// Without an action, openedFromPush stays false.
		if (i!=null && i.getAction()!=null){
			if (i.getAction().equals("intent_from_push")){
				openedFromPush= true;
			}
		}
		appManager = ConnectionManager.getInstance(context);
		statManager = VpnController.getInstance(context);
		configManager = ProtectionManager.getInstance(context);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}



	@Override
	protected void onPause() {
		super.onPause();
		try {
		dismissProgressDialog();
		// Clears pd even if it was not showing, so the resumed screen gets a new dialog.
		pd = null;
		MobclickAgent.onPause(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Failures here are printed and swallowed, so they do not abort onResume after
		// super.onResume.
		try {
		// Stores this screen's class name as the last activity before sending the traffic change
		// broadcast.
		LastActivityStore.setLastActivity(this, this.getClass().getName());
		new TrafficNotifier(this).sendTrafficChangeBroadcast();
		
		MobclickAgent.onResume(this);
		
		}catch (Exception e){
			e.printStackTrace();
		}
		
	}




	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}



	

}
