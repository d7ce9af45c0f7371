// Stand-in for the Umeng newxp ad SDK: view ids of the list footer, looked up by name.
package com.umeng.newxp.a;

import android.content.Context;

public class ResourceIds {
	public static int getHintTextId(Context c) { return ResourceLookup.id(c, "id", "umeng_xp_dc_list_more_hint"); }
	public static int getLoadingId(Context c) { return ResourceLookup.id(c, "id", "umeng_xp_dc_list_more_loading"); }
}
