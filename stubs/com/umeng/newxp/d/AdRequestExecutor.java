// Stand-in for the Umeng newxp ad SDK: sends report requests. There is no ad server here: the report is logged and dropped.
package com.umeng.newxp.d;

import android.content.Context;

import com.umeng.common.ufp.Logger;
import com.umeng.common.ufp.net.UfpRequest;
import com.umeng.common.ufp.net.UfpResponseListener;

public class AdRequestExecutor {
	public AdRequestExecutor(Context context) {
	}

	public void execute(UfpRequest request, UfpResponseListener listener) {
		Logger.debug("AdRequestExecutor", "report not sent: " + ((AdRequest) request).params);
	}
}
