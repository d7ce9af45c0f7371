/*
 * Runs a fixed sequence of Umeng analytics and feedback setup calls for the given context, and
 * registers the feedback service with the AlertDialog notification type.
 */
package com.torvalio.util2;

import android.content.Context;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class UmengSetup {
	/**
	 * 初始化友盟统计、反馈等服务
	 */
	public static void initUmengServices(Context activity) {
		com.umeng.analytics.MobclickAgent.b(false);
		com.umeng.analytics.MobclickAgent.a(60 * 1000L);
		com.umeng.analytics.MobclickAgent.c(activity);
		com.umeng.analytics.MobclickAgent.d(activity);
		com.umeng.analytics.MobclickAgent.a(false);

		UMFeedbackService.a(activity, NotificationType.AlertDialog);

		com.umeng.a.b.a(false);
		com.umeng.a.b.a((com.umeng.a.a_2) null);
	}
}
