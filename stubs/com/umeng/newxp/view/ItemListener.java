// Stand-in for the Umeng newxp ad SDK: listener for taps on list rows.
package com.umeng.newxp.view;

public interface ItemListener {
}
