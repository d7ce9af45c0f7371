// Stand-in for the Umeng SDK log switch.
package com.umeng.common;

public class Log {
	public static boolean a;
}
