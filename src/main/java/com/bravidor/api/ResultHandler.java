/*
 * Delivers VpnController worker results on the Looper thread the handler was created on, and picks
 * the callback type from msg.what: 0 goes to ReportCallback, 1 to ListCallback, 2 to
 * HashMapCallback, 3 to LongCallback and 4 to AppListCallback. Unlike CallbackHandler, it leaves
 * other queued messages in place.
 */
package com.bravidor.api;

import android.os.Handler;
import android.os.Message;

import com.bravidor.core.model.AppTraffic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ResultHandler
  extends Handler
{
  final VpnController owner;
  private Object callback;
  
  public ResultHandler(VpnController owner, Object callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0: 
      try
      {
        // A null payload becomes an empty default (a new AppTraffic, 0, an empty map or an empty
        // list), so callbacks never see null here.
        AppTraffic appTraffic = new AppTraffic();
        if (msg.obj != null) {
          appTraffic = (AppTraffic)msg.obj;
        }
        ((ReportCallback)callback).onResult(appTraffic);
      }
      catch (Exception e)
      {
        // A failed cast or a throwing callback is printed and dropped, so the exception never
        // leaves handleMessage.
        e.printStackTrace();
      }
      break;
    case 3: 
      try
      {
        long l = 0L;
        if (msg.obj != null) {
          l = ((Long)msg.obj).longValue();
        }
        ((LongCallback)callback).onResult(l);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 2: 
      try
      {
        HashMap map = new HashMap();
        if (msg.obj != null) {
          map = (HashMap)msg.obj;
        }
        ((HashMapCallback)callback).onResult(map);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 1: 
      try
      {
        List list = new ArrayList();
        if (msg.obj != null) {
          list = (List)msg.obj;
        }
        ((ListCallback)callback).onResult(list);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 4: 
      try
      {
        List appList = new ArrayList();
        if (msg.obj != null) {
          appList = (List)msg.obj;
        }
        ((AppListCallback)callback).onResult(appList);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    }
  }
}
