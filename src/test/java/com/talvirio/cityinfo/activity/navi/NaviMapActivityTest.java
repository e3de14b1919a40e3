/*
 * Robolectric tests of the navigation map screen. Each test starts from open(), which launches the
 * activity with destination and current-position extras and then idles until the route selector is
 * visible. The assertions read visible texts, popup windows and started intents, and they read the
 * prompts handed to the activity's mTts object through reflection. The first route's distance is
 * checked against a haversine distance computed here, so that expected text depends only on the
 * two points. Each test ends with pause, stop and destroy on its controller.
 */
package com.talvirio.cityinfo.activity.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.tencent.tencentmap.navisdk.navigation.route.DistanceFormatter;
import com.tencent.tencentmap.navisdk.navigation.route.WebMercatorUtil;

import harness.App;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NaviMapActivityTest {
	/** Where the location stand-in puts me. */
	static final double LAT = 23.1291, LNG = 113.2644;

	/** The screen as DestAddressActivity opens it for a destination, once its routes are shown. */
	private static ActivityController<NaviMapActivity> open(double lat, double lng) {
		// Runs before setup(), so whatever App.server() sets up is in place when onCreate and the
		// rest of the lifecycle run.
		App.server();
		// Every extra is a String made by concatenating with "", e.g. 23.1066 + "" gives
		// "23.1066".
		Intent intent = new Intent(App.app(), NaviMapActivity.class).putExtra("lat", lat + "").putExtra("lng", lng + "")
				.putExtra("mlocationlat", LAT + "").putExtra("mlocationlng", LNG + "").putExtra("accuracy", "10")
				.putExtra("direction", "0.0").putExtra("velocity", "0.0").putExtra("time", "0");
		ActivityController<NaviMapActivity> c = Robolectric.buildActivity(NaviMapActivity.class, intent).setup();
		// Polls at most 50 times with 100 ms idles, about 5 s, and stops early once
		// ll_top_road_select is VISIBLE; if it never shows, the controller is still returned and
		// the test's own assertions fail.
		for (int i = 0; i < 50 && c.get().findViewById(R.id.ll_top_road_select).getVisibility() != View.VISIBLE; i++) {
			App.idle(100);
		}
		return c;
	}

	private static String text(NaviMapActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What the speech stand-in was asked to say (its package list). */
	@SuppressWarnings("unchecked")
	private static List<String> spoken(NaviMapActivity a) throws Exception {
		// Reads the private mTts field, then a field named spoken on the object it holds;
		// getDeclaredField throws if either is absent, which fails the test.
		Field tts = NaviMapActivity.class.getDeclaredField("mTts");
		tts.setAccessible(true);
		Object synthesizer = tts.get(a);
		Field spoken = synthesizer.getClass().getDeclaredField("spoken");
		spoken.setAccessible(true);
		List<String> list = (List<String>) spoken.get(synthesizer);
		// Copies while holding the list's monitor, so the test works on a snapshot that later
		// appends do not change.
		synchronized (list) {
			return new ArrayList<String>(list);
		}
	}

	/** The guidance panel's distance to the next turn, in metres (-1 when not shown). */
	private static int metresToNext(NaviMapActivity a) {
		// Returns the first text made only of digits followed by 米, e.g. "350米" gives 350; texts
		// in 公里 never match.
		for (String t : App.texts(a)) {
			if (t.matches("\\d+米")) {
				return Integer.parseInt(t.substring(0, t.length() - 1));
			}
		}
		return -1;
	}

	private static String straight(double lat, double lng) {
		// Rounds the haversine distance to whole metres before formatting, so the first route's
		// label can be predicted from the two points alone.
		return DistanceFormatter.formatDistance((int) Math.round(WebMercatorUtil.haversineMeters(LAT, LNG, lat, lng)));
	}

	/** Up to three routes, the straight one first; their distances and times follow the two points. */
	@Test
	public void routesFollowThePoints() {
		ActivityController<NaviMapActivity> c = open(23.1066, 113.3245); // 广州塔
		NaviMapActivity a = c.get();
		assertEquals(View.GONE, a.findViewById(R.id.ll_navi_map_progress_bar).getVisibility());
		// The first route must be the straight-line distance, formatted; the next line pins that
		// value for this destination.
		assertEquals(straight(23.1066, 113.3245), text(a, R.id.tv_navi_first_distance));
		assertEquals("6.6公里", text(a, R.id.tv_navi_first_distance));
		assertEquals("14分钟", text(a, R.id.tv_navi_first_time));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_navi_third_road).getVisibility());
		assertEquals("8.6公里", text(a, R.id.tv_navi_second_distance));
		assertEquals("8.6公里", text(a, R.id.tv_navi_third_distance));
		c.pause().stop().destroy();

		c = open(23.0207, 113.7518); // 东莞市政府
		a = c.get();
		assertEquals(straight(23.0207, 113.7518), text(a, R.id.tv_navi_first_distance));
		assertEquals("51.3公里", text(a, R.id.tv_navi_first_distance));
		assertEquals("103分钟", text(a, R.id.tv_navi_first_time));
		c.pause().stop().destroy();
	}

	/** 更多 → 模拟导航 on the second route: the car moves along it and the prompts are spoken; 结束导航 stops it. */
	@Test
	public void simulatedGuidance() throws Exception {
		ActivityController<NaviMapActivity> c = open(23.1066, 113.3245);
		NaviMapActivity a = c.get();
		a.findViewById(R.id.ll_navi_second_road).performClick();
		a.findViewById(R.id.ll_navi_right).performClick();
		// 更多 (ll_navi_right) opens a popup, and the simulated-navigation entry is looked up in
		// that popup's content view, not in the activity.
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_navi_more_vertical_navi).performClick();
		App.idle(2500);
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_over_navi).getVisibility());
		List<String> said = spoken(a);
		// The opening prompt quotes the selected second route's totals, 8.6公里 and 18分钟, not the
		// first route's.
		assertEquals("导航开始，全程8.6公里，大约需要18分钟", said.get(0));
		assertTrue(said.toString(), said.size() > 1 && said.get(1).matches("沿.+行驶\\d+米"));
		// Two readings of the distance to the next turn, three seconds apart: a positive, smaller
		// second value shows the car advanced.
		int before = metresToNext(a);
		App.idle(3000);
		int after = metresToNext(a);
		assertTrue(before + " -> " + after, after > 0 && after < before);

		a.findViewById(R.id.tv_over_navi).performClick();
		App.idle(1500);
		// After 结束导航 and a settle idle, two readings 2 s apart must be equal, so the movement has
		// stopped.
		int stopped = metresToNext(a);
		App.idle(2000);
		assertEquals(stopped, metresToNext(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_navi_bottom).getVisibility());
		c.pause().stop().destroy();
	}

	/** 开始导航 follows my fixes (asking to turn GPS on); leaving the route plans again from where I am. */
	@Test
	public void offRouteReplans() throws Exception {
		ActivityController<NaviMapActivity> c = open(23.1066, 113.3245);
		NaviMapActivity a = c.get();
		try {
			// With GPS disabled on the shadow LocationManager, 开始导航 must show the GPS-settings
			// popup while still starting guidance.
			shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
			a.findViewById(R.id.ll_start_navi).performClick();
			App.idle(1000);
			assertTrue(App.texts(shadowOf(App.app()).getLatestPopupWindow().getContentView()).contains("GPS未开启，是否去设置？"));
			List<String> said = spoken(a);
			assertEquals("导航开始，全程6.6公里，大约需要14分钟", said.get(0));
			assertTrue(said.toString(), said.get(said.size() - 1).matches("前方\\d+米到达目的地"));

			// 23.1491 is 0.02 degrees of latitude north of LAT, about 2.2 km.
			System.setProperty("stub.location.lat", "23.1491"); // 2.2 km north, off the route
			App.idle(3000);
			said = spoken(a);
			String again = said.get(said.size() - 1);
			assertTrue(said.toString(), again.matches("前方\\d+米到达目的地"));
			// Strips every non-digit, e.g. "前方6000米到达目的地" gives 6000; being within 60 m of the
			// haversine distance from the new point shows the route was planned again from there.
			int left = Integer.parseInt(again.replaceAll("\\D", ""));
			double fromHere = WebMercatorUtil.haversineMeters(23.1491, LNG, 23.1066, 113.3245);
			assertTrue(left + " vs " + fromHere, Math.abs(left - fromHere) < 60);
		} finally {
			// The finally block clears the property and ends guidance even when an assertion
			// fails, so neither carries over into later tests.
			System.clearProperty("stub.location.lat");
			a.findViewById(R.id.tv_over_navi).performClick();
			c.pause().stop().destroy();
		}
	}

	/** 返回 goes back to the home map with my position; the back key asks first, and 确定 leaves. */
	@Test
	public void leaving() {
		ActivityController<NaviMapActivity> c = open(23.1066, 113.3245);
		NaviMapActivity a = c.get();
		a.findViewById(R.id.ll_navi_back).performClick();
		Intent home = App.nextStarted(500);
		// The back button must have started the home map with LAT/LNG as double extras; the 0
		// default makes a missing extra fail.
		assertEquals(ActivityGuangZhouLuKuang3.class.getName(), home.getComponent().getClassName());
		assertEquals(LAT, home.getDoubleExtra("mlat", 0), 1e-9);
		assertEquals(LNG, home.getDoubleExtra("mlng", 0), 1e-9);

		// onKeyDown is called directly; the activity must stay alive until 确定 is pressed in the
		// confirm popup.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(App.texts(shadowOf(App.app()).getLatestPopupWindow().getContentView()).contains("确定退出导航？"));
		assertFalse(a.isFinishing());
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_button_ok).performClick();
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
	}
}
