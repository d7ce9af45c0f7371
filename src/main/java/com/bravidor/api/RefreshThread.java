/*
 * Runs syncAppUids on its own thread for VpnController.syncAppUids.
 */
package com.bravidor.api;

class RefreshThread
  extends Thread
{
  final VpnController owner;
  
  RefreshThread(VpnController owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    owner.coreService.syncAppUids();
  }
}
