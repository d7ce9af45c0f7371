// Stand-in for the Umeng newxp ad SDK: device and app details sent with ad requests, read from the device.
package com.umeng.common.ufp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceConfig {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The MAC address is not readable by apps; none is reported. */
	public static String getMac(Context context) {
		return "";
	}

	/** Same as getMac. */
	public static String getMc(Context context) {
		return getMac(context);
	}

	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isAppInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static int getTimezone(Context context) {
		return TimeZone.getDefault().getRawOffset() / 3600000;
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels + "*" + dm.widthPixels;
	}

	public static String[] getNetworkAccess(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null)
			return new String[] { "Unknown", "" };
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return new String[] { "Wi-Fi", "" };
		return new String[] { "2G/3G", info.getSubtypeName() };
	}

	public static String getCarrier(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getNetworkOperatorName();
	}

	/** Location is not asked for. */
	public static Location getLocation(Context context) {
		return null;
	}

	public static String getCpu() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static String getAppVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	public static String getAppName(Context context) {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public static boolean isChineseLocale(Context context) {
		return Locale.CHINESE.getLanguage().equals(context.getResources().getConfiguration().locale.getLanguage());
	}
}
