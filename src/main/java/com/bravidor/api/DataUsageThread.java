package com.bravidor.api;

import android.os.Message;

/**
 * Waits until the controller is ready, then posts used traffic as message 3.
 */
class DataUsageThread
  extends Thread
{
  final VpnController owner;
  private final LongCallback callback;
  private final ResultHandler handler;
  
  DataUsageThread(VpnController paramVpnController, LongCallback paramLongCallback)
  {
    owner = paramVpnController;
    handler = paramVpnController.handler;
    callback = paramLongCallback;
  }
  
  public void run()
  {
    // Spins in 10 ms steps; ready starts false, so it waits for a restart to finish.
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
    localMessage.what = 3;
    localMessage.obj = Long.valueOf(owner.coreService.getUsedTraffic());
    if (callback != null) {
      handler.sendMessage(localMessage);
    }
  }
}
