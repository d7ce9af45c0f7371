/*
 * Waits until the owning VpnController is ready, polling every 10 ms, then posts the used traffic
 * total as a boxed Long in message 3 to the handler captured at construction.
 */
package com.bravidor.api;

import android.os.Message;

class DataUsageThread
  extends Thread
{
  final VpnController owner;
  private final LongCallback callback;
  private final ResultHandler handler;
  
  DataUsageThread(VpnController owner, LongCallback callback)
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
    msg.what = 3;
    msg.obj = Long.valueOf(owner.coreService.getUsedTraffic());
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
