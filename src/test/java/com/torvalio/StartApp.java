package com.torvalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravidor.core.business.vpn.vpn.TcpSocketCache;
import com.bravidor.core.proto.RootShell;
import com.bravidor.core.proto.RpcTransport;
import com.bravidor.core.traffic.ProxyModesTest;
import com.bravidor.server.CompressionProxy;
import com.bravidor.server.ProductServer;
import com.torvalio.activity.ScanAppActivityTest;
import com.torvalio.server.DownloadServer;
import com.umeng.analytics.MobclickAgent;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: starts the app as Android does and follows it as a person uses it.
 * <p>
 * {@code mvn -q test -Dtest=StartApp [-Dsteps=fuc1,back,...]}. The stand-in servers run on loopback and the app's
 * settings point at them; the launcher activity of the manifest starts after MyApplication; the main looper runs
 * until the app has been quiet for a while. Every screen is printed (activity name, visible texts) and saved as
 * a PNG under target/screens/. Each step of the property {@code steps} (comma separated) is a view id name to
 * tap (or a text shown: its view is tapped), {@code id=text} to type into a field, or {@code back}; the screen is
 * printed and saved after each one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	/**
	 * A screen counts as settled after 1.5 s with nothing due on the looper and no change in what
	 * is shown.
	 */
	private static final long QUIET_MS = 1500;

	/**
	 * stack, requestCodes and intents run in parallel: entry i of each belongs to the same
	 * activity, so they are always pushed and removed together.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	private final List<Intent> intents = new ArrayList<>();
	/**
	 * One instance per service class, created on its first start; later starts go to the same
	 * instance.
	 */
	private final Map<String, Service> services = new HashMap<>();
	/**
	 * The last intent for another app that was started for a result; the allow step answers it.
	 */
	private Intent outside;
	private Application app;
	private ShadowApplication shadowApp;
	/**
	 * unsaved: the top screen has changed since it was last saved. stepDone: a step ran, so the
	 * screen is saved even when unchanged.
	 */
	private boolean unsaved;
	private boolean stepDone;
	/**
	 * shots numbers the PNG files; toasts is how many toasts have already been printed.
	 */
	private int shots;
	private int toasts;

	@BeforeClass
	public static void crashesArePrintedNotExited() {
		// CrashHandler passes crashes on to the handler it finds; without one it ends the JVM
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
	}

	@Test
	public void start() throws Exception {
		ProductServer server = new ProductServer(0, new File(ProductServer.DATA_DIR));
		server.setUpstreamProxy("127.0.0.1", new CompressionProxy(server).getPort());
		server.start();
		DownloadServer downloads = new DownloadServer(0, new File(DownloadServer.DATA_DIR));
		downloads.start();
		System.setProperty(RpcTransport.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
		// The config file is written only when no path is given, so a config passed on the command
		// line wins.
		if (System.getProperty(MobclickAgent.CONFIG_PATH_PROPERTY) == null) {
			File config = new File("target/screens/onlineconfig.properties");
			config.getParentFile().mkdirs();
			String host = "http://127.0.0.1:" + downloads.getPort();
			try (FileWriter out = new FileWriter(config)) {
				out.write("download_url=" + host + "/speedtest.zip\n");
				out.write("promotion_list_url=" + host + "/promotion/list/\n");
				out.write("promotion_down_url=" + host + "/promotion/down/4/\n");
			}
			System.setProperty(MobclickAgent.CONFIG_PATH_PROPERTY, config.getAbsolutePath());
		}

		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		System.out.println("== application " + app.getClass().getName());
		// Options are JVM system properties, e.g. -Dsim=true.
		if (Boolean.getBoolean("sim")) {
			// a SIM in the phone; the phone is on mobile data (Robolectric's active network)
			TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(tm).setDeviceId("860000000000001");
			shadowOf(tm).setSubscriberId("460001234567890");
			// the carrier's own APN (cmnet) is the preferred one
			ProxyModesTest.preferApn(app, "CMNET", "");
		}
		if (Boolean.getBoolean("root")) {
			// no su here for AndroidDeviceInfo.isRooted; the app verifies root as RootSetupThread does on a rooted phone
			RootShell.getInstance(app).installAndVerifyRoot();
			System.out.println("== rooted; root shell (logs its commands): " + System.getProperty("bravidor.rootshell"));
		}
		if (Boolean.getBoolean("pests")) {
			ScanAppActivityTest.installTheGame(app); // a game carrying an ad plugin; every app signed, as on a phone
		}
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// -1: the launcher activity is not started for a result.
		open(launcher, -1);
		settle();
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(",")) {
			// An empty steps property splits into one empty step, which is skipped. Once no screen
			// is left, the remaining steps are skipped too.
			if (step.trim().isEmpty() || stack.isEmpty()) {
				continue;
			}
			System.out.println("-- step " + step.trim());
			perform(step.trim());
			// Forces a save after the step, even when the screen looks the same.
			stepDone = true;
			settle();
		}
		downloads.stop();
		server.stop();
	}

	/**
	 * Runs the main looper, following what the app opens, until for QUIET_MS the looper had nothing to run and the
	 * screen did not change (at most a minute).
	 */
	private void settle() throws Exception {
		long start = System.currentTimeMillis();
		long quietSince = start;
		String shown = "";
		// Ends when the screen has been quiet for QUIET_MS, after a minute at most, or when no
		// screen is left.
		while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() - start < 60000
				&& !stack.isEmpty()) {
			Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
			// Busy when a task is due within the next 100 ms; a zero duration means nothing is
			// scheduled.
			boolean busy = !next.isZero() && next.toMillis() <= SystemClock.uptimeMillis() + 100;
			// Advances the looper's clock by 100 ms. The real sleep gives background threads
			// (server calls, the proxy) time to post their results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			printToasts();
			follow();
			if (stack.isEmpty()) {
				break;
			}
			List<View> windows = windows();
			// Drawn every turn, even when not saved, so that animations move on; the bitmap is
			// recycled at once.
			frame(windows).recycle();
			String now = top() + texts(windows).toString();
			// Any due task, or any change in the activity name or texts, restarts the quiet
			// period.
			if (busy || !now.equals(shown)) {
				shown = now;
				quietSince = System.currentTimeMillis();
			}
		}
		if ((unsaved || stepDone) && !stack.isEmpty()) {
			save(top());
		}
		stepDone = false;
	}

	/** Creates started services, opens started activities and closes finished ones. */
	private void follow() throws Exception {
		Intent service;
		while ((service = shadowApp.getNextStartedService()) != null) {
			// An intent with no component is not followed.
			if (service.getComponent() == null) {
				continue;
			}
			String name = service.getComponent().getClassName();
			Service running = services.get(name);
			if (running == null) {
				System.out.println("== service " + name);
				running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create()
						.get();
				services.put(name, running);
			}
			running.onStartCommand(service, 0, services.size());
		}
		// Robolectric hands the started activities back last first; Android stacks them in the order started
		List<Intent> started = new ArrayList<>();
		List<Integer> codes = new ArrayList<>();
		for (Intent next; (next = shadowApp.getNextStartedActivity()) != null;) {
			started.add(0, next);
			// The request code is taken in step with the intent; -1 means no result was asked for.
			codes.add(0, shadowApp.getNextStartedActivityForResult().requestCode);
		}
		for (Intent next : started) {
			int requestCode = codes.remove(0);
			if (next.getComponent() == null
					|| !next.getComponent().getPackageName().equals(app.getPackageName())) {
				System.out.println("== outside the app: " + next);
				// Only an outside start that asked for a result is kept, for allow to answer.
				outside = requestCode >= 0 ? next : outside;
				continue;
			}
			open(next, requestCode);
		}
		// Also closes activities below that finished while covered, one at a time.
		while (!stack.isEmpty() && top().isFinishing()) {
			close();
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void open(Intent intent, int requestCode) throws Exception {
		if (!stack.isEmpty()) {
			// The leaving screen is saved before a new one covers it.
			if (unsaved) {
				save(top());
			}
			if (!top().isFinishing()) {
				stack.get(stack.size() - 1).pause();
			}
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("== activity " + type.getName());
		// setup() takes the new activity through create, start and resume. The old one is
		// therefore paused first and stopped only afterwards, in Android's order.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		if (!stack.isEmpty() && !top().isFinishing()) {
			stack.get(stack.size() - 1).stop();
		} else if (!stack.isEmpty()) {
			System.out.println("== finished " + top().getClass().getName());
			stack.remove(stack.size() - 1).pause().stop().destroy();
			requestCodes.remove(requestCodes.size() - 1);
			intents.remove(intents.size() - 1);
		}
		stack.add(controller);
		requestCodes.add(requestCode);
		intents.add(intent);
		unsaved = true;
	}

	/** The finished top activity goes; the one below gets its result, if asked for, and comes back. */
	private void close() throws Exception {
		int last = stack.size() - 1;
		if (unsaved) {
			save(top());
		}
		ActivityController<? extends Activity> finished = stack.remove(last);
		int requestCode = requestCodes.remove(last);
		Intent intent = intents.remove(last);
		System.out.println("== finished " + finished.get().getClass().getName());
		finished.pause().stop().destroy();
		if (stack.isEmpty()) {
			System.out.println("== the app has no screen left");
			return;
		}
		Activity below = top();
		// The result goes back only when the finished activity was started for one; intent is the
		// one it was started with.
		if (requestCode >= 0) {
			shadowOf(below).receiveResult(intent, shadowOf(finished.get()).getResultCode(),
					shadowOf(finished.get()).getResultIntent());
		}
		// A screen below that has also finished is left for follow to close next.
		if (!below.isFinishing()) {
			System.out.println("== back to " + below.getClass().getName());
			stack.get(stack.size() - 1).restart().resume();
			unsaved = true;
		}
	}

	private void perform(String step) throws Exception {
		List<View> windows = windows();
		if (step.equals("back")) {
			// The key goes to the top-most window, so an open dialog gets it before the activity.
			View window = windows.get(windows.size() - 1);
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		if (step.equals("allow") && outside != null) {
			// the person agrees on the system's screen the app asked an answer of (e.g. the VPN consent)
			shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, null);
			outside = null;
			return;
		}
		if (step.equals("browse")) {
			// the browser loads a news page served here; the phone's NAT (the VPN's tunnel, or root mode's redirect)
			// hands the connection to the local proxy, recording where it was going
			HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			site.createContext("/", exchange -> {
				// 500 copies of a 22-byte paragraph make an 11000-byte body that compresses well.
				byte[] page = String.join("", Collections.nCopies(500, "<p>news of the day</p>")).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/html");
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
			});
			site.start();
			// The connection comes from this JVM's uid, which is made to belong to the browser
			// package.
			int uid = (Integer) Files.getAttribute(Paths.get("/proc/self"), "unix:uid");
			shadowOf(app.getPackageManager()).setPackagesForUid(uid, "com.android.browser");
			try (Socket browser = new Socket()) {
				// Reads time out after 20 s, so a proxy that never answers cannot hold up the run.
				browser.setSoTimeout(20000);
				browser.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
				TcpSocketCache.put(browser.getLocalPort(), InetAddress.getLoopbackAddress(), 80); // a web port
				// The proxy port is the one given in bravidor.proxyport, or 1337 without it.
				browser.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("bravidor.proxyport", 1337)));
				browser.getOutputStream().write(("GET /news HTTP/1.1\r\nHost: 127.0.0.1:" + site.getAddress().getPort()
						+ "\r\nAccept-Encoding: gzip\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
				int got = 0;
				for (int n; (n = browser.getInputStream().read(new byte[8192])) != -1;) got += n;
				System.out.println("-- the browser got " + got + " bytes through the local proxy");
			} catch (IOException e) {
				System.out.println("-- the page did not load: " + e);
			}
			site.stop(0);
			return;
		}
		if (step.startsWith("front=")) {
			// another app comes to the front; the watcher (TaskLauncherService) looks every 5 s
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = new ComponentName(step.substring(6), step.substring(6) + ".Main");
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
			// Real time passes, so the watcher's poll sees the new front app.
			Thread.sleep(5000);
			return;
		}
		if (step.startsWith("restart=")) {
			// the system stops the service; ServiceOpenReceiver starts it again when the phone is plugged in
			String name = "com.torvalio.service." + step.substring(8);
			services.remove(name).onDestroy();
			System.out.println("== stopped " + name);
			app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
			return;
		}
		if (step.startsWith("notice=")) {
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = shadowOf(nm).getNotification(Integer.parseInt(step.substring(7)));
			if (n == null) {
				System.out.println("-- no notice " + step.substring(7));
			} else {
				// the status bar sends its content intent and takes an auto-cancel notice away
				n.contentIntent.send();
				if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
					nm.cancel(Integer.parseInt(step.substring(7)));
				}
			}
			return;
		}
		// For id=text, the part before = names the view.
		String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
		// getIdentifier gives 0 when there is no such id; find then looks for a view showing the
		// step's text instead.
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		View view = find(id, name);
		while (view != null && !view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent(); // a touch goes to the clickable view holding the text
		}
		if (view == null) {
			System.out.println("-- no view " + name + " on this screen");
		} else if (step.contains("=")) {
			((TextView) view).setText(step.substring(step.indexOf('=') + 1));
		} else {
			view.performClick();
		}
	}

	/**
	 * The view with the id (without one: the text view showing the text) on the top-most window; a view on a later
	 * page of a pager is paged to, as a person swipes.
	 */
	private View find(int id, String text) {
		List<View> windows = windows();
		// Top-most window first, so a dialog's view wins over the activity's.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = id != 0 ? windows.get(i).findViewById(id) : showing(windows.get(i), text);
			if (view != null && onScreen(view)) {
				return view;
			}
		}
		// Only pagers of the top-most window are paged. A pager is left on the page where the view
		// was found, or on its last page.
		for (ViewPager pager : pagers(windows.get(windows.size() - 1), new ArrayList<>())) {
			while (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
				pager.setCurrentItem(pager.getCurrentItem() + 1, false);
				// Runs the page change so the new page's views exist before the search.
				shadowOf(Looper.getMainLooper()).idle();
				View view = id != 0 ? pager.findViewById(id) : showing(pager, text);
				if (view != null && onScreen(view)) {
					return view;
				}
			}
		}
		return null;
	}

	private static View showing(View view, String text) {
		if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		// Depth first; the first match in child order wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = showing(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean onScreen(View view) {
		// isShown alone still passes views that are scrolled or clipped out; an empty visible rect
		// excludes those.
		return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
	}

	private List<ViewPager> pagers(View view, List<ViewPager> found) {
		if (view instanceof ViewPager) {
			found.add((ViewPager) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				pagers(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/** The top activity's window and the windows over it (dialogs, pop-ups, floating views), bottom first. */
	@SuppressWarnings("unchecked")
	private List<View> windows() {
		List<View> windows = new ArrayList<>();
		try {
			// WindowManagerGlobal is hidden API, reached by reflection; mViews holds the root view
			// of every window added.
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			List<View> decors = new ArrayList<>();
			for (ActivityController<? extends Activity> c : stack) {
				decors.add(c.get().getWindow().getDecorView());
			}
			View own = top().getWindow().getDecorView();
			// Copied so that windows added or removed while the loop runs do not disturb it.
			for (View view : new ArrayList<>((List<View>) views.get(instance))) {
				// Activity windows other than the top's are left out, as are hidden windows and
				// those of destroyed activities.
				if (view == own || (!decors.contains(view) && view.getVisibility() == View.VISIBLE && !finished(view))) {
					windows.add(view);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// When the search finds nothing, the top activity's own window is used, so the list is
		// never empty and frame can take windows.get(0).
		if (windows.isEmpty()) {
			windows.add(top().getWindow().getDecorView());
		}
		return windows;
	}

	/** A window left by an activity that has finished (a dialog it never dismissed). */
	private static boolean finished(View window) {
		Context context = window.getContext();
		// A dialog's context is often a wrapper around the activity; unwrapping reaches the
		// activity.
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity && ((Activity) context).isDestroyed();
	}

	private void printToasts() {
		List<Toast> shown = shadowApp.getShownToasts();
		// Only the latest toast's text is printed, even when several appeared in one turn.
		if (shown.size() > toasts) {
			toasts = shown.size();
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Prints the activity's name and visible texts and saves the windows as one PNG. */
	private void save(Activity activity) throws Exception {
		unsaved = false;
		stepDone = false;
		List<View> windows = windows();
		Bitmap bitmap = frame(windows);
		// E.g. the third saved screen, of an activity whose simple name is Home, goes to
		// target/screens/03-Home.png.
		File file = new File(String.format("target/screens/%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen " + activity.getClass().getName() + " (" + file + ")");
		for (String text : texts(windows)) {
			System.out.println("   " + text);
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : nm.getActiveNotifications()) {
			Notification n = posted.getNotification();
			List<String> texts = new ArrayList<>();
			if (n.contentView != null) {
				// The RemoteViews layout is inflated into real views so its texts can be read.
				noticeTexts(n.contentView.apply(app, null), texts);
			}
			System.out.println("   notice " + posted.getId() + ": " + n.tickerText + " " + texts);
		}
	}

	/** The texts of a notification's own layout, as the status bar shows it. */
	private static void noticeTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			noticeTexts(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Draws the windows as the display shows them; drawn each turn of the looper, animations move on. */
	private Bitmap frame(List<View> windows) {
		View base = windows.get(0);
		// At least 1 × 1, since a bitmap cannot be created with a zero side, as happens before the
		// first layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View window : windows) {
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			if (window != base) {
				// a pop-up that would run off the display is shifted onto it, as PopupWindow does on a device
				at[0] = Math.max(0, Math.min(at[0], bitmap.getWidth() - window.getWidth()));
				at[1] = Math.max(0, Math.min(at[1], bitmap.getHeight() - window.getHeight()));
			}
			canvas.save();
			canvas.translate(at[0], at[1]);
			window.draw(canvas);
			canvas.restore();
		}
		return bitmap;
	}

	private List<String> texts(List<View> windows) {
		List<String> texts = new ArrayList<>();
		for (View window : windows) {
			texts(window, texts);
		}
		return texts;
	}

	private void texts(View view, List<String> texts) {
		// An off-screen group skips its whole subtree.
		if (!onScreen(view)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String id = "";
			try {
				// A view with no id, or with one missing from the resources, throws
				// NotFoundException and gets no label.
				id = "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
			} catch (android.content.res.Resources.NotFoundException e) {
			}
			// Newlines are flattened so each text prints on one line and settle compares one
			// string per view.
			texts.add(id + ((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
