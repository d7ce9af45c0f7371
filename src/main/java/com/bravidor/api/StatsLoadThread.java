/*
 * Waits for the owner's ready flag, polling every 10 ms, then posts getDailyTrafficMap as message
 * 2 through the handler captured when loadTrafficData built this thread.
 */
package com.bravidor.api;

import android.os.Message;

class StatsLoadThread
  extends Thread
{
  final VpnController owner;
  private final HashMapCallback callback;
  private final ResultHandler handler;
  
  StatsLoadThread(VpnController owner, HashMapCallback callback)
  {
    this.owner = owner;
    handler = owner.handler;
    this.callback = callback;
  }
  
  public void run()
  {
    while (!owner.ready) {
      try
      {
        sleep(10L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    Message msg = new Message();
    msg.what = 2;
    msg.obj = owner.coreService.getDailyTrafficMap();
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
