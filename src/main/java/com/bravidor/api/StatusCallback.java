/*
 * Receives open and close codes: 0 or 1 on success, 2 when root is required, 3 or 4 on failure,
 * and 5 or 6 by mode.
 */
package com.bravidor.api;

public abstract interface StatusCallback
{
  public abstract void onResult(int status);
}
