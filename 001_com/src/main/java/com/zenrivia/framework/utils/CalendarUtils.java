package com.zenrivia.framework.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期计算。
 */
public final class CalendarUtils {

	private CalendarUtils() {
	}

	/**
	 * How many units lie from "from" to "to" (negative when "to" is earlier). Unit "D": calendar
	 * days, whatever the time of day, so today 23:00 to tomorrow 00:00 is 1.
	 */
	public static long calInterval(Date from, Date to, String unit) {
		if (!"D".equals(unit)) {
			throw new IllegalArgumentException("unsupported unit: " + unit);
		}
		return dayNumber(to) - dayNumber(from);
	}

	/** Days since 1970-01-01 of the local calendar date of d. */
	private static long dayNumber(Date d) {
		Calendar local = Calendar.getInstance();
		local.setTime(d);
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}
}
