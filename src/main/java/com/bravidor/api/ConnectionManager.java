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

/**
 * Singleton front end for connection control; asynchronous calls report back via CallbackHandler
 * messages.
 */
public class ConnectionManager
{
  Context context;
  ProxyModeController state;
  private static ConnectionManager instance;
  private TrafficSettings settings;
  private DeviceInfoBase deviceInfo;
  
  private ConnectionManager(Context paramContext)
  {
    context = paramContext;
    state = ProxyModeController.getInstance(paramContext);
    settings = TrafficSettings.getInstance(paramContext);
    deviceInfo = new AndroidDeviceInfo();
    // first run with this SDK version: raise the flag once and remember the version
    if (PrefsStore.getInt(paramContext, "qb_user", "sdkversion") < 1) {
      CoreFlags.QB_APP_ENABLED = true;
      PrefsStore.putInt(paramContext, "qb_user", "sdkversion", 1);
    }
  }
  
  public static synchronized ConnectionManager getInstance(Context paramContext)
  {
    if (instance == null) {
      instance = new ConnectionManager(paramContext);
    }
    return instance;
  }
  
  /**
   * The key argument is ignored; this returns the same shared instance as getInstance.
   */
  public static synchronized ConnectionManager getInstanceForKey(Context paramContext, String paramString)
  {
    if (instance == null) {
      instance = new ConnectionManager(paramContext);
    }
    return instance;
  }
  
  public int setZipLevel(int paramInt)
  {
    return settings.setZipLevel(paramInt);
  }
  
  public void release()
  {
    state.initMode();
  }
  
  /**
   * With no subscriber id, reports 1 synchronously on the caller's thread and starts no worker.
   */
  public void start(IntCallback paramIntCallback)
  {
    if (FormatUtils.isBlank(deviceInfo.getSubscriberId(context))) {
      if (paramIntCallback != null) {
        paramIntCallback.onResult(1);
      }
    } else {
      // The handler binds to the calling thread's looper, so call this from a thread that has one.
      new StartThread(this, new CallbackHandler(this, paramIntCallback), paramIntCallback).start();
    }
  }
  
  public void queryTraffic(String paramString, JsonCallback paramJsonCallback)
  {
    new TrafficQueryThread(this, new CallbackHandler(this, paramJsonCallback), paramString, paramJsonCallback).start();
  }
  
  public void setAdblockEnabled(boolean paramBoolean)
  {
    settings.setAdblockEnabled(paramBoolean);
  }
  
  public boolean isVpnAvailable(Activity paramActivity)
  {
    return state.prepareVpn(paramActivity);
  }
  
  public void queryCachedTraffic(String paramString, JsonCallback paramJsonCallback)
  {
    new CachedTrafficQueryThread(this, new CallbackHandler(this, paramJsonCallback), paramString, paramJsonCallback).start();
  }
  
  public boolean isConnected()
  {
    return state.isModeActive();
  }
  
  public boolean setInterceptEnabled(boolean paramBoolean)
  {
    return settings.setCompressionEnabled(paramBoolean);
  }
  
  /**
   * Passes statuses 0 to 6, 8 and 9 through unchanged; anything else, 7 included, becomes 7.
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
  
  public void querySavedTraffic(String paramString, JsonCallback paramJsonCallback)
  {
    new SavedTrafficQueryThread(this, new CallbackHandler(this, paramJsonCallback), paramString, paramJsonCallback).start();
  }
  
  public void setBackground(boolean paramBoolean)
  {
    settings.saveRootFlag(paramBoolean);
  }
  
  public void close(StatusCallback paramStatusCallback)
  {
    new CloseThread(this, new CallbackHandler(this, paramStatusCallback), paramStatusCallback).start();
  }
  
  /**
   * Maps switch result 1 or 2 straight through and reports every other value as 0.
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
  
  public void open(StatusCallback paramStatusCallback)
  {
    new OpenThread(this, new CallbackHandler(this, paramStatusCallback), paramStatusCallback).start();
  }
}
