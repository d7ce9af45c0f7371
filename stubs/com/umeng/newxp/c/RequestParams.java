// Stand-in for the Umeng newxp ad SDK: request parameters of a slot.
package com.umeng.newxp.c;

public class RequestParams {
}
