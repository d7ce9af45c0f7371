/*
 * Receives the Weibo OAuth result for the share screen. Cancel and the two error callbacks only
 * show a toast. On completion it builds an Oauth2AccessToken from the bundle's access_token and
 * expires_in and stores it in BaseActivity.weiboAuth; when a() returns true it saves the token,
 * confirms with a toast and shares the built content with the screenshot.
 */
package com.torvalio.activity;

import android.os.Bundle;

import com.torvalio.AppConstants;
import com.torvalio.settings.WeiboTokenStore;
import com.torvalio.util2.UiHelper;

class SpeedShareWeiboAuthListener implements com.weibo.sdk.android.WeiboAuthListener {

	final TestSpeedShareActivity activity;

	SpeedShareWeiboAuthListener(TestSpeedShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		UiHelper.showToast(this.activity, "取消认证");
	}

	@Override
	public void onWeiboException(com.weibo.sdk.android.WeiboException exception) {
		UiHelper.showToast(this.activity, "认证失败");
	}

	@Override
	public void onError(com.weibo.sdk.android.WeiboDialogError error) {
		UiHelper.showToast(activity, "认证失败");
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		BaseActivity.weiboAuth = new com.weibo.sdk.android.Oauth2AccessToken(token, expires_in);
		if (BaseActivity.weiboAuth.a()) {
			WeiboTokenStore.saveToken(activity, TestSpeedShareActivity.weiboAuth);
			UiHelper.showToast(this.activity, "认证成功");
			// A WeiboException from the share is printed and not reported to the user.
			try {
				activity.shareToWeibo(activity, BaseActivity.weiboAuth.b(),
						activity.buildWeiboContent(), AppConstants.screenshotPath);
			} catch (com.weibo.sdk.android.WeiboException e) {
				e.printStackTrace();
			}
		}
	}
}
