/*
 * Singleton front end for proxy mode control, traffic settings and monthly traffic queries.
 * Setting and state calls go straight to TrafficSettings or ProxyModeController on the caller's
 * thread. open, close, start and the three traffic queries each build a fresh CallbackHandler for
 * the caller's callback and start a worker that posts the result back, so concurrent requests
 * never share a handler. The first instance is kept, and later context arguments are ignored.
 */
package com.bravidor.api;

import android.app.Activity;
import android.content.Context;

import com.bravidor.core.CoreFlags;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.device.DeviceInfoBase;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.traffic.ProxyModeController;
import com.bravidor.core.traffic.TrafficSettings;

public class ConnectionManager
{
  /**
   * Read by the traffic query workers to build TrafficQuery objects; it is the context passed on
   * first creation.
   */
  Context context;
  /**
   * Shared with OpenThread, CloseThread and StartThread, which call it from their own threads.
   */
  ProxyModeController state;
  private static ConnectionManager instance;
  private TrafficSettings settings;
  private DeviceInfoBase deviceInfo;
  
  private ConnectionManager(Context context)
  {
    this.context = context;
    state = ProxyModeController.getInstance(context);
    settings = TrafficSettings.getInstance(context);
    deviceInfo = new AndroidDeviceInfo();
    // first run with this SDK version: raise the flag once and remember the version
    if (PrefsStore.getInt(context, "qb_user", "sdkversion") < 1) {
      CoreFlags.QB_APP_ENABLED = true;
      PrefsStore.putInt(context, "qb_user", "sdkversion", 1);
    }
  }
  
  /**
   * Synchronized, so concurrent first calls create only one instance.
   */
  public static synchronized ConnectionManager getInstance(Context context)
  {
    if (instance == null) {
      instance = new ConnectionManager(context);
    }
    return instance;
  }
  
  /**
   * Returns the same singleton as getInstance.
   */
  public static synchronized ConnectionManager getInstanceForKey(Context context, String key)
  {
    if (instance == null) {
      instance = new ConnectionManager(context);
    }
    return instance;
  }
  
  public int setZipLevel(int level)
  {
    return settings.setZipLevel(level);
  }
  
  /**
   * Resets proxy mode through initMode; the singleton itself stays in place.
   */
  public void release()
  {
    state.initMode();
  }
  
  public void start(IntCallback callback)
  {
    // A blank subscriber id fails fast: code 1 goes to the callback synchronously on the caller's
    // thread and no worker starts. Otherwise the worker later reports 0, 2 or 3.
    if (FormatUtils.isBlank(deviceInfo.getSubscriberId(context))) {
      if (callback != null) {
        callback.onResult(1);
      }
    } else {
      new StartThread(this, new CallbackHandler(this, callback), callback).start();
    }
  }
  
  public void queryTraffic(String month, JsonCallback callback)
  {
    new TrafficQueryThread(this, new CallbackHandler(this, callback), month, callback).start();
  }
  
  public void setAdblockEnabled(boolean enabled)
  {
    settings.setAdblockEnabled(enabled);
  }
  
  public boolean isVpnAvailable(Activity activity)
  {
    return state.prepareVpn(activity);
  }
  
  public void queryCachedTraffic(String month, JsonCallback callback)
  {
    new CachedTrafficQueryThread(this, new CallbackHandler(this, callback), month, callback).start();
  }
  
  public boolean isConnected()
  {
    return state.isModeActive();
  }
  
  /**
   * Reads and writes the compression setting of TrafficSettings, like isInterceptEnabled.
   */
  public boolean setInterceptEnabled(boolean enabled)
  {
    return settings.setCompressionEnabled(enabled);
  }
  
  /**
   * Status codes 0 to 6, 8 and 9 pass through unchanged. For example, status 7 and status 12 both
   * come back as 7.
   */
  public int getState()
  {
    // any status not listed below is reported as 7
    int i = 7;
    switch (state.getStatus())
    {
    case 0: 
      i = 0;
      break;
    case 1: 
      i = 1;
      break;
    case 2: 
      i = 2;
      break;
    case 3: 
      i = 3;
      break;
    case 4: 
      i = 4;
      break;
    case 5: 
      i = 5;
      break;
    case 6: 
      i = 6;
      break;
    case 8: 
      i = 8;
      break;
    case 9: 
      i = 9;
    }
    return i;
  }
  
  public void querySavedTraffic(String month, JsonCallback callback)
  {
    new SavedTrafficQueryThread(this, new CallbackHandler(this, callback), month, callback).start();
  }
  
  /**
   * Stores the flag through TrafficSettings.saveRootFlag.
   */
  public void setBackground(boolean flag)
  {
    settings.saveRootFlag(flag);
  }
  
  public void close(StatusCallback callback)
  {
    new CloseThread(this, new CallbackHandler(this, callback), callback).start();
  }
  
  /**
   * Returns the checkAndSwitch result when it is 1 or 2, and 0 for any other value; for example, 5
   * gives 0.
   */
  public int getErrorCode()
  {
    int i = 0;
    switch (state.checkAndSwitch())
    {
    case 1: 
      i = 1;
      break;
    case 2: 
      i = 2;
    }
    return i;
  }
  
  public boolean isAdblockEnabled()
  {
    return settings.isAdblockEnabled();
  }
  
  public int getZipLevel()
  {
    return settings.getZipLevel();
  }
  
  public boolean isInterceptEnabled()
  {
    return settings.isCompressionEnabled();
  }
  
  public void resetSettings()
  {
    settings.initDefaults();
  }
  
  public void open(StatusCallback callback)
  {
    new OpenThread(this, new CallbackHandler(this, callback), callback).start();
  }
}
