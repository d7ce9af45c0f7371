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

	/** The form's callbacks; kept, as no form is shown here. */
	public static void a(com.umeng.fb.c.b formListener) {
	}

	/** Opens the SDK's feedback form; there is none here. */
	public static void openUmengFeedbackSDK(Context context) {
	}
}
