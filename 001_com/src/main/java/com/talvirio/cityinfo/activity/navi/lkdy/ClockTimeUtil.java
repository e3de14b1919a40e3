/*
 * Works out when a weekly route alarm should next fire, and parses the comma-separated weekday
 * lists that this code and the alarm receiver share. Weekdays are numbered 0 for Sunday to 6 for
 * Saturday.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ClockTimeUtil {
	/*
	 * 计算闹钟下次触发时刻 参数：dateValue 设置的星期，不设置为空字符串；startTime
	 * 设置的时间，格式为HH：mm，eg:12:00 备注：星期从0~6,依次表示：星期日~星期六
	 */

	public static long getNextAlarmTime(String dateValue, String startTime) {
		SimpleDateFormat formatter = new SimpleDateFormat();
		Calendar c = Calendar.getInstance();
		long now = System.currentTimeMillis();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		try {
			formatter.applyPattern("HH:mm");
			Date d = formatter.parse(startTime);
			c.set(Calendar.HOUR_OF_DAY, d.getHours());
			c.set(Calendar.MINUTE, d.getMinutes());
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long nextTime = 0;
		long[] checkedWeeks = parseDateWeeks(dateValue);
		if (null != checkedWeeks) {
			for (long week : checkedWeeks) {
				// Each chosen weekday is placed in the calendar's current week, and a moment
				// already past moves on by 604800000 ms (7 days). Example: with 08:30 and weeks
				// "1,5" at Wednesday noon, Monday 08:30 is past and moves a week ahead, so Friday
				// 08:30 is returned.
				c.set(Calendar.DAY_OF_WEEK, (int) week + 1);
				long triggerAtTime = c.getTimeInMillis();
				if (triggerAtTime <= now) {
					triggerAtTime += 7 * 24 * 60 * 60 * 1000;
				}
				if (0 == nextTime) {
					nextTime = triggerAtTime;
				} else {
					nextTime = Math.min(triggerAtTime, nextTime);
				}
			}
			// An empty or null weekday list returns 0.
			return nextTime;
		}
		return nextTime;
	}

	/*
	 * 将逗号分隔的星期字符串转换成long数组
	 */
	public static long[] parseDateWeeks(String value) {
		long[] weeks = null;
		try {
			// A null value throws before the array is made, so null comes back; an empty string
			// gives an empty array.
			String[] items = value.isEmpty() ? new String[0] : value.split(",");
			int index = 0;
			weeks = new long[items.length];
			for (String item : items) {
				weeks[index++] = Long.valueOf(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weeks;
	}
}
