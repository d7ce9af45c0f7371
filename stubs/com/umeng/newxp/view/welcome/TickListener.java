// Stand-in for the Umeng newxp ad SDK: a tick of the welcome timer; answers the milliseconds to wait before the next tick.
package com.umeng.newxp.view.welcome;

public interface TickListener {
	int onTick();
}
