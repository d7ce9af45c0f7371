// Stand-in for the Umeng newxp ad SDK: texts of the list footer.
package com.umeng.newxp.a;

import android.content.Context;

public class TextProvider {
	public static CharSequence getLoadingText(Context c) { return "正在加载..."; }
	public static CharSequence getRetryText(Context c) { return "加载失败，点击返回顶部"; }
}
