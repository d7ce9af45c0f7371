// Stand-in for the Umeng newxp ad SDK: layout of a gallery page, looked up by name.
package com.umeng.newxp.res;

import android.content.Context;

public class Layouts {
	public static int galleryPage(Context c) {
		return c.getResources().getIdentifier("umeng_xp_large_gallery_page", "layout", c.getPackageName());
	}
}
