/*
 * Carries TaskLauncherService's UI work onto the main thread, since its timers and worker threads
 * post here. Messages 0 and 1 show the long and short reminder toasts from onAppForeground.
 * Message 2 runs syncTraffic, and 3 reloads traffic into trafficListener after
 * TrafficResetThread's refresh. Message 4 removes the popup five seconds after showToast, and 5
 * opens OpenProxyActivity.
 */
package com.torvalio.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.activity.notification.OpenProxyActivity;

class TaskLauncherHandler extends Handler {
	final TaskLauncherService service;

	TaskLauncherHandler(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(service.context, R.string.close_wifi_when_usegprs,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(service.context, R.string.close_gprs_when_usewifi,
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			service.syncTraffic();
			break;
		case 3:
			service.trafficManager.loadTraffic(service.trafficListener);
			break;
		case 4:
			try {
				service.windowManager.removeView(service.popupView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			Intent intent = new Intent(service.context,
					OpenProxyActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			service.startActivity(intent);
			break;
		}
	}
}
