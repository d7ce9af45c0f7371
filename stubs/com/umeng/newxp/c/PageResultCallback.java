// Stand-in for the Umeng newxp ad SDK: answer to a page request (status 0 = failure).
package com.umeng.newxp.c;

import java.util.List;

public interface PageResultCallback {
	void onResult(int status, List promoters);
}
