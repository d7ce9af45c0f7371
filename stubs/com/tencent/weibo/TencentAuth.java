// Stand-in for the Tencent Weibo SDK sign-in. Sign-in completes at once with sign-in details whose
// token is made here; a test sets succeed to false to make it fail (null).
package com.tencent.weibo;

import android.content.Context;

import com.tencent.weibo.f.a_2;

import java.util.UUID;

public class TencentAuth {
	public static boolean succeed = true;

	public static a_2 authorize(Context context) {
		if (!succeed)
			return null;
		return new a_2(UUID.randomUUID().toString().replace("-", ""));
	}
}
