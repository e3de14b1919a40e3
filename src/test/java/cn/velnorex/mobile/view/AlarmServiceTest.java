package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
	private AlarmService alarm;
	private HomePage home;

	/** HomePage starts the service; one poll (what its timer runs every 30 s) for the logged-in user's car. */
	private NotificationManager poll(String carId) {
		App.server();
		UtilPreference.saveString(App.app(), "carId", carId);
		if (alarm == null) {
			home = App.launch(HomePage.class);
			List<Service> started = App.startServices();
			alarm = (AlarmService) started.get(0);
		}
		Thread timer = new Thread(alarm.myTimerTask);
		timer.start();
		try {
			timer.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		App.idle(500);
		return (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stop() {
		alarm.onDestroy();
	}

	private static String text(Notification n) {
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** Low range and a voltage out of range each notify once; tapping opens 油耗评分 with the car's readings. */
	@Test
	public void lowRangeAndVoltageNotifyAndOpenTheReadings() {
		NotificationManager nm = poll("20001");
		List<Notification> all = shadowOf(nm).getAllNotifications();
		assertEquals(2, all.size());
		Notification range = shadowOf(nm).getNotification(0);
		assertEquals("T行者", String.valueOf(range.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("您爱车油量预计仅支撑行驶65.0公里，请及时加油。", text(range));
		assertEquals("您爱车电瓶电压不在12~14伏范围内，请注意检查。", text(shadowOf(nm).getNotification(1)));

		Intent tap = shadowOf(range.contentIntent).getSavedIntent();
		CarBasicStatus basic = (CarBasicStatus) App.open(tap);
		App.idle(1000);
		basic.timer.cancel();
		assertTrue(App.texts(basic).toString(), App.texts(basic).contains("注意！油量预计仅支撑行驶65.0公里，请及时加油。"));

		// Still low at the next poll: no second alarm.
		nm.cancelAll();
		poll("20001");
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	/** The other user's car has range and voltage in order: no alarm. */
	@Test
	public void noAlarmForACarInOrder() {
		NotificationManager nm = poll("20002");
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}
}
