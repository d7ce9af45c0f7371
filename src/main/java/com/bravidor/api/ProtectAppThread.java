package com.bravidor.api;

/**
 * Worker that adds one package to the core off the calling thread, with no result reported.
 */
class ProtectAppThread
  extends Thread
{
  final ProtectionManager owner;
  private final String packageName;
  
  ProtectAppThread(ProtectionManager paramProtectionManager, String paramString)
  {
    owner = paramProtectionManager;
    packageName = paramString;
  }
  
  public void run()
  {
    owner.coreManager.addApp(packageName);
  }
}
