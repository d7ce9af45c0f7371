// Stand-in for the Umeng newxp ad SDK: a task whose target CacheHandler runs later.
package com.umeng.newxp.c;

class DelayedTask {
	interface Target {
		void execute();
	}

	Target target;
}
