// Stand-in for the Sina Weibo SDK sign-in. Sign-in completes at once through the listener with a
// token and an expiry (one day) made here; a test sets outcome to make it cancel or fail instead.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	public static final int COMPLETE = 0, CANCEL = 1, ERROR = 2;
	public static int outcome = COMPLETE;

	public static void authorize(Context context, WeiboAuthListener listener) {
		if (outcome == CANCEL) {
			listener.onCancel();
		} else if (outcome == ERROR) {
			listener.onError(new WeiboDialogError("sign-in failed"));
		} else {
			Bundle values = new Bundle();
			values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
			values.putString("expires_in", "86400");
			listener.onComplete(values);
		}
	}
}
