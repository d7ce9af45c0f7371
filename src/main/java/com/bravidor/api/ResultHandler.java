package com.bravidor.api;

import android.os.Handler;
import android.os.Message;

import com.bravidor.core.model.AppTraffic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches controller results by code: 0 report, 1 list, 2 map, 3 long, 4 app list.
 */
class ResultHandler
  extends Handler
{
  final VpnController owner;
  private Object callback;
  
  public ResultHandler(VpnController paramVpnController, Object paramObject)
  {
    owner = paramVpnController;
    callback = paramObject;
  }
  
  /**
   * Each branch swaps null for an empty default, and catches exceptions, wrong callback types
   * included, printing them.
   */
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0: 
      try
      {
        // The default object is built first and replaced only when the message carries one.
        AppTraffic localAppTraffic = new AppTraffic();
        if (paramMessage.obj != null) {
          localAppTraffic = (AppTraffic)paramMessage.obj;
        }
        ((ReportCallback)callback).onResult(localAppTraffic);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    case 3: 
      try
      {
        // A null payload reads as zero bytes rather than failing the unboxing.
        long l = 0L;
        if (paramMessage.obj != null) {
          l = ((Long)paramMessage.obj).longValue();
        }
        ((LongCallback)callback).onResult(l);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    case 2: 
      try
      {
        HashMap localHashMap = new HashMap();
        if (paramMessage.obj != null) {
          localHashMap = (HashMap)paramMessage.obj;
        }
        ((HashMapCallback)callback).onResult(localHashMap);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    case 1: 
      try
      {
        List localList = new ArrayList();
        if (paramMessage.obj != null) {
          localList = (List)paramMessage.obj;
        }
        ((ListCallback)callback).onResult(localList);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    case 4: 
      try
      {
        List localList = new ArrayList();
        if (paramMessage.obj != null) {
          localList = (List)paramMessage.obj;
        }
        ((AppListCallback)callback).onResult(localList);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    }
  }
}
