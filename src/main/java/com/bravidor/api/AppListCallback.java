/*
 * Receives the loaded app list; ResultHandler passes an empty list in place of null.
 */
package com.bravidor.api;

import java.util.List;

public abstract interface AppListCallback
{
  public abstract void onResult(List appList);
}
