// Stand-in for the Umeng newxp ad SDK: layout ids of the ad views, looked up by name.
package com.umeng.newxp.a;

import android.content.Context;

public class ContextHelper {
	public static int getItemViewType(Context c) { return ResourceLookup.id(c, "layout", "umeng_xp_dc_template_list_item"); }
	public static int getFooterLayout(Context c) { return ResourceLookup.id(c, "layout", "umeng_xp_dc_template_list_more"); }
	public static int getCloudDialogLayout(Context c) { return ResourceLookup.id(c, "layout", "umeng_xp_wap_dialog"); }
}
