package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class DownloadHandler extends Handler {
	final DownloadListActivity activity;
	
	DownloadHandler(DownloadListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 is sent by the scan thread with the items it found, or null when the folder is
		// missing and the list stays as it is.
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				activity.items.clear();
				activity.items.addAll((ArrayList) msg.obj);
			}
			activity.adapter.notifyDataSetChanged();
			activity.dismissProgressDialog();
			break;
		}
	}
	
}
