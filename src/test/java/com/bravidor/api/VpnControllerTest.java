package com.bravidor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bravidor.core.business.traffic.TrafficStatsBusiness;
import com.bravidor.core.database.TrafficDao;
import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.model.AppType;
import com.bravidor.core.prefs.TrafficPrefs;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.traffic.AppListManager;
import com.bravidor.core.traffic.TrafficManager;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data-plan and traffic-monitor facade, called the way the screens and services call it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CounterShadow.class)
public class VpnControllerTest {
	/**
	 * 1 MiB, which is 1048576. Products such as 100 * MB are long because MB is long.
	 */
	private static final long MB = 1024 * 1024;
	private final Context context = RuntimeEnvironment.getApplication();
	private VpnController controller;

	@Before
	public void freshSingletons() throws Exception {
		// The singletons keep the context of the first test; each test has its own application.
		for (Class<?> c : new Class<?>[] { VpnController.class, TrafficManager.class, AppListManager.class, TrafficDao.class }) {
			// Each class must declare a static field named "instance"; renaming it makes
			// getDeclaredField throw NoSuchFieldException.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// The shadow's counters are static, so they are cleared here to keep tests independent.
		CounterShadow.device(0, 0, 0, 0);
		CounterShadow.uids.clear();
		controller = VpnController.getInstance(context);
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 s. Each pass runs queued main-looper work so
	 * callbacks posted there fire. Returns null if nothing arrives in time.
	 */
	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ref.get();
	}

	private HashMap loadTrafficData() throws InterruptedException {
		final AtomicReference<HashMap> map = new AtomicReference<HashMap>();
		controller.loadTrafficData(new HashMapCallback() {
			public void onResult(HashMap result) {
				map.set(result);
			}
		});
		return await(map);
	}

	private List<AppTraffic> loadRecords() throws InterruptedException {
		final AtomicReference<List> list = new AtomicReference<List>();
		controller.loadRecords(new ListCallback() {
			public void onResult(List result) {
				list.set(result);
			}
		}, DateUtils.getToday());
		return await(list);
	}

	private static AppTraffic find(List list, String pkg) {
		for (Object o : list) {
			if (((AppTraffic) o).getPackageName().equals(pkg)) {
				return (AppTraffic) o;
			}
		}
		return null;
	}

	/** Installs an app that asks for the internet, under the uid given. */
	public static void install(Context context, String pkg, int uid) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionName = "1.0";
		pi.requestedPermissions = new String[] { Manifest.permission.INTERNET };
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.uid = uid;
		// public static so CoreDataTest can install apps the same way.
		shadowOf(context.getPackageManager()).installPackage(pi);
	}

	@Test
	public void monthPlanGivesTotalRemainingAndWarningLevels() throws Exception {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Before any plan is set, the level is unsetting and the controller is inactive.
		assertEquals(WarningLevel.WARNING_LEVEL_UNSETTING, controller.getWarningLevel(100 * MB, 50 * MB));
		assertFalse(controller.isActive());

		// The cycle ends on today's day of month, so today starts a new cycle and the cycle start
		// equals today.
		controller.recordEndDay(today);
		controller.setInputUsedTraffic(100 * MB);
		controller.restart();
		// measured 0 so far, the user says 60 MB are used: the difference makes up the month
		controller.updateUsedTraffic(0, 60 * MB);

		// Nothing is measured yet, so the month is the 60 MB difference alone, leaving 100 - 60 =
		// 40 MB.
		long used = (Long) loadTrafficData().get("MonthTraffic");
		assertEquals(60 * MB, used);
		assertEquals(today, controller.getTrafficEndDay());
		assertEquals(DateUtils.getToday(), controller.getCycleStart());
		assertTrue(controller.isActive());
		assertEquals(100 * MB, controller.getTotalBytes());
		assertEquals(40 * MB, controller.getTotalBytes() - used);
		// first day of the cycle
		assertEquals(WarningLevel.WARNING_LEVEL_1, controller.getWarningLevel(100 * MB, 101 * MB));
		// With a 100 MB plan, second arguments of 101, 96, 81, 60 and 10 MB map to levels 1
		// through 5.
		assertEquals(WarningLevel.WARNING_LEVEL_2, controller.getWarningLevel(100 * MB, 96 * MB));
		assertEquals(WarningLevel.WARNING_LEVEL_3, controller.getWarningLevel(100 * MB, 81 * MB));
		assertEquals(WarningLevel.WARNING_LEVEL_4, controller.getWarningLevel(100 * MB, used));
		assertEquals(WarningLevel.WARNING_LEVEL_5, controller.getWarningLevel(100 * MB, 10 * MB));

		// Declaring the whole measured amount as used leaves no difference, so the month reads 0.
		controller.setUsedTraffic(used);
		assertEquals(0L, loadTrafficData().get("MonthTraffic"));
	}

	@Test
	public void dailyTrafficComesFromSampledCounterDeltas() throws Exception {
		// The baseline is sampled at restart.
		CounterShadow.device(1000, 2000, 5000, 6000);
		controller.restart();
		// The total counters also move, by 700 and 1100 bytes, but only mobile deltas are counted.
		CounterShadow.device(1500, 2600, 5600, 7000);
		controller.refreshTraffic();
		CounterShadow.device(1600, 2700, 5700, 7100);
		controller.refreshTraffic();

		HashMap map = loadTrafficData();
		// mobile only: (1600 - 1000) + (2700 - 2000)
		assertEquals(1300L, map.get("TodayTraffic"));
		assertEquals(1300L, map.get("MonthTraffic"));
		double[] days = (double[]) map.get("daysTraffic");
		// The last entry of daysTraffic is today.
		assertEquals(1300, days[days.length - 1], 0);
		assertEquals(1300, controller.getDayTraffic(DateUtils.getToday()));
	}

	@Test
	public void perAppListAndAppLimit() throws Exception {
		install(context, "com.example.chat", 10123);
		CounterShadow.uids.put(10123, new long[] { 100, 200 });
		controller.restart();
		controller.refreshTraffic(); // notes the network type the next samples are filed under
		// Expected deltas are 400 - 100 = 300 up and 1200 - 200 = 1000 down.
		CounterShadow.uids.put(10123, new long[] { 400, 1200 });
		controller.refreshTraffic();

		AppTraffic chat = find(loadRecords(), "com.example.chat");
		assertEquals(300, chat.getUsedUpTraffic());
		assertEquals(1000, chat.getUsedDownTraffic());
		assertFalse(chat.isHaslimited());

		final AtomicReference<List> apps = new AtomicReference<List>();
		controller.loadAppList(AppType.THIRD, new AppListCallback() {
			public void onResult(List result) {
				apps.set(result);
			}
		});
		assertNotNull(find(await(apps), "com.example.chat"));

		controller.setAppLimit("com.example.chat", 1);
		// The limit is applied in the background, so this waits up to about 5 s for it to be
		// counted.
		for (int i = 0; i < 500 && controller.countPests() == 0; i++) {
			Thread.sleep(10);
		}
		assertEquals(1, controller.countPests());
		assertTrue(find(loadRecords(), "com.example.chat").isHaslimited());
	}

	@Test
	public void overlappingLoadsEachReachTheirOwnCallback() throws Exception {
		AtomicReference<HashMap> map = new AtomicReference<HashMap>();
		AtomicReference<List> list = new AtomicReference<List>();
		// Both loads are requested before restart, and each callback must receive its own result.
		controller.loadTrafficData(map::set);
		controller.loadRecords(list::set, DateUtils.getToday());
		controller.restart(); // both loaders wait for the first refresh
		assertNotNull(await(list));
		assertNotNull(await(map));
	}

	@Test
	public void appSnapshotsCountOnlyNewMobileBytesAndLimitOnlyInstalledApps() throws Exception {
		install(context, "com.example.game", 10200);
		CounterShadow.uids.put(10200, new long[] { 70, 80 });
		// Files the snapshots under mobile, which is the only network whose new bytes count.
		TrafficPrefs.setLastNetType(context, "gprs");
		controller.addApp("com.example.game");
		controller.addApp("com.example.game"); // counters unchanged since the snapshot
		TrafficStatsBusiness apps = new TrafficStatsBusiness(context);
		AppTraffic game = find(apps.getTrafficByCategory(AppType.THIRD), "com.example.game");
		// The second snapshot saw the same counters, so it adds 0 up and 0 down.
		assertEquals(0, game.getUsedUpTraffic() + game.getUsedDownTraffic());

		apps.setPackageFlag("com.example.game", 1);
		// The flagged package is uninstalled, so it no longer yields a uid to limit.
		shadowOf(context.getPackageManager()).deletePackage("com.example.game");
		assertEquals(0, apps.getUids().length);
	}

	@Test
	public void installRecordsABaselineAndUninstallDropsIt() throws Exception {
		install(context, "com.example.game", 10200);
		CounterShadow.uids.put(10200, new long[] { 70, 80 });

		controller.addApp("com.example.game");
		assertNotNull(AppListManager.getInstance(context).findEntry("com.example.game"));
		// The baseline is the rx counter at install time, which is 80.
		assertEquals(80, AppListManager.getInstance(context).findEntry("com.example.game").getInitialRx());

		controller.removeApp("com.example.game");
		assertNull(AppListManager.getInstance(context).findEntry("com.example.game"));
	}
}
