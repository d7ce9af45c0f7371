// Stand-in for the Umeng newxp ad SDK: time text for the list footer.
package com.umeng.common.ufp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	public static String currentTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
}
