/*
 * Implements a_2's callback a with an empty body, so every value is ignored.
 */
package com.torvalio.activity;

class SettingProgressListener implements com.umeng.a.a_2 {
	final SettingActivity activity;

	SettingProgressListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int progress) {
	}

}
