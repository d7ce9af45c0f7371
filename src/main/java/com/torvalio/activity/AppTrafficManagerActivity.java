/*
 * A two-page screen of app lists. Each ViewPager page is a separate inflation of act_applist, and
 * its list is backed by its own AppListAdapter over firstList or secondList. onCreate must run
 * initLists before initPager, because initPager attaches both adapters to the pages. initPager
 * then shows a progress dialog and asks statManager to load apps of AppType.THIRD through an
 * AppTrafficListCallback bound to this activity. A receiver for the package_remove action is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.torvalio.activity;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.appmanage.AppListAdapter;
import com.bravidor.core.model.AppType;

import java.util.ArrayList;
import java.util.List;

public class AppTrafficManagerActivity extends BaseActivity {
	
	ViewPager viewPager;
	// img 上的动画图像
	ImageView cursorImage;
	
	/**
	 * Left shift in pixels that centres the cursor bitmap within the left half of the screen. It
	 * is set by initCursor.
	 */
	int cursorOffset = 0;
	private List pageViews;
	List items;
	private TextView rightTab;
	private TextView leftTab;
	List firstList;
	List secondList;
	AppListAdapter firstAdapter;
	AppListAdapter secondAdapter;
	private PackageRemoveReceiver packageRemoveReceiver;
	int cursorWidth;
	int cursorIndex = 0;

	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}
	
	
	/**
	 * Index 0 colours the left tab blue and the right tab gray, and index 1 does the reverse. Any
	 * other index leaves both colours as they were. Both tab fields must already be looked up.
	 */
	public void setTabSelected(int index) {
		switch (index) {
		case 0:
			leftTab.setTextColor(getResources().getColor(R.drawable.text_blue));
			rightTab.setTextColor(getResources().getColor(R.drawable.text_gray));
			break;
		case 1:
			leftTab.setTextColor(getResources().getColor(R.drawable.text_gray));
			rightTab.setTextColor(getResources().getColor(R.drawable.text_blue));
			break;
		}
	}

	/**
	 * firstAdapter and secondAdapter must already exist, because initLists builds them. Each page
	 * is its own inflation, so each page has its own applist ListView.
	 */
	private void initPager() {
		// 加载2个显示的View
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// 将要分页显示的View装入数组中
		pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();
		pageViews.add(inflater.inflate(R.layout.act_applist, null));
		pageViews.add(inflater.inflate(R.layout.act_applist, null));
		((ListView)((View)pageViews.get(0)).findViewById(R.id.applist)).setAdapter(firstAdapter);
		((ListView)((View)pageViews.get(1)).findViewById(R.id.applist)).setAdapter(secondAdapter);
		
		// 创建PageAdapter
		AppPagerAdapter pagerAdapter = new AppPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new AppPageChangeListener(this));
		// The dialog is cancelable, so the user can close it while the load runs.
		// BaseActivity.onPause dismisses it if it is still showing.
		showProgressDialog(this, getString(R.string.progress_dialog_msg), true);
		loadTrafficData();
	}
	
	
	private void initTabs() {
		// 获取左右切换按钮
		leftTab = (TextView) findViewById(R.id.tab_left);
		rightTab = (TextView) findViewById(R.id.tab_right);
		setTabSelected(0);
		leftTab.setOnClickListener(new AppTrafficTabClickListener(this,0));
		rightTab.setOnClickListener(new AppTrafficTabClickListener(this,1));
	}


	private void initLists() {
		firstList = new ArrayList();
		secondList = new ArrayList();
		firstAdapter = new AppListAdapter(this, firstList);
		secondAdapter = new AppListAdapter(this, secondList);
	}

	private void initCursor(){
		cursorImage = (ImageView) findViewById(R.id.cursor);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.help_cur);
		
		cursorWidth = bmp.getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 720-pixel-wide screen with a 60-pixel cursor gives 360 - 60 = 300, so
		// cursorOffset is 150. That centres the cursor in the left half.
		int offSetScreen = dm.widthPixels / 2 - cursorWidth;// 获取分辨率宽度
		
		cursorOffset = offSetScreen / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);// 设置动画初始位置
		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	 /**
	  * Built as a field initializer, so it exists before onCreate runs.
	  */
	 Handler handler = new AppTrafficHandler(this);
	
	final void loadTrafficData(){
		AppTrafficListCallback callback = new AppTrafficListCallback(this);
		// statManager is assigned in BaseActivity.onCreate, so this must only run after
		// super.onCreate.
		statManager.loadAppList(AppType.THIRD, callback);
	}
	

	@Override
	protected void onRightButtonClick() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_trafficmanager);
		
		setButtonsVisible(true,false);
		setTitleText(getString(R.string.apptraffic_title));
		
		// Order matters here. The lists and adapters come first, the cursor and tabs need the
		// content view, and initPager starts the load last.
		initLists();
		initCursor();
		initTabs();
		initPager();
		packageRemoveReceiver = new PackageRemoveReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.torvalio.activity.package_remove");
		registerReceiver(packageRemoveReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(packageRemoveReceiver);
		
		// changed is static, so it is shared by both adapters and by any other screen that uses
		// AppListAdapter.
		if (AppListAdapter.changed){
		Toast.makeText(context, "已保存设置", Toast.LENGTH_SHORT).show();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	protected void onStop() {
		// App uids are synced only when an adapter recorded a change.
		if (AppListAdapter.changed){
			statManager.syncAppUids();
			}
		
		super.onStop();
	}

}
