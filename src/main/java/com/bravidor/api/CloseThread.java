/*
 * Closes proxy mode on a worker thread and reports one status code as message 1 through its
 * CallbackHandler, or posts nothing when the callback is null.
 */
package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.error.RootRequiredException;
import com.bravidor.core.proto.Logger;

class CloseThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final StatusCallback callback;
  
  CloseThread(ConnectionManager owner, CallbackHandler handler, StatusCallback callback)
  {
    this.owner = owner;
    this.handler = handler;
    this.callback = callback;
  }
  
  public void run()
  {
    Message msg = handler.obtainMessage();
    msg.what = 1;
    try
    {
      boolean bool = owner.state.close();
      // The mode checks run after close and take priority over its result. The return still runs
      // finally, so mode 2 reports 5 and mode 3 reports 6.
      if (owner.state.getMode() == 2)
      {
        msg.arg1 = 5;
        return;
      }
      if (owner.state.getMode() == 3)
      {
        msg.arg1 = 6;
        return;
      }
      msg.arg1 = (bool ? 1 : 4);
    }
    catch (RootRequiredException e)
    {
      // A root-required failure reports 2. Any other exception reports 4, the same code as close
      // returning false.
      Logger.error(e.getMessage());
      msg.arg1 = 2;
    }
    catch (Exception e)
    {
      Logger.error(e.getMessage());
      msg.arg1 = 4;
    }
    finally
    {
      if (callback != null) {
        handler.sendMessage(msg);
      }
    }
  }
}
