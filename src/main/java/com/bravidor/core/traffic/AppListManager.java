package com.bravidor.core.traffic;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bravidor.core.business.traffic.AppTrafficBusiness;
import com.bravidor.core.model.App;
import com.bravidor.core.proto.PackageUtils;

import java.util.List;

/**
 * 应用列表管理器（单例）
 * 每个应用一行流量基准值（t_app），由 AppTrafficBusiness 存取
 */
public class AppListManager {

    /**
     * Keeps the context of the first caller for the life of the process.
     */
    private static AppListManager instance;
    private AppTrafficBusiness apps;
    private Context context;

    private AppListManager(Context context) {
        this.context = context;
        this.apps = new AppTrafficBusiness(context);
    }

    public static synchronized AppListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppListManager(context);
        }
        return instance;
    }

    /**
     * 应用表为空或不足一半时，以当前非系统联网应用重建
     * 
     * @return 重建了返回true
     */
    public boolean refreshEntries() {
        // Rebuilds only when the store reports itself incomplete, and otherwise keeps the stored
        // baselines.
        if (apps.isStoreIncomplete()) {
            // GET_UNINSTALLED_PACKAGES also lists apps that were removed with their data kept.
            apps.saveAppTraffics(PackageUtils.getNonSystemInternetApps(context,
                    PackageManager.GET_UNINSTALLED_PACKAGES));
            return true;
        }
        return false;
    }

    public List getEntries() {
        return apps.getAllTraffic();
    }

    public App findEntry(String packageName) {
        return apps.getTraffic(packageName);
    }

    public void addEntry(String packageName) {
        apps.saveAppTraffic(packageName);
    }

    public void removeEntry(String packageName) {
        apps.removeTraffic(packageName);
    }

    /**
     * 以当前计数器值作为各应用新的基准值
     */
    public void refreshBaselines() {
        apps.refreshTraffic();
    }

    /**
     * 基准值清零（关机时计数器归零）
     */
    public void resetBaselines() {
        apps.resetTraffic();
    }
}
