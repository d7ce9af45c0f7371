/*
 * Receives the per-date list from loadRecords, empty rather than null.
 */
package com.bravidor.api;

import java.util.List;

public abstract interface ListCallback
{
  public abstract void onResult(List list);
}
