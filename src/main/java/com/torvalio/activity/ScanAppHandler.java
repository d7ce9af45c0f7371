/*
 * Applies scan and package-change updates to the ScanAppActivity views on the handler's thread,
 * keyed by message code: 2 finishes a scan, 3 and 4 report progress and hit count, 5 and 6 handle
 * removal and install changes, and 7 shows the empty view.
 */
package com.torvalio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.model.PestApp;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.PrefsStore;

class ScanAppHandler extends Handler {
	final ScanAppActivity activity;

	ScanAppHandler(ScanAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// Forces 100 because scan progress messages stop at 90; the adblock prefs record that
			// a scan ran and on which day.
			this.activity.progressBar.setProgress(100);

			PrefsStore.putBoolean(this.activity.context, "adblock", "hasScanned", true);
			PrefsStore.putString(this.activity.context, "adblock", "catchpestDate", DateUtils.getToday());
			this.activity.scanLayout .setVisibility(View.GONE);

			// A null or empty apps list shows the empty layout; otherwise the result layout, the
			// count text and the adapter are refreshed.
			if ((this.activity.apps == null) || (this.activity.apps.size() <= 0)) {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				this.activity.resultLayout.setVisibility(View.VISIBLE);

				((TextView) this.activity.findViewById(R.id.moduleCount))
					.setText(String.valueOf(this.activity.apps.size()));

				this.activity.appAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			this.activity.progressBar.setProgress(msg.arg1);
			this.activity.statusText.setText(msg.obj.toString());
			break;
		case 4:
			this.activity.scanTip.setText(String.valueOf(msg.arg1));
			break;
		case 5:
			this.activity.showProgressDialog(this.activity, this.activity.getString(R.string.operating), false);
			try {
				if ((this.activity.apps != null) && (this.activity.appAdapter != null) && (msg.obj != null)) {
					// Removes at most two entries with the given package name, one per pass since
					// removal shifts indexes; a pass with no match ends the loop.
					int deleted = 2;
					// stop once a pass over the list removes nothing
					boolean removed = true;
					while(deleted > 0 && removed){
							removed = false;
							for (int i = 0; i < this.activity.apps.size(); i++) {
								if (msg.obj.toString().equals(((PestApp) this.activity.apps.get(i))
										.getPackageName())) {
									this.activity.apps.remove(i);
									deleted--;
									removed = true;
									break;
								}
							}
					}
				}

				this.activity.appAdapter.notifyDataSetChanged();

				((TextView) this.activity.findViewById(R.id.moduleCount))
					.setText(String.valueOf(this.activity.apps.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached even when the update throws, so the progress dialog opened above is always
			// closed.
			this.activity.dismissProgressDialog();
			break;
		case 6:
			if ((this.activity.apps != null) && (this.activity.appAdapter != null)) {
				this.activity.appAdapter.notifyDataSetChanged();

				((TextView) this.activity.findViewById(R.id.moduleCount))
					.setText(String.valueOf(this.activity.apps.size()));
			}
			break;
		case 7:
			this.activity.resultLayout.setVisibility(View.GONE);
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
		}

		// Every message is passed on to Handler's own handling after the switch.
		super.handleMessage(msg);
	}
}
