// Stand-in for the Umeng newxp ad SDK: listener for the ad server's reply (every caller passes none).
package com.umeng.common.ufp.net;

public interface UfpResponseListener {
}
