/*
 * Handles a tap on the traffic popup. It removes the overlay from the window manager, then opens
 * AppTrafficManagerActivity when RootShell reports root and TrafficManagerUnrootActivity
 * otherwise. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service, not an
 * activity.
 */
package com.torvalio.service;

import android.content.Intent;
import android.view.View;

import com.torvalio.activity.AppTrafficManagerActivity;
import com.torvalio.activity.TrafficManagerUnrootActivity;
import com.bravidor.core.proto.RootShell;

class PopupClickListener implements View.OnClickListener {
	final TaskLauncherService service;

	PopupClickListener(TaskLauncherService service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		try {
			service.windowManager.removeView(service.popupView);
			if(RootShell.getInstance(service.context).isRoot()){
				//进入流量管理
				service.startActivity(new Intent(service.context,
						AppTrafficManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				service.startActivity(new Intent(service.context,
						TrafficManagerUnrootActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
