/*
 * Converts a bitmap to PNG bytes and shows toasts from any thread.
 */
package com.torvalio.util2;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class UiHelper {
	
	
	public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		// Recycling comes after compress has written the data, so the returned bytes are
		// unaffected.
		if (recycle) {
			bitmap.recycle();
		}
		byte[] bytes = bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
	
	public static void showToast(Activity activity, String msg) {
		ToastRunnable runnable = new ToastRunnable(activity, msg);
		activity.runOnUiThread(runnable);
	}
}
