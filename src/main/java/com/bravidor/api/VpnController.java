package com.bravidor.api;

import android.content.Context;
import android.content.Intent;

import com.bravidor.core.model.AppType;
import com.bravidor.core.traffic.AppListManager;
import com.bravidor.core.traffic.TrafficManager;

/**
 * Lazy singleton over the traffic and app list managers; each async load posts to its own handler.
 */
public class VpnController
{
  private static VpnController instance;
  private Context context;
  private AppListManager appList;
  TrafficManager coreService;
  volatile boolean ready;
  ResultHandler handler;
  
  private VpnController(Context paramContext)
  {
    context = paramContext;
    coreService = TrafficManager.getInstance(paramContext);
    appList = AppListManager.getInstance(paramContext);
  }
  
  public static VpnController getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new VpnController(paramContext);
    }
    return instance;
  }
  
  public WarningLevel getWarningLevel(long quota, long usedTraffic)
  {
    return coreService.getWarningLevel(quota, usedTraffic);
  }
  
  public void restart()
  {
    // Clearing ready makes the waiting loaders and refreshTraffic block until the refresh ends.
    ready = false;
    if (appList.refreshEntries()) {
      coreService.snapshotCounters();
    }
    ready = true;
  }
  
  public void recordEndDay(int paramInt)
  {
    coreService.setTrafficEndDay(paramInt);
  }
  
  public void setInputUsedTraffic(long paramLong)
  {
    coreService.setMonthTraffic(paramLong);
  }
  
  public void loadTrafficData(HashMapCallback paramHashMapCallback)
  {
    // Each load replaces the shared handler; its worker keeps the handler made for its own
    // callback.
    handler = new ResultHandler(this, paramHashMapCallback);
    new StatsLoadThread(this, paramHashMapCallback).start();
  }
  
  public void loadTraffic(LongCallback paramLongCallback)
  {
    handler = new ResultHandler(this, paramLongCallback);
    new DataUsageThread(this, paramLongCallback).start();
  }
  
  public void loadRecords(ListCallback paramListCallback, String paramString)
  {
    handler = new ResultHandler(this, paramListCallback);
    new LogQueryThread(this, paramString, paramListCallback).start();
  }
  
  public void loadAppList(AppType paramAppType, AppListCallback paramAppListCallback)
  {
    handler = new ResultHandler(this, paramAppListCallback);
    new AppListLoadThread(this, paramAppType, paramAppListCallback).start();
  }
  
  public synchronized void addApp(String paramString)
  {
    appList.addEntry(paramString);
    coreService.recordPackage(paramString);
  }
  
  public void setAppLimit(String paramString, int paramInt)
  {
    new SetPolicyThread(this, paramString, paramInt).start();
  }
  
  /**
   * Busy-waits in 10 ms steps while holding this instance's lock, blocking other synchronized
   * methods.
   */
  public synchronized void refreshTraffic()
  {
    while (!ready) {
      try
      {
        Thread.sleep(10L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    coreService.refreshTraffic();
    coreService.snapshotCounters();
  }
  
  public void setUsedTraffic(long paramLong)
  {
    coreService.resetUsedTraffic(paramLong);
  }
  
  public void updateUsedTraffic(long todaySum, long realSum)
  {
    coreService.updateTodayTraffic(todaySum, realSum);
  }
  
  /**
   * Mirror of addApp: removes the package from the core and the entry from the app list.
   */
  public synchronized void removeApp(String paramString)
  {
    coreService.removePackage(paramString);
    appList.removeEntry(paramString);
  }
  
  public long getDayTraffic(String paramString)
  {
    return coreService.getDayTraffic(paramString);
  }
  
  public void stop()
  {
    coreService.refreshAppUids();
    refreshTraffic();
  }
  
  /**
   * Broadcasts the stop action first, then refreshes and clears counters before zeroing the
   * app baselines.
   */
  public void destroy()
  {
    context.sendBroadcast(new Intent("VPN_STOP_ACTION"));
    coreService.refreshAppUids();
    coreService.refreshTraffic();
    coreService.clearCounters();
    appList.resetBaselines();
  }
  
  public void saveTelnum(String paramString)
  {
    coreService.setSavedOperatorNum(paramString);
  }
  
  public void pause()
  {
    coreService.refreshAppUids();
    refreshTraffic();
  }
  
  public void saveSmsCode(String paramString)
  {
    coreService.setSavedSmsCode(paramString);
  }
  
  public void saveOperator(String paramString)
  {
    coreService.setSavedOperator(paramString);
  }
  
  public boolean isActive()
  {
    return coreService.isMonitoring();
  }
  
  public void startBackground()
  {
    new OldTrafficCleanupThread(this).start();
  }
  
  public void saveBrand(String paramString)
  {
    coreService.setSavedBrand(paramString);
  }
  
  public void syncAppUids()
  {
    new RefreshThread(this).start();
  }
  
  public void saveCity(String paramString)
  {
    coreService.setSavedCity(paramString);
  }
  
  public int getTrafficEndDay()
  {
    return coreService.getBillingDay();
  }
  
  public String getCycleStart()
  {
    return coreService.getCycleStart();
  }
  
  public long getTotalBytes()
  {
    return coreService.getMonthTraffic();
  }
  
  public String getOperator()
  {
    return coreService.getSavedOperator();
  }
  
  public String getBrand()
  {
    return coreService.getSavedBrand();
  }
  
  public String getCity()
  {
    return coreService.getSavedCity();
  }
  
  public int countPests()
  {
    return coreService.getLimitedAppCount();
  }
}
