/*
 * Receives the daily traffic map; ResultHandler passes an empty map for null.
 */
package com.bravidor.api;

import java.util.HashMap;

public abstract interface HashMapCallback
{
  public abstract void onResult(HashMap map);
}
