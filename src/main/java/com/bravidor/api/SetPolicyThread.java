package com.bravidor.api;

/**
 * Applies the package value off the calling thread; the int goes to setAppLimit as given.
 */
class SetPolicyThread
  extends Thread
{
  final VpnController owner;
  private final int value;
  private final String name;
  
  SetPolicyThread(VpnController paramVpnController, String paramString, int paramInt)
  {
    owner = paramVpnController;
    name = paramString;
    value = paramInt;
  }
  
  public void run()
  {
    owner.coreService.setAppLimit(name, value);
  }
}
