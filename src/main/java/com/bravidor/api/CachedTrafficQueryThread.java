/*
 * Runs TrafficQuery.queryCached for one month on a worker thread and posts the JSON result as
 * message 2 to its CallbackHandler, which passes it to the JsonCallback. With a null callback the
 * query still runs but nothing is posted.
 */
package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.traffic.TrafficQuery;

class CachedTrafficQueryThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final String month;
  private final JsonCallback callback;
  
  CachedTrafficQueryThread(ConnectionManager owner, CallbackHandler handler, String month, JsonCallback callback)
  {
    this.owner = owner;
    this.handler = handler;
    this.month = month;
    this.callback = callback;
  }
  
  public void run()
  {
    Message msg = handler.obtainMessage();
    msg.what = 2;
    msg.obj = new TrafficQuery(owner.context).queryCached(month);
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
