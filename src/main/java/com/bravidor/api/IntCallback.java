/*
 * Receives start codes: 0 on success, 1 for a blank subscriber id, and 2 or 3 on failure.
 */
package com.bravidor.api;

public abstract interface IntCallback
{
  public abstract void onResult(int result);
}
