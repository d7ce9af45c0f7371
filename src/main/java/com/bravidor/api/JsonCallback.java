/*
 * Receives traffic query JSON, which is null when the query returns none.
 */
package com.bravidor.api;

import org.json.JSONObject;

public abstract interface JsonCallback
{
  public abstract void onResult(JSONObject json);
}
