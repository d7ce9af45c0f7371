// Stand-in for the Umeng newxp ad SDK: callback told about list loads.
package com.umeng.newxp.view.common;

public interface ListCallback {
}
