package com.bravidor.api;

/**
 * Worker that removes one package from the core off the calling thread, with no result reported.
 */
class UnprotectAppThread
  extends Thread
{
  final ProtectionManager owner;
  private final String packageName;
  
  UnprotectAppThread(ProtectionManager paramProtectionManager, String paramString)
  {
    owner = paramProtectionManager;
    packageName = paramString;
  }
  
  public void run()
  {
    owner.coreManager.removeApp(packageName);
  }
}
