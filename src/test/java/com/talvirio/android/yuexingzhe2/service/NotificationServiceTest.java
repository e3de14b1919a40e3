/*
 * Starts the notification service under a default time zone chosen so that the local clock reads a
 * given hour. It then checks the messages stored in DAONotice and the notification that was
 * posted. runAt saves the member's phone, shop and car series in preferences before the service
 * starts. The original zone is restored after each test.
 */
package com.talvirio.android.yuexingzhe2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.NoticeManager;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	/**
	 * Captured when the test object is built, before runAt changes the default zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		// runAt changes the JVM-wide default zone, so it is put back for the tests that follow.
		TimeZone.setDefault(zone);
	}

	/** Runs the service for a member of shop 103 / 明锐 at the given local hour, as long as its first check takes. */
	private void runAt(int hour) {
		App.server();
		// The offset is chosen so that the UTC hour plus the offset equals the wanted hour. For
		// hour 8 at UTC 3, (8-3+36)%24-12 = 5 gives GMT+05:00. The result always lies between -12
		// and +11.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((hour - utc + 36) % 24) - 12)));
		UtilPreference.saveString(App.app(), "phone_number", "13911110001");
		UtilPreference.saveString(App.app(), "store_id", "103");
		UtilPreference.saveString(App.app(), "member_car_series", "明锐");
		// Starts the service once with flags 0 and start id 1. Idling 6500 ms lets its first check
		// finish.
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		App.idle(6500);
	}

	/** At 8 o'clock it fetches the messages, keeps them unread and posts a notification that opens them. */
	@Test
	public void fetchesMessagesAndNotifies() {
		runAt(8);
		List<ModelNotice> unread = new DAONotice(App.app()).getStateAllNotice("13911110001", 0);
		// At 8 o'clock all three fetched messages are stored unread (state 0) for the phone.
		assertEquals(3, unread.size());
		NotificationManager nm = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("T行者提示您有新消息！", posted.get(0).tickerText.toString());

		// The notification's content intent is unpacked into the intent it would start.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(NoticeManager.class.getName(), open.getComponent().getClassName());
		// id 9005 names the notice to open, which the list then shows with isShow set at position
		// 2.
		assertEquals(9005, open.getIntExtra("id", -1));
		NoticeManager notices = (NoticeManager) App.open(open);
		App.idle(500);
		ListView list = (ListView) notices.findViewById(R.id.agency_list);
		assertEquals(3, list.getCount());
		assertEquals(9005, ((ModelNotice) list.getItemAtPosition(2)).getNoticeId());
		assertTrue(((ModelNotice) list.getItemAtPosition(2)).isShow());
		// After opening, getNoticeNums counts 2 for the phone, down from the three unread before.
		assertEquals(2, new DAONotice(App.app()).getNoticeNums("13911110001"));
	}

	/** Outside the hours 8-10 and 16-18 nothing is fetched. */
	@Test
	public void otherHoursFetchNothing() {
		runAt(11);
		// At 11 o'clock no notice of any state is stored for the phone.
		assertEquals(0, new DAONotice(App.app()).getAllNotice("13911110001").size());
	}
}
