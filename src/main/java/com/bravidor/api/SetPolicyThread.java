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
  
  SetPolicyThread(VpnController owner, String packageName, int flag)
  {
    this.owner = owner;
    name = packageName;
    value = flag;
  }
  
  public void run()
  {
    owner.coreService.setAppLimit(name, value);
  }
}
