/*
 * Public entry point for traffic accounting and the per-app list, backed by TrafficManager and
 * AppListManager. A volatile ready flag gates the readers: three of the loaders and refreshTraffic
 * poll it every 10 ms, and because only restart sets it true, they block until restart has
 * finished at least once. Data loads run on worker threads and return through a ResultHandler
 * created per call. The setters and getters go straight to the core on the caller's thread.
 */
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
  /**
   * Written by restart and read by worker threads without a lock, hence volatile; it starts false.
   */
  volatile boolean ready;
  /**
   * Read by each load thread in its constructor, which runs on the caller's thread right after the
   * assignment.
   */
  ResultHandler handler;
  
  private VpnController(Context context)
  {
    this.context = context;
    coreService = TrafficManager.getInstance(context);
    appList = AppListManager.getInstance(context);
  }
  
  /**
   * Keeps the instance built from the first context; later context arguments are ignored.
   */
  public static VpnController getInstance(Context context)
  {
    if (instance == null) {
      instance = new VpnController(context);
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
    // Counters are snapshotted only when refreshEntries reports true; ready returns to true either
    // way.
    if (appList.refreshEntries()) {
      coreService.snapshotCounters();
    }
    ready = true;
  }
  
  public void recordEndDay(int endDay)
  {
    coreService.setTrafficEndDay(endDay);
  }
  
  public void setInputUsedTraffic(long usedTraffic)
  {
    coreService.setMonthTraffic(usedTraffic);
  }
  
  public void loadTrafficData(HashMapCallback callback)
  {
    // Each load replaces the shared handler; its worker keeps the handler made for its own
    // callback.
    handler = new ResultHandler(this, callback);
    new StatsLoadThread(this, callback).start();
  }
  
  public void loadTraffic(LongCallback callback)
  {
    handler = new ResultHandler(this, callback);
    new DataUsageThread(this, callback).start();
  }
  
  public void loadRecords(ListCallback callback, String date)
  {
    handler = new ResultHandler(this, callback);
    new LogQueryThread(this, date, callback).start();
  }
  
  /**
   * The app list load does not wait for ready; it refreshes app uids and queries records at once.
   */
  public void loadAppList(AppType category, AppListCallback callback)
  {
    handler = new ResultHandler(this, callback);
    new AppListLoadThread(this, category, callback).start();
  }
  
  /**
   * Synchronized with removeApp and refreshTraffic, so adding waits while refreshTraffic polls for
   * ready.
   */
  public synchronized void addApp(String packageName)
  {
    appList.addEntry(packageName);
    coreService.recordPackage(packageName);
  }
  
  /**
   * Applies the limit through SetPolicyThread, so the call returns before the limit is set.
   */
  public void setAppLimit(String packageName, int flag)
  {
    new SetPolicyThread(this, packageName, flag).start();
  }
  
  /**
   * Holds the instance lock while polling, so addApp and removeApp block until ready turns true
   * and the refresh finishes. The traffic refresh runs before the counter snapshot.
   */
  public synchronized void refreshTraffic()
  {
    while (!ready) {
      try
      {
        Thread.sleep(10L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    coreService.refreshTraffic();
    coreService.snapshotCounters();
  }
  
  public void setUsedTraffic(long usedTraffic)
  {
    coreService.resetUsedTraffic(usedTraffic);
  }
  
  public void updateUsedTraffic(long todaySum, long realSum)
  {
    coreService.updateTodayTraffic(todaySum, realSum);
  }
  
  /**
   * Mirror of addApp: removes the package from the core and the entry from the app list.
   */
  public synchronized void removeApp(String packageName)
  {
    coreService.removePackage(packageName);
    appList.removeEntry(packageName);
  }
  
  public long getDayTraffic(String date)
  {
    return coreService.getDayTraffic(date);
  }
  
  /**
   * Same steps as pause: refresh app uids, then call refreshTraffic, which can block until ready
   * is true.
   */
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
    // From here the core is called directly, so unlike stop and pause this neither waits for ready
    // nor takes the instance lock.
    coreService.refreshAppUids();
    coreService.refreshTraffic();
    coreService.clearCounters();
    appList.resetBaselines();
  }
  
  public void saveTelnum(String operatorNum)
  {
    coreService.setSavedOperatorNum(operatorNum);
  }
  
  public void pause()
  {
    coreService.refreshAppUids();
    refreshTraffic();
  }
  
  public void saveSmsCode(String smsCode)
  {
    coreService.setSavedSmsCode(smsCode);
  }
  
  public void saveOperator(String operator)
  {
    coreService.setSavedOperator(operator);
  }
  
  public boolean isActive()
  {
    return coreService.isMonitoring();
  }
  
  /**
   * Starts an OldTrafficCleanupThread for this controller and returns at once.
   */
  public void startBackground()
  {
    new OldTrafficCleanupThread(this).start();
  }
  
  public void saveBrand(String brand)
  {
    coreService.setSavedBrand(brand);
  }
  
  /**
   * Uses syncAppUids rather than the refreshAppUids of stop and pause, and runs on a new thread.
   */
  public void syncAppUids()
  {
    new RefreshThread(this).start();
  }
  
  public void saveCity(String city)
  {
    coreService.setSavedCity(city);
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
  
  /**
   * Counts apps through the core's getLimitedAppCount.
   */
  public int countPests()
  {
    return coreService.getLimitedAppCount();
  }
}
