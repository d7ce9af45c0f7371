/*
 * Android Handler tied to a DelayedTask: every message it handles, whatever its content, calls
 * execute on that task's target.
 */
package com.umeng.newxp.c;

import android.os.Handler;
import android.os.Message;

class CacheHandler extends Handler {
    final DelayedTask task;

    CacheHandler(DelayedTask owner) {
        super();
        task = owner;
    }

    @Override
    public void handleMessage(Message message) {
        task.target.execute();
    }
}
