/*
 * Handles the Weibo login result for ManageAccoundActivity; cancelling does nothing, and either
 * error callback shows a login failure toast.
 */
package com.torvalio.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.torvalio.settings.WeiboTokenStore;
import com.weibo.sdk.android.Oauth2AccessToken;

class WeiboLoginListener implements com.weibo.sdk.android.WeiboAuthListener {
	
	final ManageAccoundActivity activity;
	
	WeiboLoginListener(ManageAccoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(Bundle attributes) {
		String token = attributes.getString("access_token");
		String expiresIn = attributes.getString("expires_in");
		// The token is stored in the static BaseActivity.weiboAuth before it is checked, so it
		// replaces any earlier one even when invalid.
		BaseActivity.weiboAuth = new Oauth2AccessToken(token, expiresIn);
		// Only a valid session marks sinaBound, saves the token, shows the success toast and turns
		// the toggle on; otherwise nothing visible happens.
		if (BaseActivity.weiboAuth.isSessionValid())
		{
			activity.sinaBound = true;
			WeiboTokenStore.saveToken(activity, ManageAccoundActivity.weiboAuth);
			Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
			activity.setToggleStyle(activity.weiboButton, true);
		}
	}

	@Override
	public void onError(com.weibo.sdk.android.WeiboDialogError e) {
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWeiboException(com.weibo.sdk.android.WeiboException e) {
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
	}
}
