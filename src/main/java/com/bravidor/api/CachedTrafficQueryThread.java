package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.traffic.TrafficQuery;

/**
 * Runs a cached query off the calling thread and posts the JSON result as message 2.
 */
class CachedTrafficQueryThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final String query;
  private final JsonCallback callback;
  
  CachedTrafficQueryThread(ConnectionManager paramConnectionManager, CallbackHandler paramCallbackHandler, String paramString, JsonCallback paramJsonCallback)
  {
    owner = paramConnectionManager;
    handler = paramCallbackHandler;
    query = paramString;
    callback = paramJsonCallback;
  }
  
  public void run()
  {
    Message localMessage = handler.obtainMessage();
    localMessage.what = 2;
    // Reads the cached result rather than issuing a fresh traffic query.
    localMessage.obj = new TrafficQuery(owner.context).queryCached(query);
    if (callback != null) {
      handler.sendMessage(localMessage);
    }
  }
}
