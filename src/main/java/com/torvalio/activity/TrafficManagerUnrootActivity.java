package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.bravidor.core.model.AppType;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-app traffic without root: the apps' used traffic this month, or on the day of the "date"
 * extra (yyyy/MM/dd), each with an uninstall button.
 */
public class TrafficManagerUnrootActivity extends BaseActivity {

	List packageList = new ArrayList();
	AppListAdapter adapter;
	Handler handler = new PackageRemovedHandler(this);
	private String date;

	/**
	 * Forwards a removed package name to the handler as message 0.
	 */
	private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The package name may be null if the broadcast lacks the extra.
			handler.sendMessage(handler.obtainMessage(0, intent.getStringExtra("packageName")));
		}
	};

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}

	final void loadTrafficData() {
		showProgressDialog(this, getString(R.string.progress_dialog_msg), true);
		// A null date lists third-party apps. Otherwise that day's records are loaded by the date
		// with its slashes removed.
		if (date == null) {
			statManager.loadAppList(AppType.THIRD, new UnrootAppListCallback(this));
		} else {
			statManager.loadRecords(new UnrootDayListCallback(this), date.replace("/", ""));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_trafficmanager_unroot);
		setButtonsVisible(true, false);
		date = getIntent().getStringExtra("date");
		try {
			// A blank date becomes null, so later checks only need to test for null.
			if (FormatUtils.isBlank(date)) {
				date = null;
				setTitleText(getString(R.string.apptraffic_title));
			} else {
				// The date needs two slashes, or split throws and the screen closes.
				setTitleText(date.split("/")[1] + getString(R.string.month)
						+ date.split("/")[2] + getString(R.string.day));
			}
		} catch (Exception e) {
			finish();
			return;
		}
		// As on the per-day screen, today's statistics are refreshed at most every 15 minutes.
		if ((date == null || date.replace("/", "").equals(DateUtils.getToday()))
				&& System.currentTimeMillis() - AppConfig.lastSyncTime > 15 * 1000 * 60) {
			new UnrootRefreshThread(this).start();
			AppConfig.lastSyncTime = System.currentTimeMillis();
		}
		adapter = new AppListAdapter(this, this, packageList);
		((ListView) findViewById(R.id.applist)).setAdapter(adapter);
		registerReceiver(removeReceiver, new IntentFilter("com.torvalio.activity.package_remove"));
		loadTrafficData();
	}

	@Override
	protected void onDestroy() {
		// adapter is set only after the early finish, just before registering. An unset adapter
		// means no receiver to unregister, and unregistering one that was never registered would
		// throw.
		if (adapter != null)
			unregisterReceiver(removeReceiver);
		super.onDestroy();
	}
}
