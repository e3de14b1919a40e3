/*
 * Robolectric tests of the rescue screen's tabs against the stub server. The rescue tab lists six
 * lines with nearby roads first, filters them through the search box and dials a line. The second
 * test makes a seeded road number unreadable and checks that the wait still ends with a toast and
 * the full list kept. The third opens the driving tips tab and then one tip's page. open starts
 * the server and idles before launching, so a position is available when the screen reads it.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.widget.ViewDrivingCommon;
import com.talvirio.android.yuexingzhe2.widget.ViewRescue;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityRescueTest {

	/** The program locates from its start; the rescue screen reads the position it has by then. */
	private static ActivityRescue open() {
		App.server();
		App.idle(100);
		return App.launch(ActivityRescue.class);
	}

	private static String row(ListView list, int i) {
		// Renders row i with no recycled view and returns the texts found in it as a list string,
		// for example [京港澳高速广州段救援, 020-96122001].
		return App.texts(list.getAdapter().getView(i, null, list)).toString();
	}

	/** Rescue lines, those of the roads near the user first; the search box filters them; a line is dialled. */
	@Test
	public void rescueLinesNearbyFirst() {
		ActivityRescue a = open();
		App.idle(1500);
		// The tab has no id used here, so its view is found by class under the decor view, with a
		// helper from another test class.
		ViewRescue tab = ActivityGaoSuLuKuangTest.find(a.getWindow().getDecorView(), ViewRescue.class);
		ListView lines = (ListView) tab.findViewById(R.id.lvRescueInfo);
		assertEquals(6, lines.getCount());
		assertEquals("[京港澳高速广州段救援, 020-96122001]", row(lines, 0));
		assertEquals("[沈海高速广佛段救援, 020-96122002]", row(lines, 1));
		assertEquals("[沈海高速（深汕段）救援, 0660-96122006]", row(lines, 2));

		((EditText) tab.findViewById(R.id.search_edittext)).setText("粤北");
		App.idle(200);
		// 粤北 leaves one matching line; the 200 ms idle lets the filter apply before the count is
		// read.
		assertEquals(1, lines.getCount());
		lines.getAdapter().getView(0, null, lines).findViewById(R.id.iv_call).performClick();
		Intent call = App.nextStarted(500);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0751-96122004", call.getDataString());
	}

	/** A nearby-roads answer that can't be read (a road number that isn't one): the wait ends with the failure shown. */
	@Test
	public void unreadableNearbyAnswerEndsTheWait() {
		JsonObject road = App.server().store.obj("expressway").getAsJsonArray("rescueRoads").get(0).getAsJsonObject();
		// A text road number where a number is expected makes the nearby answer unreadable; the
		// finally block puts back the number 1 so the shared store is left as the other tests
		// expect it.
		road.addProperty("roadno", "G4");
		try {
			ActivityRescue a = open();
			App.idle(1500);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
			ListView lines = (ListView) ActivityGaoSuLuKuangTest.find(a.getWindow().getDecorView(), ViewRescue.class)
					.findViewById(R.id.lvRescueInfo);
			// All six lines are still listed, so a failed nearby request does not empty the list.
			assertEquals(6, lines.getCount());
		} finally {
			road.addProperty("roadno", 1);
		}
	}

	/** 安全驾驶常识: the numbered tips; one opens in full, and shares to WeChat moments. */
	@Test
	public void drivingTipOpens() {
		ActivityRescue a = open();
		ViewGroup titles = (ViewGroup) a.findViewById(R.id.llPagerViewWithIndicatorTitles);
		// Child 2 of the title strip selects the third tab, which holds the driving tips.
		titles.getChildAt(2).performClick();
		App.idle(500);
		ListView tips = (ListView) ActivityGaoSuLuKuangTest.find(a.getWindow().getDecorView(), ViewDrivingCommon.class)
				.findViewById(R.id.lvRescueInfo);
		assertEquals(3, tips.getCount());
		assertEquals("[2、雾天高速行车要点]", row(tips, 1));
		View item = tips.getAdapter().getView(1, null, tips);
		// The rendered view and position 1 are passed so that the click opens the second tip,
		// 2、雾天高速行车要点.
		tips.performItemClick(item, 1, 1);
		ActivityDrivingCommonInfo tip = (ActivityDrivingCommonInfo) App.follow(1000);
		List<String> shown = App.texts(tip);
		assertTrue(shown.contains("安全驾驶常识"));
		assertTrue(shown.contains("雾天高速行车要点"));
		assertTrue(shown.contains("能见度小于200米时，开启雾灯、近光灯、示廓灯和前后位灯，车速不超过每小时60公里，与同车道前车保持100米以上的距离。"));
		tip.findViewById(R.id.share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_weixin_py).performClick();
		// The share_weixin_py button ends in the not-installed toast, because no such app is
		// present under Robolectric.
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}
}
