/*
 * Handles message 0 by refreshing the UI with the current vpnRunning flag. Every message,
 * including other codes, is then passed to the base Handler.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;

class ProxyMessageHandler extends Handler {
	
	final ProxyActivity activity;
	
	ProxyMessageHandler(ProxyActivity activity) {
		this.activity = activity;
	}
	
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
        	activity.onVpnStatusChanged(activity.vpnRunning);
        	break;
        }
        super.handleMessage(msg);
    }
};
