/*
 * Starts the app the way the launcher would, through the package's launch intent, and follows it
 * from ActivityWelcome. The welcome screen starts LkdyService, then hands over to the home map and
 * finishes. When the server offers a newer version, the welcome screen stays open and shows an
 * update popup instead.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.talvirio.cityinfo.activity.navi.lkdy.service.LkdyService;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The start: splash, version check against the server replacement, then the home map. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWelcomeTest {
	private static Activity launcher() {
		// Using the package manager's launch intent checks that the manifest's launcher entry
		// resolves to the welcome screen, and not only that the screen can start.
		Intent i = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
		return App.open(i);
	}

	@Test
	public void startsServiceAndReachesTheHomeMap() {
		App.server();
		Activity welcome = launcher();
		assertTrue(welcome instanceof ActivityWelcome);
		assertEquals(LkdyService.class.getName(),
				shadowOf(App.app()).getNextStartedService().getComponent().getClassName());
		Activity home = App.follow(8000);
		assertTrue(home instanceof ActivityGuangZhouLuKuang3);
		assertTrue(welcome.isFinishing());
		assertTrue(App.texts(home).containsAll(java.util.Arrays.asList("出行服务", "用车管理", "用户中心")));
	}

	@Test
	public void newerVersionOnTheServerShowsTheUpdateDialog() {
		StubServer server = App.server();
		// A copy of the first version record with versionNo "2" is added, so the server lists a
		// version newer than the app's.
		JsonObject newer = server.store.arr("versions").get(0).getAsJsonObject().deepCopy();
		newer.addProperty("versionNo", "2");
		newer.addProperty("versionDesc", "2.0");
		newer.addProperty("updateContent", "新增路况订阅");
		server.store.arr("versions").add(newer);
		try {
			Activity welcome = launcher();
			App.idle(4000);
			// No screen is started, because the update popup holds the app on the welcome screen.
			assertNull(App.nextStarted(0));
			assertTrue(!welcome.isFinishing());
			PopupWindow popup = shadowOf(App.app()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			assertTrue(App.texts(popup.getContentView()).containsAll(java.util.Arrays.asList("2.0", "新增路况订阅")));
		} finally {
			// The added record is removed even when an assert fails, which leaves the version list
			// as it was.
			server.store.arr("versions").remove(newer);
		}
	}
}
