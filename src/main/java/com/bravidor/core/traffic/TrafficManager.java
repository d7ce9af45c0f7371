/*
 * Singleton that combines the installed-app list, per-app traffic records and device-wide traffic
 * counters, along with preferences kept through TrafficSettings and TrafficPrefs. refreshTraffic
 * is the main cycle: it saves per-app usage tagged with the last network type, updates the totals
 * and app baselines, records the current network type, and broadcasts the cycle and today totals.
 * Cycle-based figures all start from the date derived from the stored billing day. setAppLimit and
 * syncAppUids store per-app limit flags and, when the shell has root, add or remove iptables DROP
 * rules for the app's uid.
 */
package com.bravidor.core.traffic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bravidor.api.WarningLevel;
import com.bravidor.core.business.traffic.TrafficStatsBusiness;
import com.bravidor.core.business.traffic.TrafficStatsManager;
import com.bravidor.core.business.traffic.UidPersistence;
import com.bravidor.core.model.App;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.model.AppType;
import com.bravidor.core.model.Traffic;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.proto.PackageUtils;
import com.bravidor.core.proto.RootShell;
import com.bravidor.core.prefs.TrafficPrefs;
import com.bravidor.core.prefs.TrafficSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流量统计管理器（单例）
 * 统筹管理：应用列表(AppListManager) + 应用流量统计(TrafficStatsBusiness) + 基础流量数据(TrafficStatsManager)
 */
public class TrafficManager {

    private TrafficStatsManager counter; // 基础流量数据管理器
    private static TrafficManager instance; // 单例实例
    private TrafficStatsBusiness appTraffic; // 应用级别的流量统计
    private AppListManager installedApps; // 应用列表管理器
    private Context context; // Android上下文

    /**
     * 私有构造方法（单例模式）
     */
    private TrafficManager(final Context context) {
        this.context = context;
        this.installedApps = AppListManager.getInstance(context);
        this.appTraffic = new TrafficStatsBusiness(context);
        this.counter = new TrafficStatsManager(context);
    }

    /**
     * 获取单例实例
     * 
     * @param context Android上下文
     * @return TrafficManager 单例对象
     */
    public static TrafficManager getInstance(final Context context) {
        // The check is not synchronized, and the first caller's context is kept for the life of
        // the process; later arguments are ignored.
        if (instance == null) {
            instance = new TrafficManager(context);
        }

        return instance;
    }

    /**
     * 获取当天总流量
     * 
     * @return long 当天总流量
     */
    private long queryTodayTraffic() {
        String today = DateUtils.getToday();
        return this.counter.getTrafficByDay(today);
    }

    /**
     * 获取流量预警等级
     * 
     * @param quota 月度限额
     * @param usedTraffic 已用流量
     * @return WarningLevel 预警等级枚举
     */
    public WarningLevel getWarningLevel(long quota, long usedTraffic) {
        String trafficDate = DateUtils.getCycleStart(TrafficSettings.getTrafficEndDay(context));
        // passDays counts the days since the start of the current billing cycle, which feeds
        // calcLevel together with the quota and used amount.
        int passDays = DateUtils.daysSince(trafficDate);

        WarningLevel result;
        int warningLevel = counter.calcLevel(quota, usedTraffic, passDays);
        // Levels 1 to 6 map to their matching enum values, and any other result, such as 0 or -1,
        // maps to WARNING_LEVEL_UNSETTING.
        switch (warningLevel) {
            case 1:
                result = WarningLevel.WARNING_LEVEL_1;
                break;

            case 2:
                result = WarningLevel.WARNING_LEVEL_2;
                break;

            case 3:
                result = WarningLevel.WARNING_LEVEL_3;
                break;

            case 4:
                result = WarningLevel.WARNING_LEVEL_4;
                break;
            case 5:
                result = WarningLevel.WARNING_LEVEL_5;
                break;

            case 6:
                result = WarningLevel.WARNING_LEVEL_6;
                break;

            default:
                result = WarningLevel.WARNING_LEVEL_UNSETTING;
                break;

        }

        return result;
    }

    /**
     * 获取分类流量统计记录
     * 
     * @param category 应用分类
     * @return List 该分类下的流量统计结果
     */
    public List queryRecords(AppType category) {
        return this.appTraffic.getTrafficByCategory(category);
    }

    /**
     * 刷新流量数据
     * 流程：1.保存应用流量 → 2.更新基础流量 → 3.更新联网类型 → 4.广播变更通知
     * 
     */
    public synchronized void refreshTraffic() {
        // The method is synchronized, like refreshAppUids, so two refreshes on this singleton
        // cannot interleave their saves.
        Logger.debug("saveOrUpdate begin");

        long beginTime = System.currentTimeMillis();
        List apps = installedApps.getEntries();
        // The previous network type is read before saving, so usage since the last refresh is
        // recorded under the type in effect then. Only afterwards is it replaced with the current
        // type.
        String lastNetType = TrafficPrefs.getLastNetType(context);

        // 保存本批次应用流量
        appTraffic.saveStatistics(apps, lastNetType);

        counter.saveOrUpdateTraffic();

        // App baselines are refreshed only after this batch's usage and the device counters have
        // been saved.
        installedApps.refreshBaselines();

        // 记录当前联网类型
        TrafficPrefs.setLastNetType(context, NetworkUtils.getNetworkType(context));

        long endTime = System.currentTimeMillis();
        // Integer division logs whole seconds; for example, 1999 ms logs as 1.
        Logger.debug("saveOrUpdate end  耗时：" + (endTime - beginTime) / 1000);

        // 广播流量变更
        Intent intent = new Intent();
        intent.setAction("com.bravidor.sdk.traffic_change_action");
        // The broadcast carries the used amount for the current cycle and today's total, both read
        // after the saves above.
        long usedTraffic = getUsedTraffic();

        long todayTraffic = queryTodayTraffic();

        intent.putExtra("usedTraffic", usedTraffic);
        intent.putExtra("todayTraffic", todayTraffic);

        context.sendBroadcast(intent);

    }

    /**
     * 保存流量结算日
     * 
     * @param endDay 流量结算日
     */
    public void setTrafficEndDay(final int endDay) {
        TrafficSettings.setTrafficEndDay(context, endDay);
    }

    public void setMonthTraffic(final long traffic) {
        TrafficSettings.setMonthTraffic(context, traffic);
    }

    public void recordPackage(final String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            appTraffic.updateTraffic(packageInfo);
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置应用的标记
     * 
     * @param packageName 应用包名
     * @param flag 标记值
     */
    public void setAppLimit(final String packageName, final int flag) {
        // The flag is stored even when root is missing and no rule is changed.
        this.appTraffic.setPackageFlag(packageName, flag);
        RootShell shell = RootShell.getInstance(context);
        if (shell.isRoot()) {
            try {
                String iptables = shell.getBinaryPath("iptables");
                // The rule matches outgoing packets owned by the app's uid. A lookup failure for
                // an unknown package is caught and logged.
                String rule = " OUTPUT -m owner --uid-owner "
                        + context.getPackageManager().getApplicationInfo(packageName, 0).uid + " -j DROP";
                // root: 1 blocks the uid (the start re-applies saved limits, so an earlier copy goes first), 0 allows it
                shell.runCommand(iptables + " -D" + rule + (flag == 1 ? "; " + iptables + " -A" + rule : ""));
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * 获取应用流量列表（不含系统应用）
     * 
     * @param date 查询日期
     * @return 应用流量 列表
     */
    public List getAppTrafficList(final String date) {
        // Joins the date's traffic records to installed entries by app id. Each record yields at
        // most one item, because every matching branch ends with a break.
        List listItems = new ArrayList();
        List installApps = this.installedApps.getEntries();
        List appTrafficList = this.appTraffic.getRecords(date);
        int[] uids = this.appTraffic.getUids();
        PackageManager packageManager = null;

        for (Traffic traffic : (List<Traffic>) appTrafficList) {
            for (App info : (List<App>) installApps) {
                if (traffic.getAppId() == info.getId()) {
                    packageManager = this.context.getPackageManager();

                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(info.getPackageName(),
                                PackageManager.GET_ACTIVITIES);

                        // 系统应用，不需要展现
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                            // This break leaves the inner loop, so a system app's record is
                            // skipped, not listed.
                            break;
                        }

                        AppTraffic item = new AppTraffic();
                        item.setPackageName(info.getPackageName());
                        item.setUsedUpTraffic(traffic.getUsedGprsUpTraffic());
                        item.setUsedDownTraffic(traffic.getUsedGprsDownTraffic());

                        // An item is marked limited when its uid is among the uids that appTraffic
                        // reports.
                        for (int uid : uids) {
                            if (packageInfo.applicationInfo.uid == uid) {
                                item.setHaslimited(true);
                                break;
                            }
                        }

                        listItems.add(item);
                    }

                    catch (Exception e) {
                        Logger.error("" + e.getMessage());
                        // A package lookup failure skips only this record.
                        break;
                    }

                    break;
                }
            }
        }

        return listItems;
    }

    /**
     * 刷新所有应用 uid
     */
    public synchronized void refreshAppUids() {
        // With no data yet, the current internet apps are inserted; otherwise all traffic data is
        // refreshed.
        if (!appTraffic.hasData()) {
            List apps = PackageUtils.getInternetApps(context,
                    PackageManager.GET_UNINSTALLED_PACKAGES);

            appTraffic.insertTraffic(apps);
        }

        else {
            appTraffic.refreshTrafficData();
        }
    }

    /**
     * 重置流量差值
     */
    public void resetUsedTraffic(final long usedTraffic) {
        TrafficSettings.setDifferentTraffic(context, 0);
    }

    /**
     * 更新流量差值
     * 
     * @param todaySum 今日总流量
     * @param realSum 流量校准值
     */
    public void updateTodayTraffic(long todaySum, long realSum) {
        long differentTraffic;
        long preReportId = TrafficSettings.getDifferentTrafficId(context);

        // The cycle start string must parse as an int; otherwise NumberFormatException reaches the
        // caller.
        long curReportId = Integer.parseInt(this.getCycleStart());

        // With an older report id, the difference is taken fresh: a real sum of 500 and a today
        // sum of 300 store 200. Otherwise the stored difference d is folded in: with d = 50, 500 -
        // (300 - 50) stores 250.
        if (preReportId < curReportId) {

            differentTraffic = realSum - todaySum;
            TrafficSettings.setDifferentTraffic(context, differentTraffic);
        }
        else {
            differentTraffic = TrafficSettings.getDifferentTraffic(context);

            long finalTraffic = realSum - (todaySum - differentTraffic);
            TrafficSettings.setDifferentTraffic(context, finalTraffic);
        }

    }

    /**
     * 以全零值重置流量基准值
     */
    public void clearCounters() {
        long[] traffic = new long[4];

        // Saves four zero counters as the new baseline, whereas snapshotCounters saves the current
        // raw readings instead.
        this.counter.saveBaseline(traffic);
    }

    /**
     * 从监控中移除指定包名的应用
     */
    public void removePackage(final String packageName) {
        // Records are removed through the App entry when it is still listed, and by package name
        // in every case, so they go even after the app has left the list.
        App app = this.installedApps.findEntry(packageName);

        if (app != null) {
            appTraffic.removeTrafficRecord(app);
        }

        appTraffic.removeTrafficByPackage(packageName);
    }

    public long getDayTraffic(String day) {
        return counter.getTrafficByDay(day);
    }

    /**
     * 以当前读取的流量值作为基准值保存
     */
    public void snapshotCounters() {
        this.counter.saveBaseline(this.counter.readRawCounters());
    }

    public HashMap getDailyTrafficMap() {
        String cycleStart = getCycleStart();

        // Returns per-day details starting from the current cycle start.
        return this.counter.getMonthDetails(cycleStart);
    }

    /**
     * 保存运营商号码
     * 
     * @param operatorNum 新值
     */
    public void setSavedOperatorNum(final String operatorNum) {
        TrafficPrefs.setOperatorNum(this.context, operatorNum);
    }

    /**
     * 清理旧的流量统计数据，保留最近60天
     */
    public void deleteOldData() {
        this.counter.deleteOldData(60);
    }

    /**
     * 保存短信查询码
     * 
     * @param smsCode 新值
     */
    public void setSavedSmsCode(String smsCode) {
        TrafficPrefs.setSmsCode(context, smsCode);
    }

    /**
     * 判断是否已保存月流量
     * 
     * @return boolean
     */
    public boolean isMonitoring() {
        return this.counter.hasMonthTraffic();
    }

    /**
     * 保存运营商
     * 
     * @param operator 新值
     */
    public void setSavedOperator(final String operator) {
        TrafficPrefs.setOperator(this.context, operator);
    }

    /**
     * 获取流量周期的开始日期
     * 
     * @return String 周期开始日期
     */
    public String getCycleStart() {
        // The start date is derived from the billing day, so changing setTrafficEndDay moves every
        // cycle-based total.
        return DateUtils.getCycleStart(this.getBillingDay());
    }

    /**
     * 保存品牌
     * 
     * @param brand 新值
     */
    public void setSavedBrand(final String brand) {
        TrafficPrefs.setBrand(this.context, brand);
    }

    /**
     * 获取已保存的月流量
     * 
     * @return long 月流量
     */
    public long getMonthTraffic() {
        return this.counter.getMonthTraffic();
    }

    /**
     * 保存城市
     * 
     * @param city 新值
     */
    public void setSavedCity(String city) {
        TrafficPrefs.setCity(this.context, city);
    }

    /**
     * 获取流量结算日（每月几号为结算日）
     * 
     * @return int 结算日
     */
    public int getBillingDay() {
        return TrafficSettings.getTrafficEndDay(this.context);
    }

    /**
     * 获取保存的 Operator 值
     */
    public String getSavedOperator() {
        return TrafficPrefs.getOperator(this.context);
    }

    /**
     * 获取保存的 Brand 值
     */
    public String getSavedBrand() {
        return TrafficPrefs.getBrand(this.context);
    }

    /**
     * 获取保存的 City 值
     */
    public String getSavedCity() {
        return TrafficPrefs.getCity(this.context);
    }

    // 同步已保存的 uid 列表；无保存记录时保存当前的 uid 列表
    public void syncAppUids() {
        List data = UidPersistence.loadUids(this.context);

        if (data != null && data.size() > 0) {

            int size = data.size();
            int[] uids = new int[size];

            for (int i = 0; i < size; i++) {
                // Each saved uid is blocked again through setAppLimit, using only the first
                // package that shares that uid.
                uids[i] = (Integer) data.get(i);

                try {
                    PackageManager pm = this.context.getPackageManager();
                    String packageNames[] = pm.getPackagesForUid(uids[i]);
                    String pName = packageNames[0];
                    this.setAppLimit(pName, 1);
                }

                catch (Exception e) {
                }
            }

            UidPersistence.saveUids(context, uids);
        }
        else {
            // Without a saved list, the current limited uids are stored and no rules are applied.
            int[] uids = this.appTraffic.getUids();
            UidPersistence.saveUids(context, uids);
        }
    }

    /**
     * 获取当前流量周期的已用流量
     * 
     * @return 已用流量
     */
    public long getUsedTraffic() {
        // Reports usage since the cycle start, the same figure refreshTraffic broadcasts.
        return this.counter.getMonthUsed(getCycleStart());
    }

    /**
     * 获取被限制联网的应用数
     * 
     * @return 应用数
     */
    public int getLimitedAppCount() {
        return this.appTraffic.getLimitedCount();
    }
}
