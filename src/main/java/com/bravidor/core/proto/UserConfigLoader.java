package com.bravidor.core.proto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravidor.core.database.DbOpenHelper;
import com.bravidor.core.model.User;

import java.util.HashMap;

/**
 * The proxy account: the row of t_user in the "user" database.
 */
public class UserConfigLoader {
	/**
	 * Keeps the context of the first caller, and later callers' contexts are ignored.
	 */
	private static UserConfigLoader instance;
	private Context context;

	private UserConfigLoader(Context context) {
		this.context = context;
	}

	public static synchronized UserConfigLoader getInstance(Context context) {
		if (instance == null) {
			instance = new UserConfigLoader(context);
		}
		return instance;
	}

	/**
	 * An empty User when no account is stored yet.
	 */
	public static User loadUserConfig(Context context) {
		// Any read failure is logged and leaves this User empty rather than throwing.
		User user = new User();
		DbOpenHelper helper = new DbOpenHelper(context, "user", 1);
		Cursor cursor = null;
		try {
			SQLiteDatabase db = helper.getReadableDatabase();
			// Reads the newest row only ("_id desc", limit "1"), even if t_user holds more than
			// one.
			cursor = db.query("t_user", new String[] { "host", "port", "token" }, null, null, null, null, "_id desc", "1");
			if (cursor.moveToFirst()) {
				user.setHost(cursor.getString(0));
				user.setPort(cursor.getString(1));
				user.setToken(cursor.getString(2));
			}
		} catch (Exception e) {
			Logger.error("loadUserConfig: " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The helper is closed on every path, including after a failed query.
			helper.close();
		}
		return user;
	}

	/**
	 * The account as event parameters.
	 */
	public HashMap<String, String> getInfo() {
		User user = loadUserConfig(context);
		HashMap<String, String> info = new HashMap<String, String>();
		// A null value becomes the text "null" rather than an absent key.
		info.put("host", String.valueOf(user.getHost()));
		info.put("port", String.valueOf(user.getPort()));
		info.put("userId", String.valueOf(user.getUserId()));
		return info;
	}
}
