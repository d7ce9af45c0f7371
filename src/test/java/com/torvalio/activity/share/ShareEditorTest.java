package com.torvalio.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.os.Looper;

import com.torvalio.R;
import com.torvalio.settings.QqAccountStore;
import com.torvalio.settings.WeiboTokenStore;
import com.tencent.weibo.f.a_2;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Weibo and Tencent Weibo post editors. */
@RunWith(RobolectricTestRunner.class)
public class ShareEditorTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static Intent editor(Class<?> cls, String token) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("com.weibo.android.content", "saved 1.00MB");
		intent.putExtra("com.weibo.android.where", "SaveTrafficActivity");
		// Without a token the extra is left out altogether, which is the signed-out case.
		if (token != null)
			intent.putExtra("com.weibo.android.accesstoken", token);
		return intent;
	}

	private static String awaitToast() throws InterruptedException {
		// Up to 300 × 10 ms = 3 s; the posting answer arrives off the main thread.
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void weiboPostWithTheTokenIsSentAndWithoutAsksToSignIn() throws Exception {
		Oauth2AccessToken token = new Oauth2AccessToken("abc123", "3600");
		WeiboTokenStore.saveToken(app, token);
		ShareActivity sent = Robolectric.buildActivity(ShareActivity.class, editor(ShareActivity.class, token.b()))
				.setup().get();
		assertEquals("saved 1.00MB", sent.contentEdit.getText().toString());
		// 140 − 12 = 128, as "saved 1.00MB" is 12 characters.
		assertEquals("128", sent.countView.getText().toString());
		sent.findViewById(R.id.right_button).performClick();
		assertEquals(app.getString(R.string.send_success), awaitToast());
		assertTrue(sent.isFinishing());

		// Cleared so the next assertion cannot read the toast from the first editor.
		ShadowToast.reset();
		ShareActivity notSignedIn = Robolectric.buildActivity(ShareActivity.class, editor(ShareActivity.class, null))
				.setup().get();
		notSignedIn.findViewById(R.id.right_button).performClick();
		// The sign-in notice is shown at once, so there is no wait here.
		assertEquals(app.getString(R.string.you_have_not_login), ShadowToast.getTextOfLatestToast());
		assertTrue(!notSignedIn.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void weiboEditorShowsTheSharedPicture() throws Exception {
		File picture = File.createTempFile("ranking", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = editor(ShareActivity.class, "abc123").putExtra("com.weibo.android.where", "TestSpeedShareActivity")
				.putExtra("com.weibo.android.pic.uri", picture.getPath());
		ShareActivity editor = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertNotNull(((ImageView) editor.findViewById(R.id.img)).getDrawable());
	}

	/** Keeps the Weibo answer, which echoes the picture when one was posted. */
	public static class Answered extends ShareActivity {
		String answer;

		@Override
		public void b(String response) {
			answer = response;
			super.b(response);
		}
	}

	@Test
	public void pictureToggledOffIsNotPosted() throws Exception {
		// The file is empty, and only its path is used; toggled off, no picture is sent, so the
		// answer has no "pic" field.
		File picture = File.createTempFile("ranking", ".png");
		Intent intent = editor(Answered.class, "abc123").putExtra("com.weibo.android.where", "TestSpeedShareActivity")
				.putExtra("com.weibo.android.pic.uri", picture.getPath());
		WeiboTokenStore.saveToken(app, new Oauth2AccessToken("abc123", "3600"));
		Answered editor = Robolectric.buildActivity(Answered.class, intent).setup().get();
		editor.findViewById(R.id.toggle_button).performClick();
		editor.findViewById(R.id.right_button).performClick();
		awaitToast();
		assertFalse(editor.answer.contains("\"pic\""));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cameraResultsShowTheThumbnailAndACancelAddsNoPicture() throws Exception {
		ShareActivity editor = Robolectric.buildActivity(ShareActivity.class, editor(ShareActivity.class, "abc123"))
				.setup().get();
		// The thumbnail comes back in the "data" extra, as a camera capture returns it.
		Intent thumbnail = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		editor.onActivityResult(33, Activity.RESULT_OK, thumbnail);
		assertNotNull(((ImageView) editor.findViewById(R.id.img)).getDrawable());

		editor.findViewById(R.id.addPic).performClick();
		// A cancel comes with null data and must leave no picture path and hide the picture area.
		editor.onActivityResult(33, Activity.RESULT_CANCELED, null);
		assertTrue(TextUtils.isEmpty(editor.picPath));
		assertEquals(View.GONE, editor.picLayout.getVisibility());
	}

	@Test
	public void tencentPostWithTheAccountIsSentAndWithoutAsksToSignIn() throws Exception {
		TecentShareActivity notSignedIn = Robolectric
				.buildActivity(TecentShareActivity.class, editor(TecentShareActivity.class, null)).setup().get();
		notSignedIn.findViewById(R.id.right_button).performClick();
		assertEquals(app.getString(R.string.you_have_not_login), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Once an account is stored, the same signed-out intent now posts.
		QqAccountStore.saveAccount(app, new a_2("qq-token"));
		TecentShareActivity sent = Robolectric
				.buildActivity(TecentShareActivity.class, editor(TecentShareActivity.class, null)).setup().get();
		sent.findViewById(R.id.right_button).performClick();
		assertEquals(app.getString(R.string.send_success), awaitToast());
		assertTrue(sent.isFinishing());
	}
}
