// Stand-in for the Umeng newxp ad SDK: a report request (impression, click, installed) for the ad server.
package com.umeng.newxp.d;

import com.umeng.common.ufp.net.UfpRequest;

import java.util.Map;

public class AdRequest extends UfpRequest {
	final Map params;

	AdRequest(Map params) {
		this.params = params;
	}
}
