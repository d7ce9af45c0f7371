// Stand-in for the Umeng feedback SDK: how replies are notified.
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
