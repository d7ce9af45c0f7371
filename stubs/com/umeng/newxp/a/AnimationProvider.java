// Stand-in for the Umeng newxp ad SDK: animation ids of the ad views, looked up by name.
package com.umeng.newxp.a;

import android.content.Context;

public class AnimationProvider {
	public static int getFadeInAnim(Context c) { return ResourceLookup.id(c, "anim", "umeng_xp_cm_fade_in"); }
	public static int flipInAnim(Context c) { return ResourceLookup.id(c, "anim", "umeng_xp_cm_push_up_in"); }
	public static int flipOutAnim(Context c) { return ResourceLookup.id(c, "anim", "umeng_xp_cm_push_up_out"); }
	public static int getEnterAnimation(Context c) { return ResourceLookup.id(c, "anim", "umeng_xp_cm_slide_in_from_bottom"); }
	public static int getExitAnimation(Context c) { return ResourceLookup.id(c, "anim", "umeng_xp_cm_slide_out_from_bottom"); }
}
