// Stand-in for the Umeng newxp ad SDK: base type of the requests sent to the ad server.
package com.umeng.common.ufp.net;

public class UfpRequest {
}
