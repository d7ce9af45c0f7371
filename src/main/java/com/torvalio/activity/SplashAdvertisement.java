/*
 * Full-screen splash ad that shows a saved image and then moves on to MainActivity. onCreate reads
 * the image directory, display duration and click link from the intent, then starts a
 * SplashDelayThread. A touch may open the link and set shouldJump. After that, onRestart or a
 * later onResume finishes this screen and starts MainActivity.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.torvalio.R;
import com.torvalio.util2.IntentHelper;

public class SplashAdvertisement  extends Activity{

	private ImageView adImage;
	private String imagePath;
	/**
	 * Changed only by touches; when true, returning to this screen goes straight to MainActivity.
	 */
	boolean shouldJump;
	private String clickUrl;
	private Thread jumpThread;
	private boolean resumed;
	long duration;
	
	/**
	 * Decodes advitise.jpg from the given directory. If the file cannot be opened, the catch
	 * leaves the image empty and the display count is not recorded.
	 */
	private void showAdvertisement(String imagePath){
		try {
			File file= new File(imagePath,"advitise.jpg");
			FileInputStream in = new FileInputStream(file);
			Bitmap bmp=BitmapFactory.decodeStream(in);
			in.close();
			adImage.setImageBitmap(bmp);
			com.umeng.analytics.MobclickAgent.a(this, "splash_display_count");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		shouldJump=false;
		imagePath = getIntent().getStringExtra("imagePath");
		// Defaults to 3000 when the intent carries no "during" extra.
		duration=getIntent().getLongExtra("during", 3000);
		resumed=false;
		clickUrl = getIntent().getStringExtra("rd");
		setContentView(R.layout.start_advertisement);
		adImage = (ImageView)findViewById(R.id.iv_advertisement);
		showAdvertisement(imagePath);
		jumpThread = new SplashDelayThread(this, this);
		jumpThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back after a touch opened the link, so the splash is left for MainActivity.
		if(shouldJump){
			finish();
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume is the initial launch, so it is skipped; only later resumes, after
		// returning from the opened link, may jump, unless onRestart already did.
		if(!resumed) {
			resumed = true;
		} else {
			if(shouldJump && !isFinishing()){
				finish();
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// Locks on jumpThread while shouldJump is decided.
			synchronized (jumpThread) {
				// "NO" or an empty link means a touch changes nothing. Otherwise the link is
				// opened if some app can handle it, and shouldJump is set true even when no app
				// can.
				if("NO".equals(clickUrl)) {
					shouldJump=false;
				} else if(!TextUtils.isEmpty(clickUrl)) {
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickUrl));
					if(IntentHelper.isIntentResolvable(intent, this))
						startActivity(intent);
					com.umeng.analytics.MobclickAgent.a(this, "splash_touch_count");
					shouldJump=true;
				} else {
					shouldJump=false;
				}
			}
		}
		// Every touch is consumed, whatever its action.
		return true;
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}
}
