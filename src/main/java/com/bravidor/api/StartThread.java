/*
 * Connects to the proxy server on a worker thread and posts an IntCallback code as message 0: 0 on
 * success, 3 for an unsupported operator and 2 when activation fails.
 */
package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.error.ActivateFailException;
import com.bravidor.core.error.UnsupportedOperatorException;
import com.bravidor.core.proto.Logger;

class StartThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final IntCallback callback;
  
  StartThread(ConnectionManager owner, CallbackHandler handler, IntCallback callback)
  {
    this.owner = owner;
    this.handler = handler;
    this.callback = callback;
  }
  
  public void run()
  {
    Message msg = handler.obtainMessage();
    msg.what = 0;
    try
    {
      owner.state.connectProxyServer();
      msg.arg1 = 0;
    }
    catch (UnsupportedOperatorException e)
    {
      Logger.error(e.getMessage());
      msg.arg1 = 3;
    }
    catch (ActivateFailException e)
    {
      Logger.error(e.getMessage());
      msg.arg1 = 2;
    }
    finally
    {
      // The post sits in finally, so a caught failure still reaches the callback; with a null
      // callback nothing is sent.
      if (callback != null) {
        handler.sendMessage(msg);
      }
    }
  }
}
