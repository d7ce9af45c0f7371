/*
 * Runs the per-date record load for VpnController.loadRecords on its own thread. A null callback
 * skips the post, but the wait and the query still run.
 */
package com.bravidor.api;

import android.os.Message;

/**
 * Waits until ready, then posts the per-app traffic list for the given date as message 1.
 */
class LogQueryThread
  extends Thread
{
  final VpnController owner;
  private final ListCallback callback;
  private final ResultHandler handler;
  private final String date;
  
  LogQueryThread(VpnController owner, String date, ListCallback callback)
  {
    this.owner = owner;
    handler = owner.handler;
    this.date = date;
    this.callback = callback;
  }
  
  public void run()
  {
    // An interrupt during the 10 ms sleep is printed and the loop keeps waiting, so only ready
    // ends the wait.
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
    msg.what = 1;
    msg.obj = owner.coreService.getAppTrafficList(date);
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
