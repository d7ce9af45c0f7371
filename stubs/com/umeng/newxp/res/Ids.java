// Stand-in for the Umeng newxp ad SDK: view ids of a gallery page, looked up by name.
package com.umeng.newxp.res;

import android.content.Context;

public class Ids {
	public static int pageImage(Context c) {
		return c.getResources().getIdentifier("umeng_xp_gallery_page_image", "id", c.getPackageName());
	}

	public static int pageProgress(Context c) {
		return c.getResources().getIdentifier("umeng_xp_gallery_page_progress", "id", c.getPackageName());
	}
}
