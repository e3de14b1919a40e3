package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertTrue;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityTicketTest {

	/** The developer screen asks the travel-tax query with its fixed car and logs the answer. */
	@Test
	public void logsTravelTaxAnswer() {
		App.server();
		App.launch(ActivityTicket.class);
		App.idle(1500);
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("444444")) {
			logged += item.msg;
		}
		assertTrue(logged, logged.contains("returnCode=0") && logged.contains("carNum=AV1V71"));
	}
}
