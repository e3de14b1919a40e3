/*
 * Launches the developer screen twice: once with the stub server, to see which ads it logs, and
 * once with no active network, to see it toast and finish.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/** The developer screen asks the ads of shop 300, which has none of its own: everyone's come back. */
	@Test
	public void asksTheAds() {
		App.server();
		TestActivity t = App.launch(TestActivity.class);
		App.idle(1500);
		String logged = "";
		// The ad reply is only visible in the log, so every logged message mentioning adContent is
		// joined into one string and searched.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg != null && item.msg.contains("adContent")) {
				logged += item.msg;
			}
		}
		// Shop 300's request yields the general ad but not the shop-specific one. The joined log
		// serves as the failure message.
		assertTrue(logged, logged.contains("车友节抽奖活动") && !logged.contains("保养工时费八折"));
		assertFalse(t.isFinishing());
	}

	/** Without a network it says so and closes. */
	@Test
	public void withoutNetworkCloses() {
		// A null active network makes the screen toast and finish during launch.
		shadowOf((ConnectivityManager) App.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestActivity t = App.launch(TestActivity.class);
		assertEquals("没有网络，无法使用T行者", ShadowToast.getTextOfLatestToast());
		assertTrue(t.isFinishing());
	}
}
