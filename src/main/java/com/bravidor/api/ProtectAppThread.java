/*
 * Runs CoreManager.addApp for one package, so ProtectionManager.protectApp returns at once.
 */
package com.bravidor.api;

class ProtectAppThread
  extends Thread
{
  final ProtectionManager owner;
  private final String packageName;
  
  ProtectAppThread(ProtectionManager owner, String packageName)
  {
    this.owner = owner;
    this.packageName = packageName;
  }
  
  public void run()
  {
    owner.coreManager.addApp(packageName);
  }
}
