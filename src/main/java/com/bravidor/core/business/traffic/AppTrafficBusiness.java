/*
 * Keeps one record per app with a baseline of its transmitted and received byte counts, taken from
 * TrafficStats for its uid. Records are created one at a time or in batch, moved to the current
 * counters by refreshTraffic, or zeroed by resetTraffic. These initialTx and initialRx values are
 * the baselines that TrafficStatsBusiness.computeDelta subtracts from the live counters.
 */
package com.bravidor.core.business.traffic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.bravidor.core.model.App;
import com.bravidor.core.proto.PackageUtils;
import com.bravidor.core.database.AppDBManager;

import java.util.ArrayList;
import java.util.List;

public class AppTrafficBusiness {
    private AppDBManager trafficStore;
    private Context context;

    public AppTrafficBusiness(Context context) {
        this.context = context;
        trafficStore = new AppDBManager(context);
    }

    private App createTrafficRecord(PackageInfo pi) {
        App app = new App();
        int uid = pi.applicationInfo.uid;
        long[] traffic = getUidTraffic(uid);
        String appName = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();

        app.setAppName(appName);
        app.setPackageName(pi.packageName);
        app.setVersionCode(pi.versionCode);
        app.setVersionName(pi.versionName);
        app.setUid(uid);
        app.setInitialTx(traffic[0]);
        app.setInitialRx(traffic[1]);
        return app;
    }

    /**
     * Index 0 holds transmitted bytes and index 1 received bytes. TrafficStats returns a negative
     * value when it cannot count for the uid; if either side is negative both are set to 0, so tx
     * 500 and rx -1 give {0, 0}.
     */
    private long[] getUidTraffic(int uid) {
        long[] traffics = new long[2];
        long tx = TrafficStats.getUidTxBytes(uid);
        long rx = TrafficStats.getUidRxBytes(uid);

        if (tx < 0 || rx < 0) {
            tx = 0;
            rx = 0;
        }

        traffics[0] = tx;
        traffics[1] = rx;

        return traffics;
    }

    /**
     * Only packages granted the INTERNET permission get a record; a lookup failure is printed and
     * nothing is saved.
     */
    public void saveAppTraffic(String packageName) {

        try {
            PackageManager pm = context.getPackageManager();
            int status = pm.checkPermission(Manifest.permission.INTERNET, packageName);

            if (status == PackageManager.PERMISSION_GRANTED) {
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                App app = createTrafficRecord(pi);
                trafficStore.save(app);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike saveAppTraffic, there is no permission check here. The insert runs after the loop, so
     * any exception while building a record leaves the whole batch unsaved.
     */
    public void saveAppTraffics(List pkgs) {

        try {
            List traffics = new ArrayList();
            for (Object object : pkgs) {
                PackageInfo pi = (PackageInfo) object;
                App app = createTrafficRecord(pi);

                traffics.add(app);
            }

            trafficStore.batchInsert(traffics);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断存储流量信息的数据库表是否为空，或记录数少于应用列表数量的一半
     * 
     * @return 如果是则返回true;否则返回false
     */
    public boolean isStoreIncomplete() {
        boolean ret = false;
        List appList = trafficStore.queryAll();
        int dbCount = appList.size();

        if (dbCount == 0) {
            ret = true;
        } else {
            List nsiApps = PackageUtils.getNonSystemInternetApps(context,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            // Integer division applies: with 11 apps the threshold is 5, so 4 stored rows count as
            // incomplete and 5 do not.
            if (dbCount < nsiApps.size() / 2) {
                ret = true;
            }
        }

        return ret;
    }

    public App getTraffic(String packageName) {
        return trafficStore.query(packageName);
    }

    /**
     * Zeroes every baseline, so computeDelta then counts the full current counters.
     */
    public void resetTraffic() {

        try {
            List apps = trafficStore.queryAll();
            for (Object object : apps) {
                App app = (App) object;
                app.setInitialTx(0);
                app.setInitialRx(0);
            }
            trafficStore.batchUpdate(apps);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Moves every record to the counters as they are now, so later deltas start from this moment.
     */
    public void refreshTraffic() {
        try {
            List apps = trafficStore.queryAll();

            for (Object object : apps) {
                App app = (App) object;
                int uid = app.getUid();
                long[] traffic = getUidTraffic(uid);
                app.setInitialTx(traffic[0]);
                app.setInitialRx(traffic[1]);
            }

            trafficStore.batchUpdate(apps);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void removeTraffic(String pkgName) {
        trafficStore.delete(pkgName);
    }

    public List getAllTraffic() {
        return trafficStore.queryAll();
    }
}
