/*
 * Opens proxy mode on a worker thread and reports one status code as message 1 through its
 * CallbackHandler, or posts nothing when the callback is null.
 */
package com.bravidor.api;

import android.os.Message;

import com.bravidor.core.error.RootRequiredException;
import com.bravidor.core.proto.Logger;

class OpenThread
  extends Thread
{
  final ConnectionManager owner;
  private final CallbackHandler handler;
  private final StatusCallback callback;
  
  OpenThread(ConnectionManager owner, CallbackHandler handler, StatusCallback callback)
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
      boolean bool = owner.state.open();
      // The mode checks run after open and take priority over its result. The return still runs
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
      // Success reports 0 here, where close reports 1; open returning false reports 4.
      msg.arg1 = (bool ? 0 : 4);
    }
    catch (RootRequiredException e)
    {
      Logger.error(e.getMessage());
      msg.arg1 = 2;
    }
    catch (Exception e)
    {
      // Unlike close, a general failure here reports 3, which is distinct from the 4 for open
      // returning false.
      Logger.error(e.getMessage());
      msg.arg1 = 3;
    }
    finally
    {
      if (callback != null) {
        handler.sendMessage(msg);
      }
    }
  }
}
