package com.bravidor.api;

/**
 * Applies the package value off the calling thread; the int goes to setAppLimit as given.
 */
class SetPolicyThread
  extends Thread
{
  final VpnController owner;
  private final int flag;
  private final String packageName;
  
  SetPolicyThread(VpnController owner, String packageName, int flag)
  {
    this.owner = owner;
    this.packageName = packageName;
    this.flag = flag;
  }
  
  public void run()
  {
    owner.coreService.setAppLimit(packageName, flag);
  }
}
