// Stand-in for the Umeng newxp ad SDK: called on the main thread when a SwitchTimer runs out.
package com.umeng.newxp.controller;

public interface TimerCallback {
	void onTimeUp();
}
