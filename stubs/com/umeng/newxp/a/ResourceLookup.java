// Stand-in for the Umeng newxp ad SDK: resource ids looked up by name in the app's package.
package com.umeng.newxp.a;

import android.content.Context;

class ResourceLookup {
	static int id(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
