// Stand-in for the Umeng feedback SDK: contact and extra details are accepted; nothing is sent
// anywhere.
package com.umeng.fb;

import android.content.Context;

import java.util.Map;

public class UMFeedbackService {
	public static void a(Context context, NotificationType type) {
	}

	public static void a(Map contactInfo) {
	}

	public static void b(Map extraInfo) {
	}
}
