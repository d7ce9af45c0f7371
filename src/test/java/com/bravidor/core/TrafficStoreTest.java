package com.bravidor.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bravidor.core.business.traffic.TrafficStatsManager;
import com.bravidor.core.database.TrafficDao;
import com.bravidor.core.model.Traffic;
import com.bravidor.core.prefs.TrafficSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device's daily traffic store and the plan settings it is summed with. */
@RunWith(RobolectricTestRunner.class)
public class TrafficStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String day(int daysAgo) {
		// yyyyMMdd for now minus whole 24-hour spans. The L keeps daysAgo * 86400000 in long
		// arithmetic.
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
	}

	@Test
	public void monthDetailsSumTheStoredDaysAndTheDifference() {
		TrafficDao dao = TrafficDao.getInstance(context);
		// Two days ago: 100 + 200 = 300 mobile bytes. The 5000 fields are not summed.
		dao.insertTraffic(new Traffic(100, 200, 5000, 5000, Integer.parseInt(day(2)), 0));
		dao.insertTraffic(new Traffic(10, 20, 0, 0, Integer.parseInt(day(0)), 0));
		// A second row for today with last field 7. Today still reads down 20 and adds 30, not 30
		// + 1998.
		dao.insertTraffic(new Traffic(999, 999, 0, 0, Integer.parseInt(day(0)), 7));
		assertEquals(20, dao.queryDayTraffic(day(0)).getUsedGprsDownTraffic());
		// A day with no row gives null, not zero.
		assertNull(dao.queryDayTraffic(day(1)));
		TrafficSettings.setDifferentTraffic(context, 1000);

		HashMap details = new TrafficStatsManager(context).getMonthDetails(day(2));

		// 300 from two days ago, plus 30 from today, plus the 1000 difference, gives 1330.
		assertEquals(300L + 30L + 1000L, details.get("MonthTraffic"));
		assertEquals(30L, details.get("TodayTraffic"));
		// One entry per day from the start day through today, with 0 for yesterday, which has no
		// row.
		assertArrayEquals(new double[] { 300, 0, 30 }, (double[]) details.get("daysTraffic"), 0);
	}

	@Test
	public void planSettingsFallBackOnMissingOrBadValues() {
		// Defaults: end day 1 and month traffic 0.
		assertEquals(1, TrafficSettings.getTrafficEndDay(context));
		assertEquals(0, TrafficSettings.getMonthTraffic(context));
		// Month traffic is stored as a string, and one that does not parse reads as 0.
		context.getSharedPreferences("TrafficSetting", 0).edit().putString("monthTraffic", "12x").commit();
		assertEquals(0, TrafficSettings.getMonthTraffic(context));
		// 30L << 20 is 30 MiB, which is 31457280 bytes.
		TrafficSettings.setMonthTraffic(context, 30L << 20);
		TrafficSettings.setTrafficEndDay(context, 15);
		assertEquals(30L << 20, TrafficSettings.getMonthTraffic(context));
		assertEquals(15, TrafficSettings.getTrafficEndDay(context));
	}
}
