// Stand-in for the Umeng newxp ad SDK: listener told about page requests of a list.
package com.umeng.newxp.c;

public interface PageRequestListener {
}
