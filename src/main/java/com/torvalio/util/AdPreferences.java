package com.torvalio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The splash advertisement's stored state: image URL, whether its image is saved, where, and how
 * many times it was shown.
 */
public class AdPreferences {
	private final SharedPreferences prefs;

	public AdPreferences(Context context) {
		// Every key below lives in the private "splash" preferences file.
		prefs = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
	}

	public int getDisplayCount() {
		return prefs.getInt("displayCount", 0);
	}

	public void resetDisplayCount() {
		prefs.edit().putInt("displayCount", 0).commit();
	}

	public void markSplashShown() {
		// commit() writes synchronously, so the new count is stored before this returns.
		prefs.edit().putInt("displayCount", getDisplayCount() + 1).commit();
	}

	public String getSplashImageUrl() {
		// An empty string means no URL has been stored yet.
		return prefs.getString("imageUrl", "");
	}

	public void setSplashImageUrl(String url) {
		prefs.edit().putString("imageUrl", url).commit();
	}

	/** The splash may show once its image is saved. */
	public boolean isSplashAllowed() {
		// False until setHasSplashImage(true) has been called.
		return prefs.getBoolean("hasImage", false);
	}

	public void setHasSplashImage(boolean hasImage) {
		prefs.edit().putBoolean("hasImage", hasImage).commit();
	}

	public String getSplashImagePath() {
		return prefs.getString("imagePath", "");
	}

	public void setSplashImagePath(String path) {
		prefs.edit().putString("imagePath", path).commit();
	}
}
