/*
 * Scans installed apps for ad pests and lists them, with a one-time guide on the first visit.
 * bindViews builds the shared apps list and its adapter, then either shows the guide or calls
 * startScan, which launches an AppScanThread. addResults appends scan hits and reports the running
 * total to scanHandler as message 4. onVpnStatusChanged refreshes the adapter and the pest count
 * when the proxy state changes. A package receiver registered in onCreate is unregistered in
 * onDestroy, where the scan thread is also interrupted.
 */
package com.torvalio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.torvalio.R;
import com.torvalio.appmanage.BlockListAdapter;
import com.torvalio.model.PestApp;
import com.torvalio.scan.ScannerClient;
import com.torvalio.view.AlertDialogBuilder;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;

/**
 * Screen that scans installed apps for ad pests and lists them; results arrive through scanHandler
 * from a background AppScanThread.
 */
public class ScanAppActivity extends ProxyActivity {
    private Animation fadeAnimation;
    private ListView appList;
    BlockListAdapter appAdapter;
    /**
     * Created once in bindViews before the adapter is built from it; addResults appends to it and
     * onVpnStatusChanged counts it.
     */
    List apps;
	ProgressBar progressBar;
    /**
     * Subtracted from apps.size() to get the shown pest count; this class only reads it.
     */
    int skipCount;
    LinearLayout scanLayout;
    private LinearLayout guideLayout;
    LinearLayout resultLayout;
    LinearLayout emptyLayout;
	TextView statusText;
	TextView scanTip;
	
	private Thread scanThread;
	
	private PackageChangeReceiver packageReceiver;

	
	/**
	 * Built with this activity so work off the UI thread can post updates: message 4 (results
	 * added, arg1 = total) is sent from addResults and message 7 (nothing left to show) from
	 * onVpnStatusChanged.
	 */
	Handler  scanHandler=new ScanAppHandler(this);
	
	/**
	 * Opens the install dialog only when the app has a non-blank target APK URL; otherwise the
	 * call does nothing. The icon is loaded from the installed package, and if that lookup fails
	 * the dialog still shows, just without an icon. The click listeners are attached after show
	 * and both receive the dialog.
	 */
	void showAppDetail(final PestApp app) {
		if(!FormatUtils.isBlank(app.getTargetApkUrl())) {
			AppDetailDialog	appDetailDialog = new AppDetailDialog(this,R.style.CustomDialog);
			LayoutInflater inflater =LayoutInflater.from(this);
			View contentView = inflater.inflate(R.layout.app_detail, null);
			
			Button install = (Button)contentView.findViewById(R.id.btn_detail_install);
			Button cancel = (Button)contentView.findViewById(R.id.btn_detail_cancel);
			TextView tv_detail_size = (TextView)contentView.findViewById(R.id.tv_detail_size);
			TextView tv_detail_name = (TextView)contentView.findViewById(R.id.tv_detail_name);
			ImageView iv_detail_icon = (ImageView)contentView.findViewById(R.id.iv_detail_icon);
			tv_detail_size.setText("体积："+app.getTargetApkSize());
			tv_detail_name.setText(app.getName());
			
			try {
				iv_detail_icon.setImageDrawable(getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.loadIcon(getPackageManager()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			appDetailDialog.setContentView(contentView);
			appDetailDialog.show();
			install.setOnClickListener(new AppDetailClickListener(this, appDetailDialog, app));
			cancel.setOnClickListener(new AppDetailCancelClickListener(this, appDetailDialog));
		}
	}
	
	/**
	 * Scans the candidates with a fresh ScannerClient, appends the hits to apps and posts message
	 * 4 with arg1 set to the new total, not the batch size: batches of 2 and then 3 hits give arg1
	 * 2, then 5. Any exception is printed and no message is sent for that batch.
	 */
	void addResults(List targetApps) {
		try {
			ScannerClient scannerClient = new ScannerClient(this.getApplicationContext());
			List appsubList = scannerClient.scan(targetApps);
			apps.addAll(appsubList);
			Message message = new Message();
			message.what = 4;
			message.arg1 = apps.size();
			scanHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    private void bindViews() {
    	scanTip = (TextView)findViewById(R.id.tv_scan_tip);
    	fadeAnimation = new AlphaAnimation(0, 1);
    	fadeAnimation.setDuration(1500);
    	guideLayout = (LinearLayout) findViewById(R.id.guide_layout);
    	scanLayout = (LinearLayout) findViewById(R.id.scan_layout);
    	resultLayout = (LinearLayout) findViewById(R.id.container);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_result);
    	progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		statusText = (TextView) findViewById(R.id.tv_scan_status);
		appList = (ListView) findViewById(R.id.lv_blocklist_container);
		// Must exist before the adapter below is built from it.
		apps = new ArrayList();
		// Rows start in intercepted mode only when the proxy is connected, adblock is on and the
		// first_adblock flag is set; if any one is missing the value is false.
		boolean adblockEnable=appManager.isConnected() && appManager.isAdblockEnabled();
		if (!PrefsStore.getFlag(this, "Proxy", "first_adblock")) {
			adblockEnable=false;
		}
		appAdapter = new BlockListAdapter(this, apps, adblockEnable, new ScanAppListener(this));
		appList.setAdapter(appAdapter);
    	// The guide shows only on the first visit, and its flag is cleared at once, so later
    	// visits go straight to scanning. While the guide is up, no scan starts until catchPest.
    	if(PrefsStore.getBoolean(context, "adblock", "isShowGuide", true)){
    		guideLayout.setVisibility(View.VISIBLE);
    		scanLayout.setVisibility(View.GONE);
    		PrefsStore.putBoolean(context, "adblock", "isShowGuide", false);
    	}else{
    		startScan();
    	}
	}
    
    /**
     * Resets the progress bar, then copies the intercept preference and the current proxy and
     * adblock state into a new AppScanThread. The thread is kept so onDestroy can interrupt it,
     * and each call starts another one.
     */
    private void startScan() {
    	progressBar.setProgress(0);
		boolean isShowIntercepted = PrefsStore.getBoolean(context, "adblock", "isShowIntercepted", true);
		boolean adblockEnable=appManager.isAdblockEnabled();
		boolean vpnEnable=appManager.isConnected();
		scanThread= new AppScanThread(ScanAppActivity.this,vpnEnable,adblockEnable,isShowIntercepted);
		scanThread.start();
    }
    
	@Override
	protected void onLeftButtonClick() {
		finish();
	}


	@Override
	protected void onRightButtonClick() {

	}
    public void back(View view){
    	finish();
    }
    /**
     * Guide button handler: swaps the guide for the scan view and starts the first scan.
     */
    public void catchPest(View view){
    	guideLayout.setVisibility(View.GONE);
		scanLayout.setVisibility(View.VISIBLE);
    	startScan();
    }
    
	@Override
	protected void onUserCancelled() {
	}

	@Override
	protected void onVpnStatusChanged(boolean open) {
		// Intercepted mode follows the live state here, without the first_adblock check used at
		// startup.
		appAdapter.setShowIntercepted(appManager.isConnected() && appManager.isAdblockEnabled());
		appAdapter.notifyDataSetChanged();
		TextView pestTv = (TextView)findViewById(R.id.tv_arrive_count);
		// The shown count is apps minus skipped, floored at zero: 3 apps with skipCount 5 shows 0.
		int pest = apps.size()-skipCount;
		pest = pest>0 ? pest:0;
    	pestTv.setText(String.valueOf(pest));
		// With nothing left to show, message 7 is queued to arrive 2 seconds later.
		if(apps.size()<=skipCount){
			scanHandler.sendEmptyMessageDelayed(7, 2000);
		}
	}

	@Override
	public void onNetworkChanged(){
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_apps);
		this.setButtonsVisible(true, false);
        setTitleText(getString(R.string.module_adblock));
        bindViews();
        // Listens for the app's own install and remove broadcasts while this screen exists;
        // unregistered in onDestroy.
        packageReceiver=new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvalio.activity.package_install");
        filter.addAction("com.torvalio.activity.package_remove");
        registerReceiver(packageReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		try {
			// scanThread is null when the guide was shown and no scan was started; the catch
			// absorbs the resulting exception.
			scanThread.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(packageReceiver!=null)
			unregisterReceiver(packageReceiver);
		super.onDestroy();
	}
	
	@Override
    protected void onResume(){
		super.onResume();
		
	}
	/**
	 * Opens a fixed web page in whatever app handles ACTION_VIEW, started through context with
	 * NEW_TASK set.
	 */
	public void openWandoujia(View view){
		Uri uri = Uri.parse("http://www.wandoujia.com/xibaibai");  
		Intent i = new Intent(Intent.ACTION_VIEW,uri);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
        
    /**
     * Offers the shareword string as plain text through a system chooser.
     */
    public void share(View view) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.shareword));  
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "分享"));
	}
    
    /**
     * Asks before stopping; the confirm button goes to ExitConfirmListener and the other button to
     * DismissOnlyListener.
     */
    public void stopCatchPest(View view){
    	 new AlertDialogBuilder(this).setTitle("停止捉虫")
              .setMessage("立即停止快鸟为您的手机应用捉虫？")
              .setPositiveButton("下次捉吧", new ExitConfirmListener(this))
              .setNegativeButton("继续捉", new DismissOnlyListener(this)).create()
              .show();
    }
}
