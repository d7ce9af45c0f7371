package com.bravidor.core.proto;

import android.content.Context;

/**
 * One on/off switch of the "ZipSetting" store: ad blocking or compression.
 */
public class FlagStore {
	private final Context context;
	private final String key;

	/**
	 * Both switches share the "ZipSetting" store and differ only by key. Renaming a key loses the
	 * saved value.
	 */
	private FlagStore(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	public static FlagStore forAdBlock(Context context) {
		return new FlagStore(context, "adblock");
	}

	public static FlagStore forZip(Context context) {
		return new FlagStore(context, "compression");
	}

	public void writeBoolean(boolean value) {
		PrefsStore.putBoolean(context, "ZipSetting", key, value);
	}

	/**
	 * def is passed through to PrefsStore.getBoolean as the fallback.
	 */
	public boolean readBooleanOr(boolean def) {
		return PrefsStore.getBoolean(context, "ZipSetting", key, def);
	}
}
