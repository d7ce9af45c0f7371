/*
 * Saves, loads and clears a Weibo OAuth2 access token in its own SharedPreferences file, not
 * through PrefsStore's helpers. saveToken writes values under the token and expiresTime keys,
 * loadToken rebuilds a token from those keys, and clear empties the whole file.
 */
package com.torvalio.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bravidor.core.proto.PrefsStore;
import com.weibo.sdk.android.Oauth2AccessToken;

public class WeiboTokenStore extends PrefsStore {
	private static final String PREF_NAME = "com_weibo_sdk_android";
	
	private static String KEY_TOKEN = "token";
	private static String KEY_EXPIRES_TIME = "expiresTime";
	 
    public static void clear(Context context) {
		// commit() writes synchronously, so the file is empty once this returns.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
	
	public static void saveToken(Context context, Oauth2AccessToken token){
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString(KEY_TOKEN, token.b());
		editor.putLong(KEY_EXPIRES_TIME, token.d());
		editor.commit();
	}
	
	/**
	 * Never returns null: when nothing has been saved, the new token gets an empty string and 0.
	 */
	public static Oauth2AccessToken loadToken(Context context){
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
		token.c(pref.getString(KEY_TOKEN, ""));
		token.a(pref.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}
}
