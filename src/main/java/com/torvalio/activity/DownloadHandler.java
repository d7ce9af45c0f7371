package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	final DownloadListActivity activity;
	
	DownloadHandler(DownloadListActivity a) {
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 is sent by the scan thread when its item list is ready.
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			activity.dismissProgressDialog();
			break;
		}
	}
	
}
