/*
 * Runs TrafficQuery.queryTrafficReversed for one month on a worker thread and posts the JSON as
 * message 2 to its CallbackHandler for the JsonCallback. With a null callback the query runs but
 * nothing is posted.
 */
package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.traffic.TrafficQuery;

class SavedTrafficQueryThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final String month;
  private final JsonCallback callback;
  
  SavedTrafficQueryThread(ConnectionManager owner, CallbackHandler handler, String month, JsonCallback callback)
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
    msg.obj = new TrafficQuery(owner.context).queryTrafficReversed(month);
    if (callback != null) {
      handler.sendMessage(msg);
    }
  }
}
