package com.bravidor.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bravidor.core.model.AppInfo;
import com.bravidor.core.traffic.CoreManager;

import java.util.List;

/**
 * Process-wide facade over CoreManager; every call delegates to it, some on background threads.
 */
public class ProtectionManager
{
  CoreManager coreManager;
  private static ProtectionManager instance;
  
  private ProtectionManager(Context paramContext)
  {
    coreManager = CoreManager.getInstance(paramContext);
  }
  
  /**
   * Lazy singleton without synchronization, so concurrent first calls can each build an instance;
   * the first Context passed is kept.
   */
  public static ProtectionManager getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new ProtectionManager(paramContext);
    }
    return instance;
  }
  
  public void syncState()
  {
    coreManager.syncState();
  }
  
  public void addPackage(PackageInfo paramPackageInfo)
  {
    coreManager.addPackage(paramPackageInfo);
  }
  
  /**
   * Removes the package's quality row and its browser row.
   */
  public synchronized void removeQuality(String paramString)
  {
    coreManager.removeQuality(paramString);
  }
  
  public synchronized void updateLaunchTimes(List paramList)
  {
    coreManager.updateLaunchTimes(paramList);
  }
  
  public AppInfo createAppInfo(PackageInfo paramPackageInfo)
  {
    return coreManager.scanPackage(paramPackageInfo);
  }
  
  public void refresh()
  {
    coreManager.fetchAdRules();
  }
  
  /**
   * Adds a quality row for the package; synchronized with the other package methods on this
   * instance.
   */
  public synchronized void addQuality(String paramString)
  {
    coreManager.addQuality(paramString);
  }
  
  public void uploadApps(List paramList)
  {
    coreManager.uploadApps(paramList);
  }
  
  public List loadAppInfos()
  {
    return coreManager.getApps();
  }
  
  public void saveAppInfos(List paramList)
  {
    coreManager.saveApps(paramList);
  }
  
  public synchronized boolean isBrowserApp(String paramString)
  {
    return coreManager.isBrowserApp(paramString);
  }
  
  /**
   * Matches the package's components against the type 1 (ad plugin) rules.
   */
  public synchronized boolean hasAdPlugin(String paramString)
  {
    return coreManager.hasAdPlugin(paramString);
  }
  
  /**
   * Runs on a new thread and returns at once; the caller gets no completion signal.
   */
  public void protectApp(String paramString)
  {
    new ProtectAppThread(this, paramString).start();
  }
  
  public void unprotectApp(String paramString)
  {
    new UnprotectAppThread(this, paramString).start();
  }
}
