/*
 * Singleton wrapper that forwards package and app-list calls to CoreManager. Most calls run on the
 * caller's thread. protectApp and unprotectApp each hand the work to a new thread and return
 * before it finishes, so back-to-back calls for one package have no ordering guarantee. The
 * quality, launch-time, browser and ad-plugin calls are synchronized on this instance, so only one
 * of them runs at a time.
 */
package com.bravidor.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bravidor.core.model.AppInfo;
import com.bravidor.core.traffic.CoreManager;

import java.util.List;

public class ProtectionManager
{
  CoreManager coreManager;
  private static ProtectionManager instance;
  
  private ProtectionManager(Context context)
  {
    coreManager = CoreManager.getInstance(context);
  }
  
  /**
   * Keeps the instance built from the first context; later context arguments are ignored.
   */
  public static ProtectionManager getInstance(Context context)
  {
    if (instance == null) {
      instance = new ProtectionManager(context);
    }
    return instance;
  }
  
  public void syncState()
  {
    coreManager.syncState();
  }
  
  public void addPackage(PackageInfo packageInfo)
  {
    coreManager.addPackage(packageInfo);
  }
  
  /**
   * Removes the package's quality row and its browser row.
   */
  public synchronized void removeQuality(String packageName)
  {
    coreManager.removeQuality(packageName);
  }
  
  public synchronized void updateLaunchTimes(List packageNames)
  {
    coreManager.updateLaunchTimes(packageNames);
  }
  
  /**
   * Builds the AppInfo through CoreManager.scanPackage on the caller's thread.
   */
  public AppInfo createAppInfo(PackageInfo packageInfo)
  {
    return coreManager.scanPackage(packageInfo);
  }
  
  /**
   * Refreshing here means fetching ad rules through CoreManager, on the caller's thread.
   */
  public void refresh()
  {
    coreManager.fetchAdRules();
  }
  
  /**
   * Adds a quality row for the package; synchronized with the other package methods on this
   * instance.
   */
  public synchronized void addQuality(String packageName)
  {
    coreManager.addQuality(packageName);
  }
  
  public void uploadApps(List packages)
  {
    coreManager.uploadApps(packages);
  }
  
  public List loadAppInfos()
  {
    return coreManager.getApps();
  }
  
  public void saveAppInfos(List appInfos)
  {
    coreManager.saveApps(appInfos);
  }
  
  public synchronized boolean isBrowserApp(String packageName)
  {
    return coreManager.isBrowserApp(packageName);
  }
  
  /**
   * Matches the package's components against the type 1 (ad plugin) rules.
   */
  public synchronized boolean hasAdPlugin(String packageName)
  {
    return coreManager.hasAdPlugin(packageName);
  }
  
  public void protectApp(String packageName)
  {
    new ProtectAppThread(this, packageName).start();
  }
  
  public void unprotectApp(String packageName)
  {
    new UnprotectAppThread(this, packageName).start();
  }
}
