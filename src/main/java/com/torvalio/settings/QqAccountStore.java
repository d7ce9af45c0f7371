package com.torvalio.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bravidor.core.proto.PrefsStore;
import com.tencent.weibo.f.a_2;

/**
 * The QQ (Tencent Weibo) twin of WeiboTokenStore: keeps the sign-in token of the bound account.
 */
public class QqAccountStore extends PrefsStore {
	private static final String PREF_NAME = "com_tencent_weibo";

	private static String KEY_TOKEN = "token";

	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// clear removes every key in this preferences file, not only the token.
		editor.clear();
		editor.commit();
	}

	public static void saveAccount(Context context, a_2 account) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// Only the access token is stored, so loadAccount rebuilds the account from the token
		// alone.
		editor.putString(KEY_TOKEN, account.getAccessToken());
		editor.commit();
	}

	/** The bound account, or null when none is bound. */
	public static a_2 loadAccount(Context context) {
		String token = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
		// A stored empty token is treated the same as none.
		return token.length() == 0 ? null : new a_2(token);
	}
}
