/*
 * Implements com.umeng.a.e for MainActivity; status 0 passes the activity and updateInfo to
 * com.umeng.a.b.a, and every other status is ignored.
 */
package com.torvalio.activity;

class UmengEventListener implements com.umeng.a.e {
	
	final MainActivity activity;
	
	UmengEventListener(MainActivity whichActivity) {
		this.activity = whichActivity;
	}

	@Override
	public void a(int status, com.umeng.a.f updateInfo) {
		switch (status) {
		case 0:
            com.umeng.a.b.a(activity,updateInfo);
            break;

        default:
            break;
        }
	}
}
