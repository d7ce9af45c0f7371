/*
 * Starts the proxy check only when the value b returns for "isCheckProxy" is blank or "0". The
 * timer waits 10 s before the first run, then repeats every 3,600,000 ms. onDestroy cancels the
 * timer if one was created.
 */
package com.torvalio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bravidor.core.proto.FormatUtils;

import java.util.Timer;

/**
 * 定时检查用户开启的代理是否是03故障
 * 
 */
public class ProxyService extends Service {
	private Timer proxyTimer;
	private final long checkPeriod = 3600000; // 间隔1小时
	private final long initialDelay = 10000; // 延迟10秒
	Context appContext;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String uploadstatus = com.umeng.analytics.MobclickAgent.b(getApplicationContext(),
				"isCheckProxy");
		if (FormatUtils.isBlank(uploadstatus) || uploadstatus.equals("0")) {
			proxyTimer = new Timer();
			proxyTimer.schedule(new ProxyCheckTask(this), initialDelay,
					checkPeriod);
			appContext = this.getApplicationContext();
		}
	}

	@Override
	public void onDestroy() {
		if (proxyTimer != null) {
			try {
				proxyTimer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

}
