// Stand-in for the Umeng newxp ad SDK: outcome of an ImageBinder bind.
package com.umeng.common.ufp.net;

public enum BindStatus {
	SUCCESS, FAIL
}
