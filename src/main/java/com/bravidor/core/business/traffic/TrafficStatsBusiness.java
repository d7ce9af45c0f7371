/*
 * Tracks per-app byte usage in two stores. trafficRecordStore holds one AppTraffic per package
 * with the last counter snapshot, the mobile bytes added up so far, a system or third-party type
 * and a limited flag; updateTraffic and refreshTrafficData advance it. statsStore holds dated
 * Traffic rows per app id, written by saveStatistics from the deltas between the TrafficStats
 * counters and each App's stored baseline. insertTraffic seeds the record store only when it is
 * empty.
 */
package com.bravidor.core.business.traffic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.bravidor.core.model.App;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.model.AppType;
import com.bravidor.core.model.Traffic;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.database.AppManagerDbManager;
import com.bravidor.core.database.TrafficDao;
import com.bravidor.core.prefs.TrafficPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrafficStatsBusiness {
    private TrafficDao statsStore;
    private AppManagerDbManager trafficRecordStore;

    private Context context;

    public TrafficStatsBusiness(Context context) {
        this.context = context;
        statsStore = TrafficDao.getInstance(context);
        trafficRecordStore = new AppManagerDbManager(context);
    }

    /**
     * Same as in AppTrafficBusiness: returns {tx, rx}, with both forced to 0 when either counter
     * is negative.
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
     * Result slots are mobile tx, mobile rx, wifi tx and wifi rx. If either counter fell below its
     * baseline, both baselines are treated as 0 and the full counters count. For example, baseline
     * tx 100 and rx 50 with current counters 250 and 80 on "wifi" give {0, 0, 150, 30}. A null
     * app, or a net type other than gprs or wifi, leaves all four at 0.
     */
    private long[] computeDelta(App app, String netType) {
        long[] update = new long[4];
        long upTraffic = 0;
        long downTraffic = 0;

        if (app != null) {
            long lastTx = app.getInitialTx();
            long lastRx = app.getInitialRx();

            long[] currentTraffic = getUidTraffic(app.getUid());

            if (currentTraffic[0] >= lastTx && currentTraffic[1] >= lastRx) {
                upTraffic = lastTx;
                downTraffic = lastRx;
            } else {
                upTraffic = 0;
                downTraffic = 0;
            }

            if (netType.equalsIgnoreCase("gprs")) {
                update[0] = currentTraffic[0] - upTraffic;
                update[1] = currentTraffic[1] - downTraffic;
            } else if (netType.equalsIgnoreCase("wifi")) {
                update[2] = currentTraffic[0] - upTraffic;
                update[3] = currentTraffic[1] - downTraffic;
            }

        }

        return update;
    }

    public List getTrafficByCategory(AppType type) {
        return trafficRecordStore.queryByType(type);
    }

    /**
     * A known package adds to its used totals only while the last net type is "gprs", but its
     * snapshot moves to the current counters on every call, so bytes sent on wifi are absorbed and
     * never counted later as mobile. For example, a down snapshot of 1000 with a counter of 1500
     * on gprs adds 500 and stores 1500. An unknown package gets a new record with zero usage.
     */
    public void updateTraffic(PackageInfo pi) {
        int uid = pi.applicationInfo.uid;
        long[] traffics = getUidTraffic(uid);

        AppTraffic at = trafficRecordStore.findByPackageName(pi.packageName);
        if (at != null) {

            String currentNet = TrafficPrefs.getLastNetType(context);
            if (currentNet.equals("gprs")) {
                long changeDown = 0;
                long changeUp = 0;

                // As in refreshTrafficData, equal counters add 0; only counters that dropped below
                // the snapshot (a restart) add the full current value.
                if (traffics[1] >= at.getDownTraffic()) {
                    changeDown = traffics[1] - at.getDownTraffic();
                } else {
                    changeDown = traffics[1];
                }

                if (traffics[0] >= at.getUpTraffic()) {
                    changeUp = traffics[0] - at.getUpTraffic();
                } else {
                    changeUp = traffics[0];
                }

                at.setUsedDownTraffic(changeDown + at.getUsedDownTraffic());
                at.setUsedUpTraffic(changeUp + at.getUsedUpTraffic());
            }
            at.setUpTraffic(traffics[0]);
            at.setDownTraffic(traffics[1]);

            trafficRecordStore.update(at);
        } else {

            AppTraffic app = new AppTraffic();
            app.setPackageName(pi.packageName);
            app.setUpTraffic(traffics[0]);
            app.setDownTraffic(traffics[1]);
            app.setUsedUpTraffic(0);
            app.setUsedDownTraffic(0);
            boolean sys = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            AppType type = sys ? AppType.SYSTEM : AppType.THIRD;
            app.setType(type);

            trafficRecordStore.insert(app);
        }

    }

    /**
     * Clears the dated statistics for the app's id, not its per-package record; a null app does
     * nothing.
     */
    public void removeTrafficRecord(App app) {

        if (app != null) {
            statsStore.deleteByApp(app.getId());
        }

    }

    public void removeTrafficByPackage(String packageName) {
        trafficRecordStore.deleteByPackageName(packageName);
    }

    /**
     * Sets the flag that queryLimitedPackageNames reads back for getUids and getLimitedCount.
     */
    public void setPackageFlag(String pName, int limited) {
        trafficRecordStore.updateLimited(pName, limited);
    }

    /**
     * Seeds records only into an empty store, so repeated calls do not duplicate rows. Exceptions
     * are dropped silently, and since the insert follows the loop, one failing package stops the
     * whole batch.
     */
    public void insertTraffic(List apps) {

        try {
            List list = new ArrayList();

            if (trafficRecordStore.isEmpty()) {
                for (Object object : apps) {
                    PackageInfo pi = (PackageInfo) object;

                    int uid = pi.applicationInfo.uid;
                    long[] traffics = getUidTraffic(uid);

                    AppTraffic at = new AppTraffic();
                    at.setPackageName(pi.packageName);
                    at.setUpTraffic(traffics[0]);
                    at.setDownTraffic(traffics[1]);
                    at.setUsedUpTraffic(0);
                    at.setUsedDownTraffic(0);
                    boolean sys = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
                    AppType type = sys ? AppType.SYSTEM : AppType.THIRD;
                    at.setType(type);

                    list.add(at);
                }
                trafficRecordStore.batchInsert(list);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized on this instance, so two calls on it run one after another. Each non-null App
     * gives one Traffic row dated by DateUtils.getToday() read as an int; if that text is not a
     * plain number, parseInt throws before saveBatch and none of the rows are stored.
     */
    public synchronized void saveStatistics(List packages, String curNet) {
        try {
            List list = new ArrayList();

            for (int i = 0; i < packages.size(); i++) {
                App app = (App) packages.get(i);

                if (app != null) {
                    int appId = app.getId();
                    long[] update = computeDelta(app, curNet);
                    list.add(new Traffic(update[0], update[1], update[2], update[3],
                            Integer.parseInt(DateUtils.getToday()), appId));
                }
            }
            statsStore.saveBatch(list);

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * True once any record exists, for example after insertTraffic has seeded the store.
     */
    public boolean hasData() {
        return !trafficRecordStore.isEmpty();
    }

    public List getRecords(String date) {
        return statsStore.queryAllAppTraffic(date);
    }

    /**
     * Same accumulation as updateTraffic, applied to every stored record. A package that cannot be
     * looked up keeps its old values but is still written back by the final batchUpdate.
     */
    public void refreshTrafficData() {
        List list = trafficRecordStore.queryAll();

        for (Object object : list) {
            AppTraffic at = (AppTraffic) object;
            String packageName = at.getPackageName();

            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                int uid = pi.applicationInfo.uid;
                long[] traffics = getUidTraffic(uid);

                String currentNet = TrafficPrefs.getLastNetType(context);
                if (currentNet.equals("gprs")) {
                    long changeDown = traffics[1] >= at.getDownTraffic() ? traffics[1]
                            - at.getDownTraffic() : traffics[1];

                    long changeUp = traffics[0] >= at.getUpTraffic() ? traffics[0]
                            - at.getUpTraffic() : traffics[0];

                    at.setUsedDownTraffic(changeDown + at.getUsedDownTraffic());
                    at.setUsedUpTraffic(changeUp + at.getUsedUpTraffic());
                }

                at.setUpTraffic(traffics[0]);
                at.setDownTraffic(traffics[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        trafficRecordStore.batchUpdate(list);
    }

    /**
     * Returns uids of packages flagged as limited. Only packages that resolve give a uid, and the
     * array holds just those.
     */
    public int[] getUids() {
        List names = trafficRecordStore.queryLimitedPackageNames();
        int[] uids = new int[names.size()];

        int index = 0;
        for (Object object : names) {
            String packageName = (String) object;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_ACTIVITIES);
                uids[index++] = pi.applicationInfo.uid;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Trims the unused tail: 3 limited names with 1 uninstalled fill only 2 slots, so a
        // 2-element array is returned.
        return Arrays.copyOf(uids, index);
    }

    /**
     * Counts every limited name, including ones getUids cannot resolve, so the count can exceed
     * getUids().length.
     */
    public int getLimitedCount() {
        List names = trafficRecordStore.queryLimitedPackageNames();
        return names.size();
    }
}
