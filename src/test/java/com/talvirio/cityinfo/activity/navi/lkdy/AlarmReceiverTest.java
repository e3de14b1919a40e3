/*
 * Tests that alarms set from the subscription list announce only the subscription due in the
 * current minute. Two subscriptions are stored: one for today at the current minute and one for
 * tomorrow, three hours later. Pressing 确定 on each card schedules its alarm, and the test then
 * fires every scheduled PendingIntent. The helpers clock, time and weekday turn the GMT+8 clock
 * into the HH:mm and 0–6 weekday strings the subscriptions store, and other tests in the package
 * reuse them.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.talvirio.cityinfo.R;

import harness.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	static final TimeZone GMT8 = TimeZone.getTimeZone("GMT+8:00");

	/**
	 * The clock the reminders read (the JVM's, in GMT+8), at least margin seconds before its minute turns: waits
	 * for the next minute when fewer are left.
	 */
	public static Calendar clock(int margin) {
		Calendar c = Calendar.getInstance(GMT8);
		// Example with margin 20: at second 45, 45 > 40, so it sleeps 61 - 45 = 16 s and reads the
		// clock again early in the next minute; at second 40 it returns at once with 20 s left.
		if (c.get(Calendar.SECOND) > 60 - margin) {
			try {
				Thread.sleep((61 - c.get(Calendar.SECOND)) * 1000L);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			c = Calendar.getInstance(GMT8);
		}
		return c;
	}

	static String time(Calendar c) {
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/** The weekday as the subscriptions store it (0 Sunday .. 6 Saturday), days after c. */
	static String weekday(Calendar c, int days) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7; subtracting 1, adding days and taking modulo 7
		// wraps, e.g. Saturday (7) with days 1 gives (6 + 1) % 7 = 0, Sunday.
		return String.valueOf((c.get(Calendar.DAY_OF_WEEK) - 1 + days) % 7);
	}

	/** The device's notification sound, so the reminders' ringtone can play. */
	public static void notificationSound() {
		// Registers a 500 ms clip with no preparation delay for the default notification URI on
		// ShadowMediaPlayer.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.app(), Settings.System.DEFAULT_NOTIFICATION_URI),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** 确定 on each card sets its alarm; when an alarm goes off, only the subscription due now is announced. */
	@Test
	public void alarmsAnnounceOnlyTheDueSubscription() throws Exception {
		App.server();
		notificationSound();
		// Leaves at least 20 s of the current minute for the setup, the alarms and the
		// notification before the minute is checked again at the end.
		Calendar now = clock(20);
		Calendar later = (Calendar) now.clone();
		// later is three hours after now and is stored with tomorrow's weekday, so its alarm is
		// not due today.
		later.add(Calendar.HOUR_OF_DAY, 3);
		LkdySetActivityTest.subscribe("上班", LkdySetActivityTest.ME, LkdySetActivityTest.STADIUM, time(now), weekday(now, 0), "今天");
		LkdySetActivityTest.subscribe("看塔", LkdySetActivityTest.TOWER, LkdySetActivityTest.STADIUM, time(later), weekday(now, 1), "明天");
		LkdySetActivity list = LkdySetActivityTest.openFromHome();
		// Each card is flipped to its edit side and confirmed; the 700 ms idles let the flip and
		// the save finish before the next row is touched.
		for (int i = 0; i < 2; i++) {
			LkdySetActivityTest.row(list, i).findViewById(R.id.iv_lkdy_toedit).performClick();
			App.idle(700);
			LkdySetActivityTest.row(list, i).findViewById(R.id.ll_lkdy_editpage_ok).performClick();
			App.idle(700);
		}

		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) list.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		assertEquals(2, alarms.size());
		List<String> when = new ArrayList<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			Calendar at = Calendar.getInstance(GMT8);
			at.setTimeInMillis(alarm.getTriggerAtMs());
			when.add(weekday(at, 0) + " " + time(at));
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		}
		// Compared as "weekday HH:mm" strings, e.g. "3 08:05", regardless of the order the alarms
		// were scheduled in.
		assertTrue(when.containsAll(Arrays.asList(weekday(now, 0) + " " + time(now), weekday(now, 1) + " " + time(later))));

		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			// Sends each PendingIntent directly, so both alarms fire now whatever their trigger
			// time; the receiver itself must pick the subscription whose weekday and time match
			// the clock.
			alarm.operation.send();
			App.idle(300);
		}
		// If the minute changed, the due check could have gone either way, so the test fails with
		// this message instead of a misleading count.
		assertEquals("the minute turned during the test", time(now), time(Calendar.getInstance(GMT8)));
		NotificationManager nm = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		// 34分钟 is the route time shown for the ME→STADIUM route in LkdySetActivityTest.
		assertEquals("现在出发上班需要34分钟,来看看怎么走最快！", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(LkdyRouteDetailActivity.class.getName(), open.getComponent().getClassName());
		// The notification opens the due subscription's route, with its start and end coordinates
		// as String extras.
		assertEquals(Arrays.asList("23.1291", "113.2644", "23.1375", "113.3270"), Arrays.asList(open.getStringExtra("startLat"),
				open.getStringExtra("startLng"), open.getStringExtra("endLat"), open.getStringExtra("endLng")));
	}
}
