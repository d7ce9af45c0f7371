// Stand-in for the Umeng newxp ad SDK: outcome of binding an ad image, as told to an ImageStateListener.
package com.umeng.newxp.controller;

public enum BindResult {
	SUCCESS, FAIL
}
