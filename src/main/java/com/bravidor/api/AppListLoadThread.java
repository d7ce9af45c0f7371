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
  private final AppType category;
  
  AppListLoadThread(VpnController owner, AppType category, AppListCallback callback)
  {
    this.owner = owner;
    handler = owner.handler;
    this.category = category;
    this.callback = callback;
  }
  
  public void run()
  {
    owner.coreService.refreshAppUids();
    // A plain Message works since sendMessage sets the target handler.
    Message msg = new Message();
    msg.what = 4;
    msg.obj = owner.coreService.queryRecords(category);
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
