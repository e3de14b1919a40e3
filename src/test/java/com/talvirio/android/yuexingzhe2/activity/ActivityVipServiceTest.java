/*
 * Opens ActivityVipService twice, once plain and once as a member with a car number. Each time it
 * checks the list that the screen builds from its fixed agency services and the services fetched
 * from the server, and which screen each row's btn_daiban starts.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.BookFreeWashCarActivity;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityVipServiceTest {

	/**
	 * The server is set up before launch because the list is filled from its reply, and the list
	 * is only read after App.idle(1500).
	 */
	private static ActivityVipService open(Intent in) {
		App.server();
		ActivityVipService services = App.launch(ActivityVipService.class, in);
		App.idle(1500);
		return services;
	}

	/** The agency services and the server's member services are listed; the free car wash only for members. */
	@Test
	public void listsServicesAndOpensTheirScreens() {
		ActivityVipService services = open(new Intent(App.app(), ActivityVipService.class));
		LinearLayout lv = (LinearLayout) services.findViewById(R.id.lv);
		List<String> shown = App.texts(lv);
		assertTrue(shown.containsAll(java.util.Arrays.asList("违章代办", "车船税代办", "年票代办", "酒后代驾", "道路救援", "代办年审")));
		assertFalse(shown.contains("免费洗车预约"));
		lv.getChildAt(0).findViewById(R.id.btn_daiban).performClick();
		assertEquals(ActivityViolateHepler.class.getName(), App.nextStarted(500).getComponent().getClassName());
		lv.getChildAt(2).findViewById(R.id.btn_daiban).performClick();
		Intent tickets = App.nextStarted(500);
		assertEquals(ActivityTicketShipHepler.class.getName(), tickets.getComponent().getClassName());
		assertEquals("year_ticket", tickets.getStringExtra("type"));

		Intent member = new Intent(App.app(), ActivityVipService.class);
		// memberStatus 1 is what adds 免费洗车预约, which then sits at row 3.
		member.putExtra("memberStatus", 1);
		member.putExtra("carNum", "H13061");
		lv = (LinearLayout) open(member).findViewById(R.id.lv);
		assertTrue(App.texts(lv).contains("免费洗车预约"));
		lv.getChildAt(3).findViewById(R.id.btn_daiban).performClick();
		Intent wash = App.nextStarted(500);
		assertEquals(BookFreeWashCarActivity.class.getName(), wash.getComponent().getClassName());
		// The car number passed in as "carNum" reaches the wash booking under the key "carnum".
		assertEquals("H13061", wash.getStringExtra("carnum"));
	}
}
