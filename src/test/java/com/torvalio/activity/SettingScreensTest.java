package com.torvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bravidor.api.ConnectionManager;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.traffic.ProxyModeController;
import com.bravidor.core.traffic.TrafficSettings;
import com.torvalio.R;
import com.torvalio.activity.notification.OpenProxyActivity;
import com.torvalio.activity.notification.TrafficNotiActivity;
import com.torvalio.activity.openbyuser.ApnManager;
import com.torvalio.activity.openbyuser.ChangeApnActivity;
import com.torvalio.activity.openbyuser.CreateApnActivity;
import com.torvalio.activity.openbyuser.EditApnActivity;
import com.torvalio.service.FloatWindowService;
import com.torvalio.settings.NotificationSettings;
import com.torvalio.settings.TrafficSettingStore;
import com.torvalio.settings.WarningSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The settings and control screens, each from its entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
	private Application app;

	/** A new process: the singletons read their state again from the stores. */
	private static void forgetSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { ProxyModeController.class, ConnectionManager.class,
				TrafficSettings.class, ApnManager.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Before
	public void setUp() throws Exception {
		forgetSingletons();
		app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
	}

	/** The screen opened next, waiting for work that ends on the main thread. */
	private String nextOpened() throws InterruptedException {
		// Up to 100 rounds of 50 ms, about 5 s, idling the main looper between checks. Returns
		// null if nothing opened.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Read from the application, so screens started with the app context, as ApnManager
			// does, show up here too.
			Intent next = shadowOf(app).getNextStartedActivity();
			// An intent without a component, such as a settings action, is named by its action.
			if (next != null)
				return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void settingSwitchesAreStoredAndShownAgainAfterRestart() throws Exception {
		// The starting states are read rather than assumed, and each click must flip them.
		ConnectionManager manager = ConnectionManager.getInstance(app);
		boolean adblock = manager.isAdblockEnabled();
		boolean compression = manager.isInterceptEnabled();
		ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
		// the float window is on at first: leaving the screen off wifi starts it
		first.pause();
		assertEquals(FloatWindowService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		first.resume();
		first.get().findViewById(R.id.adblock_row).performClick();
		first.get().findViewById(R.id.float_row).performClick();
		first.get().findViewById(R.id.share_row).performClick();
		assertEquals(!adblock, manager.isAdblockEnabled());
		assertEquals(!compression, manager.isInterceptEnabled());
		first.pause().stop().destroy();
		// the float window is off now: leaving the screen asks it to close
		java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Only the last broadcast counts: it is the one sent on leaving the screen.
		assertEquals("com.torvalio.receiver.close_float_window", sent.get(sent.size() - 1).getAction());

		// Without this, the singletons would answer from memory and the stored values would go
		// untested.
		forgetSingletons();
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The buttons carry their state in the tag: "opened" when on, "unopen" when off.
		assertEquals(!adblock ? "opened" : "unopen", again.findViewById(R.id.adblock_btn).getTag());
		assertEquals(!compression ? "opened" : "unopen", again.findViewById(R.id.intercept_btn).getTag());
		assertEquals("unopen", again.findViewById(R.id.btn_window_toggle).getTag());
		// the compression level row shows only while compression is on
		assertEquals(!compression ? View.VISIBLE : View.GONE, again.findViewById(R.id.intercept_row).getVisibility());
	}

	@Test
	public void settingRowsOpenTheirScreens() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// getNextStartedActivity removes what it returns, so this drains what setup started.
		// nextOpened then sees only the screen each row opens.
		while (shadowOf(app).getNextStartedActivity() != null) { }
		settings.findViewById(R.id.zip_row).performClick();
		assertEquals(TrafficMonitorSetting.class.getName(), nextOpened());
		settings.findViewById(R.id.help_row).performClick();
		assertEquals(HelpActivity.class.getName(), nextOpened());
		settings.findViewById(R.id.account_row).performClick();
		assertEquals(ManageAccoundActivity.class.getName(), nextOpened());
		settings.findViewById(R.id.notice_row).performClick();
		assertEquals(NoticeActivity.class.getName(), nextOpened());
	}

	@Test
	public void chosenCompressionLevelComesBackToSettingsAndIsSaved() throws Exception {
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		settings.get().findViewById(R.id.intercept_row).performClick();
		ShadowActivity.IntentForResult request = shadowOf(settings.get()).getNextStartedActivityForResult();
		// 20 is the request code the settings screen uses for the compression screen.
		assertEquals(20, request.requestCode);
		assertEquals(ZipSettingActivity.class.getName(), request.intent.getComponent().getClassName());

		ZipSettingActivity zip = Robolectric.buildActivity(ZipSettingActivity.class, request.intent).setup().get();
		// Row 3 gives level 3, which the settings screen shows as speedfirst.
		zip.findViewById(R.id.zip_option_row_3).performClick();
		// Back ends the screen and hands the chosen level back as zip_state.
		zip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(zip.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(zip).getResultCode());
		Intent result = shadowOf(zip).getResultIntent();
		assertEquals(3, result.getIntExtra("zip_state", 0));

		// Delivers the result as the system would once the compression screen closes.
		shadowOf(settings.get()).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals(app.getString(R.string.speedfirst),
				((TextView) settings.get().findViewById(R.id.zip_state)).getText().toString());
		// The level must also be stored, since a fresh start reads it again.
		forgetSingletons();
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(app.getString(R.string.speedfirst),
				((TextView) again.findViewById(R.id.zip_state)).getText().toString());
	}

	@Test
	public void apnModeAsksOnceThenOpensTheApnHelper() throws Exception {
		// APN mode (mobile network, no proxy) with an account: status 1
		PrefsStore.putString(app, "qb_user", "host", "127.0.0.1");
		PrefsStore.putString(app, "qb_user", "port", "8080");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.btn_vpn_toggle).performClick();
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		// 20000 is the request code for the confirm screen.
		assertEquals(20000, request.requestCode);
		assertEquals(WapConfirmActivity.class.getName(), request.intent.getComponent().getClassName());

		WapConfirmActivity wap = Robolectric.buildActivity(WapConfirmActivity.class, request.intent).setup().get();
		wap.findViewById(R.id.confirm_button).performClick();
		assertTrue(wap.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(wap).getResultCode());
		// The confirm screen returns only RESULT_OK, with no data.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
		// no APN of ours on the phone: the helper to create one
		assertEquals(CreateApnActivity.class.getName(), nextOpened());

		// the next start skips the confirm screen
		while (shadowOf(settings).getNextStartedActivityForResult() != null) { }
		// Leftover requests were drained above, so the null below means this click asked for none.
		settings.findViewById(R.id.btn_vpn_toggle).performClick();
		assertNull(shadowOf(settings).getNextStartedActivityForResult());
		assertEquals(CreateApnActivity.class.getName(), nextOpened());
	}

	@Test
	public void noticeTogglesAreStored() {
		// The starting states are read rather than assumed, and each click must flip them.
		boolean resident = TrafficSettingStore.isResidentNoticeStatus(app);
		boolean used = NotificationSettings.isTrafficUsedNotificationOpen(app);
		boolean saved = NotificationSettings.isTrafficSaveNotificationOpen(app);
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		notice.findViewById(R.id.button_resident_notice).performClick();
		// This toggle is clicked through its background view. Its label is checked on the button
		// itself below.
		notice.findViewById(R.id.button_trafficused_notice_bg).performClick();
		notice.findViewById(R.id.button_trafficsave_notice).performClick();
		assertEquals(!resident, TrafficSettingStore.isResidentNoticeStatus(app));
		assertEquals(!used, NotificationSettings.isTrafficUsedNotificationOpen(app));
		assertEquals(!saved, NotificationSettings.isTrafficSaveNotificationOpen(app));

		NoticeActivity again = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		// A new screen shows the stored state: has_opened when on, has_close when off.
		assertEquals(app.getString(!used ? R.string.has_opened : R.string.has_close),
				((Button) again.findViewById(R.id.button_trafficused_notice)).getText().toString());
	}

	/** Stands in for the system's APN table. */
	public static class Carriers extends ContentProvider {
		static MatrixCursor rows;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The same cursor is handed out on every query, so it is rewound first. Otherwise a
			// second query would begin past its end.
			rows.moveToPosition(-1);
			// Any other selection, as well as the projection and sort order, is ignored, and every
			// row comes back.
			if (selection == null || !selection.trim().equals("_id = ?"))
				return rows;
			// the row of that id
			MatrixCursor row = new MatrixCursor(rows.getColumnNames());
			while (rows.moveToNext()) {
				String[] values = new String[rows.getColumnCount()];
				for (int i = 0; i < values.length; i++)
					values[i] = rows.getString(i);
				// Matches on the first column, which must be _id. No match gives an empty cursor
				// with the same columns.
				if (values[0].equals(args[0]))
					row.addRow(values);
			}
			return row;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes change nothing and report no row touched.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private String apnHelperOpened(String[]... apns) throws InterruptedException {
		// A new table on each call, so the rows of one case do not reach the next.
		Carriers.rows = new MatrixCursor(new String[] { "_id", "name", "numeric", "apn", "proxy", "port", "user",
				"password", "authtype" });
		for (String[] row : apns)
			Carriers.rows.addRow(row);
		// Registered under the authority of the system's APN table. Each call registers it again.
		Robolectric.setupContentProvider(Carriers.class, "telephony");
		ApnManager.getInstance(app).open();
		return nextOpened();
	}

	@Test
	public void apnHelperMatchesTheApnState() throws Exception {
		// The account's proxy host and port, which an APN of ours is matched against.
		PrefsStore.putString(app, "qb_user", "host", "10.0.0.172");
		PrefsStore.putString(app, "qb_user", "port", "80");
		// An APN without a proxy. On its own it leads to the create helper.
		String[] net = { "1", "China Mobile", "46000", "cmnet", "", "", "", "", "1" };
		// no APN of ours: create one
		assertEquals(CreateApnActivity.class.getName(), apnHelperOpened(net));
		// ours, with the expected proxy: only to be chosen
		assertEquals(ChangeApnActivity.class.getName(), apnHelperOpened(net,
				new String[] { "2", "Fastway", "46000", "cmnet", "10.0.0.172", "80", "", "", "1" }));
		// ours, with another proxy: to be edited
		assertEquals(EditApnActivity.class.getName(), apnHelperOpened(net,
				new String[] { "2", "Fastway", "46000", "cmnet", "10.0.0.200", "80", "", "", "1" }));
	}

	@Test
	public void telecomApnWithoutTheMarkerIsToBeEdited() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460031234567890");
		PrefsStore.putString(app, "qb_user", "host", "10.0.0.200");
		PrefsStore.putString(app, "qb_user", "port", "80");
		// the carrier's net APN has the marker in its server field; ours has the same fields but not the marker
		Carriers.rows = new MatrixCursor(new String[] { "_id", "name", "numeric", "apn", "proxy", "port", "user",
				"password", "authtype", "server" });
		Carriers.rows.addRow(new String[] { "1", "China Telecom", "46003", "ctnet", "", "", "", "", "3", "#777" });
		Carriers.rows.addRow(new String[] { "2", "Fastway", "46003", "ctnet", "10.0.0.200", "80", "", "", "3", "" });
		Robolectric.setupContentProvider(Carriers.class, "telephony");
		ApnManager.getInstance(app).open();
		assertEquals(EditApnActivity.class.getName(), nextOpened());
	}

	@Test
	public void openProxyPromptOpensTheAccelerationInVpnMode() throws Exception {
		// on wifi the proxy runs as a VPN, whose consent the main screen asks for
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		OpenProxyActivity prompt = Robolectric.buildActivity(OpenProxyActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The prompt shows as a dialog at once.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.three).performClick();
		assertTrue(prompt.isFinishing());
		assertFalse(dialog.isShowing());
		assertEquals(MainActivity.class.getName(), nextOpened());
	}

	@Test
	public void trafficWarningShowsThePercentAndLeadsToTheWirelessSettings() throws Exception {
		// 85 must appear in the message as "85%".
		WarningSettings.setWarningPercent(app, 85);
		TrafficNotiActivity warning = Robolectric.buildActivity(TrafficNotiActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.msg)).getText().toString().contains("85%"));
		dialog.findViewById(R.id.btn_ok).performClick();
		// The wireless settings open by action, so nextOpened returns the action.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextOpened());
		assertTrue(warning.isFinishing());
	}

	/**
	 * Native graphics measure text as a device would, so the laid-out heights below are real.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void trafficWarningShowsItsWholeTitleMessageAndButtons() {
		Robolectric.buildActivity(TrafficNotiActivity.class).setup();
		// Runs posted work so the dialog is shown and laid out.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int id : new int[] { R.id.onlineStatus, R.id.msg, R.id.btn_cancel, R.id.btn_ok }) {
			TextView text = (TextView) dialog.findViewById(id);
			// The laid-out text must fit in the view's height less its padding, or a line is cut.
			assertTrue(text.getText() + " is cut", text.getLayout().getHeight()
					<= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
		}
	}

	@Test
	public void helpShowsTheAnswerOnTapAndTheAboutPage() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ListView faq = (ListView) help.findViewById(R.id.ListView01);
		// A row built straight from the adapter. Clicking it must show the answer.
		View row = faq.getAdapter().getView(0, null, faq);
		row.performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.helpSummaryText).getVisibility());
		help.findViewById(R.id.tabTextView3).performClick();
		// The about page loads only once the looper runs after the tab switch.
		shadowOf(Looper.getMainLooper()).idle();
		WebView about = (WebView) help.findViewById(R.id.AboutView);
		assertEquals("file:///android_asset/about.html", shadowOf(about).getLastLoadedUrl());
	}
}
