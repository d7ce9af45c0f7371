/*
 * Receives an AppTraffic, or a new empty one when none is attached.
 */
package com.bravidor.api;

import com.bravidor.core.model.AppTraffic;

public abstract interface ReportCallback
{
  public abstract void onResult(AppTraffic appTraffic);
}
