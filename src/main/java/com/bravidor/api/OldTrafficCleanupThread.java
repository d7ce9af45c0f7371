package com.bravidor.api;

/**
 * Deletes traffic records older than 60 days off the calling thread, reporting no result.
 */
class OldTrafficCleanupThread
  extends Thread
{
  final VpnController owner;
  
  OldTrafficCleanupThread(VpnController owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    // The thread is meant to be started, not run directly, so the deletion stays off the caller's
    // thread.
    owner.coreService.deleteOldData();
  }
}
