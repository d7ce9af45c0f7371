package com.bravidor.core.proto;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of installed packages: all, those that ask for the Internet, those not part of the system.
 */
public class PackageUtils {

	public static List<PackageInfo> getInstalledApps(Context context, int flags) {
		return context.getPackageManager().getInstalledPackages(flags);
	}

	public static List<PackageInfo> getInternetApps(Context context, int flags) {
		return filter(context, flags, false, true);
	}

	public static List<PackageInfo> getNonSystemApps(Context context, int flags) {
		return filter(context, flags, true, false);
	}

	public static List<PackageInfo> getNonSystemInternetApps(Context context, int flags) {
		return filter(context, flags, true, true);
	}

	/**
	 * flags goes unchanged to getInstalledPackages. When both filters are on, a package must pass
	 * both.
	 */
	private static List<PackageInfo> filter(Context context, int flags, boolean nonSystem, boolean internet) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> result = new ArrayList<PackageInfo>();
		// Every call queries the package manager afresh and returns a new list.
		for (PackageInfo info : pm.getInstalledPackages(flags)) {
			// A package without applicationInfo is kept as non-system.
			if (nonSystem && info.applicationInfo != null
					&& (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			// Packages the package manager does not report as granted INTERNET are dropped.
			if (internet && pm.checkPermission(Manifest.permission.INTERNET,
					info.packageName) != PackageManager.PERMISSION_GRANTED) {
				continue;
			}
			result.add(info);
		}
		return result;
	}
}
