package com.bravidor.api;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Dispatches a worker's result to the one callback it was built with; the message code decides the
 * cast.
 */
class CallbackHandler
  extends Handler
{
  final ConnectionManager owner;
  private Object callback;
  
  public CallbackHandler(ConnectionManager paramConnectionManager, Object paramObject)
  {
    owner = paramConnectionManager;
    callback = paramObject;
  }
  
  /**
   * Code 2 expects JsonCallback, 0 IntCallback, 1 StatusCallback; a mismatch throws
   * ClassCastException.
   */
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 2: 
      JSONObject localJSONObject = null;
      if (paramMessage.obj != null) {
        localJSONObject = (JSONObject)paramMessage.obj;
      }
      ((JsonCallback)callback).onResult(localJSONObject);
      // Drops any other queued message with the same code on this handler after delivery.
      removeMessages(2);
      break;
    case 0: 
      ((IntCallback)callback).onResult(paramMessage.arg1);
      removeMessages(0);
      break;
    case 1: 
      ((StatusCallback)callback).onResult(paramMessage.arg1);
      removeMessages(1);
    }
  }
}
