// Stand-in for the Umeng feedback SDK: feedback form callbacks.
package com.umeng.fb.c;

import android.app.Activity;

import java.util.Map;

public interface b {
	void a(Activity activity);

	void a(Activity activity, Map contactMap, Map exchangeMap);
}
