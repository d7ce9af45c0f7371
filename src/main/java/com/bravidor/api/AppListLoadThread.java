package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.model.AppType;

/**
 * Refreshes app uids, then posts the record list as message 4 to the handler of its load.
 */
class AppListLoadThread
  extends Thread
{
  final VpnController owner;
  private final AppListCallback callback;
  private final ResultHandler handler;
  private final AppType request;
  
  AppListLoadThread(VpnController paramVpnController, AppType paramAppType, AppListCallback paramAppListCallback)
  {
    owner = paramVpnController;
    handler = paramVpnController.handler;
    request = paramAppType;
    callback = paramAppListCallback;
  }
  
  public void run()
  {
    owner.coreService.refreshAppUids();
    // A plain Message works since sendMessage sets the target handler.
    Message localMessage = new Message();
    localMessage.what = 4;
    localMessage.obj = owner.coreService.queryRecords(request);
    if (callback != null) {
      handler.sendMessage(localMessage);
    }
  }
}
