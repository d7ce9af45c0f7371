package com.torvalio.service;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.bravidor.api.ConnectionManager;
import com.bravidor.api.VpnController;
import com.bravidor.api.VpnControllerTest;
import com.bravidor.core.business.vpn.vpn.LocalVpnService;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.traffic.AppListManager;
import com.torvalio.CrashHandler;
import com.torvalio.R;
import com.torvalio.activity.LoadingActivity;
import com.torvalio.activity.SavedTrafficActivity;
import com.torvalio.activity.SettingActivity;
import com.torvalio.activity.TrafficManagerUnrootActivity;
import com.torvalio.activity.TrafficMonitorActivity;
import com.torvalio.activity.notification.OpenProxyActivity;
import com.torvalio.activity.notification.TrafficNotiActivity;
import com.torvalio.activity.openbyuser.CreateApnActivity;
import com.torvalio.settings.LastActivityStore;
import com.torvalio.view.FloatBaseView;
import com.torvalio.view.FloatImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The jobs that run without a screen, started the way Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
	/**
	 * 1 MB here is 1,048,576 bytes. The traffic test takes 100 MB as the whole plan, so 95 * MB
	 * (99,614,720) is 95 % and 100 * MB is 100 %.
	 */
	private static final long MB = 1024 * 1024;
	private Application app;
	private ServiceController<GlobalService> global;
	/**
	 * Only prints, so a crash on a background thread shows in the output without ending the run.
	 * fresh() and stop() reinstall it so each CrashHandler chains to this rather than to a handler
	 * from an earlier test.
	 */
	private static final Thread.UncaughtExceptionHandler PRINT = (t, e) -> e.printStackTrace();

	@Before
	public void fresh() throws Exception {
		// The singletons keep the context of the first test; each test has its own application.
		for (String name : new String[] { "com.bravidor.api.VpnController", "com.bravidor.api.ConnectionManager",
				"com.bravidor.api.ProtectionManager", "com.bravidor.core.database.TrafficDao",
				"com.bravidor.core.proto.RootShell", "com.bravidor.core.proto.UserConfigLoader",
				"com.bravidor.core.traffic.ServiceController", "com.bravidor.core.traffic.TrafficManager",
				"com.bravidor.core.traffic.ProxyModeController", "com.bravidor.core.traffic.TrafficSettings",
				"com.bravidor.core.traffic.CoreManager", "com.bravidor.core.traffic.AppListManager",
				"com.torvalio.view.FloatViewManager", "com.torvalio.activity.openbyuser.ApnManager" }) {
			// Every class named above must declare a field called exactly "instance", or this
			// throws and every test fails. set(null, ...) works only because the field is static.
			Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// Makes external storage count as mounted, so the crash test's qb.log there can be written
		// and read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Read by code under test for each test; stop() clears it so it does not reach later
		// tests.
		System.setProperty("bravidor.rootshell", "/bin/sh stubs/rootshell.sh /dev/null");
		app = RuntimeEnvironment.getApplication();
		// Each test's MyApplication takes the handler the previous one installed (itself) as the one to
		// pass crashes on to; start the chain afresh, as a process does.
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
		// Must come after PRINT is installed, so PRINT is the handler CrashHandler passes crashes
		// on to.
		CrashHandler.getInstance().init(app);
	}

	@After
	public void stop() {
		// JUnit makes a new instance per test, so this is null unless the test called
		// startGlobalService().
		if (global != null) {
			global.destroy();
		}
		System.clearProperty("bravidor.rootshell");
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
	}

	private void idle() {
		// Runs only tasks due by now on the paused main looper; delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted(Class<?> cls) {
		// Each call takes an intent off the queue, so intents for other services ahead of the
		// match are lost for later lookups.
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
			if (i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Polls up to 300 times, 10 ms apart (about 3 s), and idles each round so posts from worker
	 * threads to the main looper run. Returns null if nothing is posted.
	 */
	private Notification awaitNotification(int id) throws InterruptedException {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 300; i++) {
			idle();
			Notification n = shadowOf(nm).getNotification(id);
			if (n != null) {
				return n;
			}
			Thread.sleep(10);
		}
		return null;
	}

	private void startGlobalService() {
		// create() only: onStartCommand is never called here.
		global = Robolectric.buildService(GlobalService.class).create();
		idle();
	}

	@Test
	public void bootStartsTheGlobalServiceWhichStartsTheWatchers() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNotNull(nextStarted(GlobalService.class));

		startGlobalService();
		// Order matters: nextStarted() drops what it skips, so ProxyService must be started before
		// TaskLauncherService or the next line finds null.
		assertNotNull(nextStarted(ProxyService.class));
		assertNotNull(nextStarted(TaskLauncherService.class));
	}

	private boolean awaitEntry(String pkg, boolean present) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			// Returns true as soon as presence matches the wanted state; false after about 3 s.
			if ((AppListManager.getInstance(app).findEntry(pkg) != null) == present) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/**
	 * Robolectric registers manifest receivers by their actions only, so an intent with data (the
	 * package) is handed to the receiver that the manifest's filter resolves, as Android does.
	 */
	private void deliver(Intent intent) throws Exception {
		List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver must resolve; none or several fails rather than picking one.
		assertEquals(1, found.size());
		((BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
	}

	@Test
	public void packageInstallAndRemovalReachTheTrafficBookkeeping() throws Exception {
		String pkg = "com.example.game";
		VpnControllerTest.install(app, pkg, 10123);
		deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		assertTrue(awaitEntry(pkg, true));

		deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
		assertTrue(awaitEntry(pkg, false));
		// Index 1: the code under test must send exactly one broadcast before this one. deliver()
		// sends none itself.
		assertEquals(pkg, shadowOf(app).getBroadcastIntents().get(1).getStringExtra("packageName"));
	}

	@Test
	public void trafficOverNinetyPercentPostsTheNoticesAndOverTheWarningOpensThePrompt() throws Exception {
		VpnController plan = VpnController.getInstance(app);
		plan.recordEndDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		plan.setInputUsedTraffic(100 * MB);
		plan.restart();
		startGlobalService();

		app.sendBroadcast(new Intent("com.bravidor.sdk.traffic_change_action").putExtra("usedTraffic", 95 * MB));
		// the 90 % notice opens the traffic monitor; the ongoing notice is posted even before any screen ran
		Notification used = awaitNotification(10001);
		assertNotNull(used);
		assertEquals(TrafficMonitorActivity.class.getName(),
				shadowOf(used.contentIntent).getSavedIntent().getComponent().getClassName());
		assertNotNull(awaitNotification(3));
		// 95 % alone starts no screen; the prompt comes only past the warning.
		assertNull(shadowOf(app).getNextStartedActivity());

		// over the warning percentage (99 by default): the overflow prompt
		app.sendBroadcast(new Intent("com.bravidor.sdk.traffic_change_action").putExtra("usedTraffic", 100 * MB));
		idle();
		// getNextStartedActivity() gives null if nothing started, so a missing prompt fails here
		// as a NullPointerException.
		assertEquals(TrafficNotiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ongoingNoticeOfAScreenNoLongerThereOpensTheApp() throws Exception {
		// A class name with no class behind it, so the ongoing notice must fall back.
		LastActivityStore.setLastActivity(app, "com.torvalio.activity.RemovedActivity");
		startGlobalService();
		app.sendBroadcast(new Intent("com.bravidor.sdk.traffic_change_action").putExtra("usedTraffic", MB));
		Notification n = awaitNotification(3);
		assertEquals(LoadingActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void firstNetworkChangeRefreshesTheAdRules() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// 0 is the default when the key was never written, so any positive value means a refresh
		// was recorded.
		assertTrue(PrefsStore.getLong(app, "appconfig", "adplugupdatetime", 0) > 0);
	}

	@Test
	public void alarmNoticeOpensItsScreen() throws Exception {
		// setPackage limits delivery to this app's receivers.
		app.sendBroadcast(new Intent("com.bravidor.TrafficSave").setPackage(app.getPackageName())
				.putExtra("title", "saved 10M").putExtra("content", "tap"));
		Notification n = awaitNotification(10004);
		assertNotNull(n);
		n.contentIntent.send();
		idle();
		assertEquals(SavedTrafficActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	private List<View> windows() {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	private <T extends View> T findWindow(Class<T> cls) {
		for (View v : windows()) {
			if (cls.isInstance(v)) {
				return cls.cast(v);
			}
		}
		return null;
	}

	@Test
	public void floatingPanelLevelReachesTheConnectionManager() {
		ServiceController<FloatWindowService> floating = Robolectric.buildService(FloatWindowService.class).create();
		findWindow(FloatImageView.class).performClick();
		FloatBaseView panel = findWindow(FloatBaseView.class);
		assertEquals(View.VISIBLE, panel.getVisibility());

		// choosing a row shows its check; the check applies the level
		panel.findViewById(R.id.smartTraffic).performClick();
		panel.findViewById(R.id.smartTrafficCheck).performClick();
		assertEquals(3, ConnectionManager.getInstance(app).getZipLevel());
		assertEquals(View.GONE, panel.getVisibility());

		// closing the floating window removes the views and ends the service for good
		app.sendBroadcast(new Intent("com.torvalio.receiver.close_float_window"));
		idle();
		// Checked before destroy(), which would otherwise mask whether the service stopped itself.
		assertTrue(shadowOf(floating.get()).isStoppedBySelf());
		floating.destroy();
		assertNull(findWindow(FloatImageView.class));
	}

	@Test
	public void trafficGrowthPostsTheNoticeAndShowsTheRunningApps() {
		VpnControllerTest.install(app, "com.example.game", 10123);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.example.game", 4321, new String[] { "com.example.game" })));
		PrefsStore.putBoolean(app, "TrafficSetting", "toastAlert", true);
		VpnController.getInstance(app).restart();
		ServiceController<TaskLauncherService> watcher = Robolectric.buildService(TaskLauncherService.class).create();
		TaskLauncherService service = watcher.get();

		// Called directly on the test thread, so the notice and popup below are checked without
		// idling.
		service.trafficListener.onResult(MB);
		service.trafficListener.onResult(3 * MB);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(10005));
		GridView apps = (GridView) service.popupView.findViewById(R.id.traffic_warn);
		// One process was given to setProcesses, so the grid has one cell.
		assertEquals(1, apps.getAdapter().getCount());
		assertTrue(windows().contains(service.popupView));
		// tapping the popup opens the traffic manager
		service.popupView.performClick();
		assertEquals(TrafficManagerUnrootActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		watcher.destroy();
	}

	@Test
	public void startWithAccelerationOnAndNoPlanPostsTheDataPlanNotice() throws Exception {
		// on Wi-Fi acceleration runs as a VPN
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(TYPE_WIFI,
				ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Flags 0, start id 1.
		ServiceController<LocalVpnService> vpn = Robolectric.buildService(LocalVpnService.class).create().startCommand(0, 1);
		startGlobalService();
		Notification n = awaitNotification(10003);
		// Destroyed before the assert so the VPN service stops even if n is null and the assert
		// throws.
		vpn.destroy();
		assertEquals(SettingActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void anotherAppOnMobileDataWithAccelerationOffOpensThePrompt() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		ServiceController<TaskLauncherService> watcher = Robolectric.buildService(TaskLauncherService.class).create();
		Intent prompt = awaitStarted();
		watcher.destroy();
		assertEquals(OpenProxyActivity.class.getName(), prompt.getComponent().getClassName());
		// 开启, in APN mode: the screens where the user sets the APN
		Robolectric.buildActivity(OpenProxyActivity.class, prompt).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.three).performClick();
		assertEquals(CreateApnActivity.class.getName(), awaitStarted().getComponent().getClassName());
	}

	private Intent awaitStarted() throws InterruptedException {
		Intent started = null;
		// The sleep in the update runs after each miss; the loop stops on the first started
		// activity or after 300 rounds.
		for (int i = 0; i < 300 && started == null; i++, Thread.sleep(10)) {
			idle();
			started = shadowOf(app).getNextStartedActivity();
		}
		return started;
	}

	@Test
	public void screenOffStopsTheWatcher() {
		startGlobalService();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(TaskLauncherService.class.getName(), stopped.getComponent().getClassName());
		assertTrue(GlobalService.trafficStartTime > 0);
	}

	@Test
	public void crashIsLoggedBeforeItIsPassedOn() throws Exception {
		// Deleted so the text read at pass-on can only come from this crash.
		File log = new File(Environment.getExternalStorageDirectory(), "qb.log");
		log.delete();
		// what the log holds when the crash reaches the previous handler (which ends the process)
		List<String> passedOn = new CopyOnWriteArrayList<>();
		// Installed before init() so CrashHandler takes this as the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			try {
				// Reads the log when the crash is passed on, which proves it was written first. If
				// the file is missing, only the message is kept and the assert below fails.
				passedOn.add(e.getMessage() + " " + new String(Files.readAllBytes(log.toPath())));
			} catch (java.io.IOException notWritten) {
				passedOn.add(e.getMessage());
			}
		});
		CrashHandler.getInstance().init(app);

		Thread t = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		t.start();
		// join() returns after the uncaught handler has run on t, so passedOn is filled by then.
		t.join();
		String text = passedOn.get(0);
		assertTrue(text, text.contains("methodname:lambda$crashIsLoggedBeforeItIsPassedOn") && text.endsWith("boom\r\n"));
	}
}
