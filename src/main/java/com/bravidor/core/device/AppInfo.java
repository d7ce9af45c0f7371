/*
 * Reads this app's own version name, version code and the "UMENG_CHANNEL" meta-data value through
 * PackageManager. Each method returns a default ("" or 0) when the lookup fails.
 */
package com.bravidor.core.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

public class AppInfo extends AppInfoBase{
  
    /**
     * 获取本应用的版本名
     * @param context
     * @return
     */
    public String getVersionName(final Context context){
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
           
            // If the package lookup throws, the error is logged and "" is returned.
            versionName = pi.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            Logger.error("NameNotFoundException:" + e.getMessage());
        }

        return versionName;
    }

    public int getVersionCode(final Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Any exception leaves the result at 0.
            versionCode = pi.versionCode;
        }

        catch (Exception e) {
            Logger.error("" + e.getMessage());
        }

        return versionCode;
    }

    public String getChannel(final Context context) {
        String channel = "";

        try {

            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // An app without meta-data reads like a missing key.
            Object ch = appInfo.metaData == null ? null : appInfo.metaData.get("UMENG_CHANNEL");
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference, and a numeric value such as 123 into "123", so channel is never null
            // after this line.
            channel = String.valueOf(ch);

            if (FormatUtils.isBlank(channel)) {
                channel = "";
            }
            
            Logger.info("=====channel=====" + channel);

        }

        catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the result stays "".
            e.printStackTrace();
        }

        return channel;
    }
}
