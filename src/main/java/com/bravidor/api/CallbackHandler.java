/*
 * Delivers worker results on the Looper thread the handler was created on, and picks the callback
 * type from msg.what: 0 goes to IntCallback, 1 to StatusCallback and 2 to JsonCallback.
 */
package com.bravidor.api;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class CallbackHandler
  extends Handler
{
  final ConnectionManager owner;
  /**
   * Held as Object and cast in each case, so a worker must post the code that matches the callback
   * type this handler was built with.
   */
  private Object callback;
  
  public CallbackHandler(ConnectionManager owner, Object callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 2: 
      JSONObject json = null;
      if (msg.obj != null) {
        json = (JSONObject)msg.obj;
      }
      ((JsonCallback)callback).onResult(json);
      removeMessages(2);
      break;
    case 0: 
      ((IntCallback)callback).onResult(msg.arg1);
      removeMessages(0);
      break;
    case 1: 
      ((StatusCallback)callback).onResult(msg.arg1);
      removeMessages(1);
    }
  }
}
