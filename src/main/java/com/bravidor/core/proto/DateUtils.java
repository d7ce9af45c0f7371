package com.bravidor.core.proto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers over yyyyMMdd day keys and the data plan's billing cycle.
 */
public class DateUtils {
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * A new formatter on each call, because SimpleDateFormat is not safe to share across threads.
	 */
	private static SimpleDateFormat dayFormat() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	public static String getToday() {
		return dayFormat().format(new Date());
	}

	/** Days from the given yyyyMMdd day through today, both counted (today gives 1). */
	public static int daysSince(String day) {
		try {
			Date start = dayFormat().parse(day);
			Date today = dayFormat().parse(getToday());
			// Rounding absorbs the hour gained or lost across a daylight-saving change. Yesterday
			// gives 1 + 1 = 2.
			return (int) Math.round((today.getTime() - start.getTime()) / (double) DAY) + 1;
		} catch (ParseException e) {
			Logger.error("daysSince " + day + ": " + e);
			// An unparsable day counts as today.
			return 1;
		}
	}

	/** The yyyyMMdd start of the current billing cycle, which begins on the given day of the month. */
	public static String getCycleStart(int billingDay) {
		Calendar c = Calendar.getInstance();
		// Before the billing day, the cycle began last month. For example, billingDay 15 on the
		// 10th gives the 15th of the previous month.
		if (c.get(Calendar.DAY_OF_MONTH) < billingDay) {
			c.add(Calendar.MONTH, -1);
		}
		// Clamped to the month's length, so billingDay 31 in a 30-day month gives the 30th.
		c.set(Calendar.DAY_OF_MONTH, Math.min(billingDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return dayFormat().format(c.getTime());
	}

	public static int getDaysInMonth(String year, String month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// month is 1 to 12, while Calendar months start at 0.
		c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Days in the billing cycle that starts on the given yyyyMMdd day. */
	public static int getCycleDays(String cycleStart) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(dayFormat().parse(cycleStart));
			long start = c.getTimeInMillis();
			// One calendar month, clamped by Calendar. A cycle starting on 31 January ends on 28
			// February, giving 28 days.
			c.add(Calendar.MONTH, 1);
			return (int) Math.round((c.getTimeInMillis() - start) / (double) DAY);
		} catch (ParseException e) {
			Logger.error("getCycleDays " + cycleStart + ": " + e);
			return 30;
		}
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
}
