package com.bravidor.core.traffic;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bravidor.core.business.AppSignatureScanner;
import com.bravidor.core.business.quality.AppQualityBusiness;
import com.bravidor.core.business.quality.AppUploadBusiness;
import com.bravidor.core.model.AppInfo;
import com.bravidor.core.model.AppQuality;

import java.util.List;

/**
 * 应用安全管理器（单例）
 * 统筹管理：应用签名记录(AppSignatureScanner) + 应用上传与质量记录(AppUploadBusiness) + 广告插件规则(AppQualityBusiness)
 */
public class CoreManager {

    private static CoreManager instance;
    private AppSignatureScanner signatures;
    private AppUploadBusiness uploads;
    private AppQualityBusiness rules;
    private Context context;

    /**
     * All three stores share the first caller's context for the life of the process.
     */
    private CoreManager(Context context) {
        this.context = context;
        this.signatures = new AppSignatureScanner(context);
        this.uploads = new AppUploadBusiness(context);
        this.rules = new AppQualityBusiness(context);
    }

    public static synchronized CoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new CoreManager(context);
        }
        return instance;
    }

    public AppInfo scanPackage(PackageInfo packageInfo) {
        return signatures.scanPackage(packageInfo);
    }

    public List getApps() {
        return signatures.getAllRecords();
    }

    public void saveApps(List apps) {
        signatures.saveAll(apps);
    }

    public void addApp(String packageName) {
        signatures.addPackage(packageName);
    }

    public void removeApp(String packageName) {
        signatures.removePackage(packageName);
    }

    /**
     * 上传新安装的应用
     */
    public void addPackage(PackageInfo packageInfo) {
        uploads.uploadApp(packageInfo);
    }

    /**
     * 更新应用的最近启动时间
     */
    public void updateLaunchTimes(List packageNames) {
        uploads.updateQualities(packageNames);
    }

    /**
     * 上传已安装应用，并更新广告插件规则
     */
    public void uploadApps(List packages) {
        // Every upload also fetches the ad-plugin rules again.
        uploads.uploadApps(packages);
        rules.fetchAndSavePests();
    }

    /**
     * 是否浏览器类应用（第2类规则）
     */
    public boolean isBrowserApp(String packageName) {
        // Type 2 rules decide browser apps, while type 1 rules decide ad plugins (hasAdPlugin).
        return uploads.isBrowserApp(packageName, rules.getQualitiesByType(2));
    }

    /**
     * 是否含广告插件（第1类规则：组件名匹配）
     */
    public boolean hasAdPlugin(String packageName) {
        return uploads.hasMatchingComponent(packageName, rules.getQualitiesByType(1));
    }

    /**
     * 新安装的应用：增加质量记录
     */
    public void addQuality(String packageName) {
        AppQuality quality = new AppQuality();
        quality.setPackageName(packageName);
        // Installing counts as the first launch, in milliseconds.
        quality.setLastlaunchtime(System.currentTimeMillis());
        // The ad flag is set once, from the type 1 rules held at install time.
        quality.setHasad(hasAdPlugin(packageName) ? 1 : 0);
        uploads.saveQuality(quality);
    }

    /**
     * 卸载的应用：删除质量记录与浏览器记录
     */
    public void removeQuality(String packageName) {
        uploads.removeQualities(packageName);
        uploads.removeApp(packageName);
    }

    /**
     * 启动时：无质量记录则为已知应用建立，无规则则从服务器获取
     */
    public void syncState() {
        // Quality records are seeded only when none exist, from the entries AppListManager holds
        // at that moment.
        if (!uploads.hasQualityData()) {
            uploads.insertAppQualities(AppListManager.getInstance(context).getEntries());
        }
        // At start, rules are fetched only when none are cached. fetchAdRules always fetches.
        if (!rules.hasCachedQualities()) {
            rules.fetchAndSavePests();
        }
    }

    /**
     * 从服务器重新获取广告插件规则
     */
    public void fetchAdRules() {
        rules.fetchAndSavePests();
    }
}
