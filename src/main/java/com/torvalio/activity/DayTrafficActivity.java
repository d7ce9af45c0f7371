/*
 * A per-day variant of the two-page traffic screen. It reads a slash-separated date extra, titles
 * the screen with its second and third parts, and loads that day's records from statManager using
 * the date with its slashes removed. When the date equals DateUtils.getToday and more than 15
 * minutes have passed since AppConfig.lastSyncTime, onCreate starts a DayRefreshThread and stamps
 * the time. After that it sets up the lists, cursor, tabs and pager in that order, with initPager
 * showing a progress dialog and calling loadTrafficData. A package_remove receiver lives until
 * onDestroy.
 */
package com.torvalio.activity;

import android.content.Intent;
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

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.appmanage.AppListAdapter;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class DayTrafficActivity extends BaseActivity {
	
	ViewPager viewPager;
	// img 上的动画图像
	ImageView cursorImage;
	
	int cursorOffset = 0;
	private List pageViews;
	List items;
	private TextView rightTab;
	private TextView leftTab;
	List firstList;
	List secondList;
	AppListAdapter firstAdapter;
	AppListAdapter secondAdapter;
	private PackageRemovedReceiver packageRemoveReceiver;
	int cursorWidth;
	int cursorIndex = 0;
	/**
	 * Kept with its slashes for the title. Both the today check and loadRecords use the form with
	 * slashes removed, so three parts a/b/c become abc.
	 */
	private String date;

	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}
	
	
	/**
	 * Index 0 makes the left tab blue and the right tab gray, and index 1 does the reverse. Other
	 * values change nothing.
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
	 * Needs the adapters from initLists. It ends by showing the progress dialog and starting the
	 * load for date.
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
		DayPagerAdapter pagerAdapter = new DayPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new DayPageChangeListener(this));
		showProgressDialog(this, getString(R.string.progress_dialog_msg), true);
		loadTrafficData();
	}
	
	
	private void initTabs() {
		// 获取左右切换按钮
		leftTab = (TextView) findViewById(R.id.tab_left);
		rightTab = (TextView) findViewById(R.id.tab_right);
		setTabSelected(0);
		leftTab.setOnClickListener(new DayTabClickListener(this,0));
		rightTab.setOnClickListener(new DayTabClickListener(this,1));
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
		// Example: a 1080-pixel screen with an 80-pixel cursor gives 540 - 80 = 460, so
		// cursorOffset is 230.
		int offSetScreen = dm.widthPixels / 2 - cursorWidth;// 获取分辨率宽度
		
		cursorOffset = offSetScreen / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);// 设置动画初始位置
		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}
	
	 Handler handler = new DayTrafficHandler(this);
	
	final void loadTrafficData(){
		DayDataCallback callback = new DayDataCallback(this);
		// date must already be set from the intent, which is why this only runs at the end of
		// onCreate through initPager.
		statManager.loadRecords(callback, date.replace("/", ""));
	}
	

	@Override
	protected void onRightButtonClick() {}


	/**
	 * Each call starts a new thread. onCreate calls this only for today and only when the
	 * 15-minute gap has passed.
	 */
	protected void startSyncTask(){
		new DayRefreshThread(this).start();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_trafficmanager);
		
		setButtonsVisible(true, false);
		Intent intent = getIntent();
		try {
			date = intent.getStringExtra("date");
			// A null or empty date cannot survive the split below. It throws, so the catch
			// finishes the activity and returns before any list or pager setup.
			if (FormatUtils.isBlank(date))
				finish();
			// Needs at least three slash-separated parts. Fewer parts throw
			// ArrayIndexOutOfBoundsException and land in the catch.
			setTitleText(date.split("/")[1] + getString(R.string.month)
					+ date.split("/")[2] + getString(R.string.day));
		} catch (Exception e) {
			finish();
			return;
		}
		
		 

		if (date.replace("/", "").equals(DateUtils.getToday()) ){
			// 15*1000*60 is 900000 ms. lastSyncTime is read through the AppConfig class, so this
			// throttle holds across instances of this screen.
			if (System.currentTimeMillis()-AppConfig.lastSyncTime>15*1000*60){
				startSyncTask();
		    	AppConfig.lastSyncTime=System.currentTimeMillis();
			}
		}
		
		initLists();
		initCursor();
		initTabs();
		initPager();
		packageRemoveReceiver = new PackageRemovedReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.torvalio.activity.package_remove");
		registerReceiver(packageRemoveReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Registered only after a valid date; the early return in onCreate skips registering.
		if (packageRemoveReceiver != null)
			unregisterReceiver(packageRemoveReceiver);
		
		// The flag is static and shared with every AppListAdapter user, so the toast appears for
		// any change it recorded.
		if (AppListAdapter.changed){
		Toast.makeText(context, "已保存设置", Toast.LENGTH_SHORT).show();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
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
