/*
 * Runs CoreManager.removeApp for one package, so ProtectionManager.unprotectApp returns at once.
 */
package com.bravidor.api;

class UnprotectAppThread
  extends Thread
{
  final ProtectionManager owner;
  private final String packageName;
  
  UnprotectAppThread(ProtectionManager owner, String packageName)
  {
    this.owner = owner;
    this.packageName = packageName;
  }
  
  public void run()
  {
    owner.coreManager.removeApp(packageName);
  }
}
