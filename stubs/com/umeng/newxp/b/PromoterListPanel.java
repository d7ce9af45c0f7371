// Stand-in for the Umeng newxp ad SDK: SDK-wide settings.
package com.umeng.newxp.b;

public class PromoterListPanel {
	public static String LOG_TAG = "newxp";
	public static String TAG = LOG_TAG;
	public static String SDK_VERSION = "1.0";
	public static String PROTOCOL_VERSION = "1.0";
	public static boolean remoteSwitch = false;
	public static boolean useGlobalOverride = false;
	public static boolean requestTimeoutFixed = false;
	public static boolean requestImages = true;
	public static boolean onlyChinese = false;
	public static boolean deferFirstLoad = false;
	public static int requestTimeout = 10000;
	public static boolean useFastFlip = false;
	public static int flipInterval = 5000;
	public static boolean fullScreen = false;
	public static String webCacheDir = "umeng_xp_webcache";
}
