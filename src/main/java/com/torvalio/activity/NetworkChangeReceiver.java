/*
 * Reacts to the app's own "network_changed" broadcast and ignores any other action. It refreshes
 * the activity's networkType, clears isUnknownNetwork, shows the divider and mobile-speed views,
 * and hides the Wi-Fi speed view.
 */
package com.torvalio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravidor.core.proto.NetworkUtils;
import com.torvalio.R;

class NetworkChangeReceiver extends BroadcastReceiver {

	final TestSpeedActivity activity;

	NetworkChangeReceiver(TestSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.torvalio.activity.network_changed")) {
			activity.networkType = NetworkUtils.getNetworkTypeCode(context);
			activity.isUnknownNetwork = false;
			// These visibilities are the reverse of what TestSpeedHandler's message 24 sets when
			// it picks a promotion.
			activity.findViewById(R.id.divideline).setVisibility(
							View.VISIBLE);
			activity.findViewById(R.id.gprsspeed)
					.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.wifispeed)
					.setVisibility(View.GONE);

		}
	}

}
