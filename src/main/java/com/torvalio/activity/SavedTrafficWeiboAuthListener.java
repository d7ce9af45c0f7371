/*
 * Completes a Weibo OAuth login. It builds an Oauth2AccessToken from the returned access_token and
 * expires_in and stores it in the static BaseActivity.weiboAuth. When a() on that token returns
 * true, the token is saved and the share text and screenshot are posted at once. Both error
 * callbacks show the same failure toast; cancel does nothing.
 */
package com.torvalio.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.torvalio.AppConstants;
import com.torvalio.settings.WeiboTokenStore;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class SavedTrafficWeiboAuthListener implements WeiboAuthListener {
	
	final SavedTrafficActivity activity;
	
	SavedTrafficWeiboAuthListener(SavedTrafficActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onError(WeiboDialogError e) {
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// The token is assigned before the check, so the static field holds the new token even
		// when a() returns false.
		BaseActivity.weiboAuth = new Oauth2AccessToken(token, expires_in);
		if (BaseActivity.weiboAuth.a()) {
			WeiboTokenStore.saveToken(activity, BaseActivity.weiboAuth);
			Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
			try {
				// Exceptions from the share call are only printed, after the success toast has
				// already shown.
				SavedTrafficActivity.shareWithWeibo(activity, activity, BaseActivity.weiboAuth.b(), activity.buildShareText(), AppConstants.screenshotPath);
			} catch (WeiboException e) { e.printStackTrace(); }
		}
	}
	
	@Override
	public void onCancel() {}
}
