package com.bravidor.api;

import android.os.Message;

/**
 * Waits until ready, then posts the daily traffic map as message 2.
 */
class StatsLoadThread
  extends Thread
{
  final VpnController owner;
  private final HashMapCallback callback;
  private final ResultHandler handler;
  
  StatsLoadThread(VpnController paramVpnController, HashMapCallback paramHashMapCallback)
  {
    owner = paramVpnController;
    handler = paramVpnController.handler;
    callback = paramHashMapCallback;
  }
  
  public void run()
  {
    // Spins in 10 ms steps until ready; an interrupt is printed and the wait goes on.
    while (!owner.ready) {
      try
      {
        sleep(10L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    Message localMessage = new Message();
    localMessage.what = 2;
    localMessage.obj = owner.coreService.getDailyTrafficMap();
    if (callback != null) {
      handler.sendMessage(localMessage);
    }
  }
}
