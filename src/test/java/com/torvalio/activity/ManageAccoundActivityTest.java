package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.torvalio.R;
import com.torvalio.settings.QqAccountStore;
import com.torvalio.settings.WeiboTokenStore;
import com.tencent.weibo.TencentAuth;
import com.weibo.sdk.android.Weibo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Binding and unbinding the Sina Weibo and QQ accounts. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccoundActivityTest {

	@After
	public void reset() {
		// Both flags are static and outlive a test; restoring success keeps the failure case from
		// leaking into the next test.
		Weibo.outcome = Weibo.COMPLETE;
		TencentAuth.succeed = true;
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		// The positive button confirms the unbind; idle runs what the click posts to the main
		// looper.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bindAndUnbindChangeTheStoredAccounts() {
		ManageAccoundActivity activity = Robolectric.buildActivity(ManageAccoundActivity.class).setup().get();
		Button sina = (Button) activity.findViewById(R.id.button_bind_sina);
		Button qq = (Button) activity.findViewById(R.id.button_bind_qq);
		assertEquals(activity.getString(R.string.account_untied), sina.getText().toString());

		sina.performClick();
		assertTrue(WeiboTokenStore.loadToken(activity).isSessionValid());
		assertEquals(activity.getString(R.string.account_tied), sina.getText().toString());
		// The QQ bind is started from the button's background view; the button itself is used
		// later to unbind.
		activity.findViewById(R.id.button_bind_qq_bg).performClick();
		assertNotNull(QqAccountStore.loadAccount(activity));
		assertEquals(activity.getString(R.string.account_tied), qq.getText().toString());

		// a new screen shows what is stored; unbinding asks first
		activity = Robolectric.buildActivity(ManageAccoundActivity.class).setup().get();
		// A fresh screen reads both bindings back from storage.
		assertTrue(activity.sinaBound && activity.qqBound);
		activity.findViewById(R.id.button_bind_sina).performClick();
		confirm();
		// The Sina token is cleared only after the dialog is confirmed.
		assertFalse(WeiboTokenStore.loadToken(activity).isSessionValid());
		activity.findViewById(R.id.button_bind_qq).performClick();
		confirm();
		assertNull(QqAccountStore.loadAccount(activity));
		assertEquals(activity.getString(R.string.account_untied),
				((Button) activity.findViewById(R.id.button_bind_qq)).getText().toString());
	}

	@Test
	public void failedSignInBindsNothing() {
		Weibo.outcome = Weibo.ERROR;
		TencentAuth.succeed = false;
		ManageAccoundActivity activity = Robolectric.buildActivity(ManageAccoundActivity.class).setup().get();
		// With both sign-ins failing, the taps must store nothing and leave both flags false.
		activity.findViewById(R.id.button_bind_sina).performClick();
		activity.findViewById(R.id.button_bind_qq).performClick();
		assertFalse(WeiboTokenStore.loadToken(activity).isSessionValid());
		assertNull(QqAccountStore.loadAccount(activity));
		assertFalse(activity.sinaBound || activity.qqBound);
	}
}
