package com.bravidor.api;

/**
 * Deletes traffic records older than 60 days off the calling thread, reporting no result.
 */
class OldTrafficCleanupThread
  extends Thread
{
  final VpnController owner;
  
  OldTrafficCleanupThread(VpnController paramVpnController)
  {
    owner = paramVpnController;
  }
  
  public void run()
  {
    owner.coreService.deleteOldData();
  }
}
