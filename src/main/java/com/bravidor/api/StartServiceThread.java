package com.bravidor.api;

/**
 * Resets the daily counter off the calling thread, reporting no result.
 */
class StartServiceThread
  extends Thread
{
  final VpnController owner;
  
  StartServiceThread(VpnController paramVpnController)
  {
    owner = paramVpnController;
  }
  
  public void run()
  {
    owner.coreService.resetDailyCounter();
  }
}
