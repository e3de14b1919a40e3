/*
 * Checks that launching ActivityWelcome starts LkdyService first and that the service posts one
 * notification, for the subscription due this weekday and minute. Both subscriptions share the
 * current HH:mm, but only one lists today. The other lists the days two and four ahead, wrapped
 * modulo 7. The test polls up to 2 s for a notification and fails outright if the minute turned
 * meanwhile.
 */
package com.talvirio.cityinfo.activity.navi.lkdy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.talvirio.android.yuexingzhe2.activity.ActivityWelcome;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.talvirio.cityinfo.activity.navi.lkdy.AlarmReceiverTest;
import com.talvirio.cityinfo.activity.navi.lkdy.LkdyRouteDetailActivity;

import harness.App;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LkdyServiceTest {
	static final TimeZone GMT8 = TimeZone.getTimeZone("GMT+8:00");

	/**
	 * Stores a fixed route to the tower with a preset route time, which the notification text
	 * quotes.
	 */
	private static void subscribe(String remark, String clockTime, String cycle, String routeTime) {
		LkdyInfo info = new LkdyInfo();
		info.setRemark(remark);
		info.setStartLat("23.1291");
		info.setStartLng("113.2644");
		info.setEndLat("23.1066");
		info.setEndLng("113.3245");
		info.setClockTime(clockTime);
		info.setRepeatCycle(cycle);
		info.setRouteTime(routeTime);
		new LkdyInfoDaoImpl(App.app()).insert(info);
	}

	/** The service the start runs checks the clock at once: only the subscription due this minute is announced. */
	@Test
	public void theStartsServiceAnnouncesTheDueSubscription() {
		App.server();
		AlarmReceiverTest.notificationSound();
		// Leaves at least 10 s of the current minute.
		Calendar now = AlarmReceiverTest.clock(10);
		String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		// 0 for Sunday up to 6 for Saturday, as in AlarmReceiverTest.weekday.
		int today = now.get(Calendar.DAY_OF_WEEK) - 1;
		subscribe("去广州塔", time, today + "", "20分钟");
		// E.g. today 5 gives (5 + 2) % 7 = 0 and (5 + 4) % 7 = 2, so "0,2", which never includes
		// today.
		subscribe("回家", time, (today + 2) % 7 + "," + (today + 4) % 7, "25分钟");

		App.launch(ActivityWelcome.class);
		List<Service> started = App.startServices();
		assertTrue(started.get(0) instanceof LkdyService);
		NotificationManager nm = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Up to 20 polls of 100 ms, stopping at the first notification.
		for (int i = 0; i < 20 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
			App.idle(100);
		}
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals("the minute turned during the test", time, String.format("%02d:%02d",
				Calendar.getInstance(GMT8).get(Calendar.HOUR_OF_DAY), Calendar.getInstance(GMT8).get(Calendar.MINUTE)));
		assertEquals(1, posted.size());
		// The ticker carries the app's name; the text carries the remark and the stored route
		// time.
		assertEquals("T行者", posted.get(0).tickerText.toString());
		assertEquals("现在出发去广州塔需要20分钟,来看看怎么走最快！", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(LkdyRouteDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("23.1066", open.getStringExtra("endLat"));
		assertEquals("113.3245", open.getStringExtra("endLng"));
	}
}
