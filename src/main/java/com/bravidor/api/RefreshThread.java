package com.bravidor.api;

/**
 * Syncs app uids off the calling thread, reporting no result.
 */
class RefreshThread
  extends Thread
{
  final VpnController owner;
  
  RefreshThread(VpnController paramVpnController)
  {
    owner = paramVpnController;
  }
  
  public void run()
  {
    owner.coreService.syncAppUids();
  }
}
