/*
 * Callback for reporting a progress percentage and signaling completion.
 */
package com.umeng.newxp.view.welcome;

public interface WelcomeCallback {
    public void onProgress(int percent);

    public void onFinish();
}
