// Stand-in for the Umeng newxp ad SDK: marker for the configuration of an ad view.
package com.umeng.newxp.view;

public interface ViewConfig {
}
