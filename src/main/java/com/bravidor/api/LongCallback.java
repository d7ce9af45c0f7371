/*
 * Receives the used traffic total read from the core by loadTraffic.
 */
package com.bravidor.api;

public abstract interface LongCallback
{
  public abstract void onResult(long result);
}
