/*
 * Tests the help guide opened from the Zhuhai map's 更多 menu. The CityRoadInfoSetUpGuide preference
 * is set to false so that the first pass counts as the first showing. A second pass then checks
 * that the guide only closes.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.cityinfo.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCityRoadInfoGuideTest {

	/** 更多 → 帮助 on the Zhuhai map. */
	private static ActivityCityRoadInfoGuide openFromMap() {
		ActivityGuangZhouLuKuang2 map = ActivityGuangZhouLuKuang2Test.open(4);
		map.findViewById(R.id.btn_more).performClick();
		PopupWindow more = shadowOf(App.app()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.btn_help).performClick();
		return (ActivityCityRoadInfoGuide) App.follow(500);
	}

	/** Clicks the guide's last page. */
	private static void clickLastPage(ActivityCityRoadInfoGuide g) {
		ViewPager vp = (ViewPager) g.findViewById(R.id.vp);
		// Jumps to the last page and idles so the pager lays it out. The first child that has a
		// click listener is taken as the last page's button.
		vp.setCurrentItem(vp.getAdapter().getCount() - 1);
		App.idle(100);
		for (int i = 0; i < vp.getChildCount(); i++) {
			View page = vp.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
				return;
			}
		}
		throw new AssertionError("no page to click");
	}

	/** The first time the guide is shown, its last page goes on to the city's map; later it just closes. */
	@Test
	public void lastPageOpensTheMapTheFirstTime() {
		// With this flag false, the guide treats the next showing as the first.
		UtilPreference.saveBoolean(App.app(), "CityRoadInfoSetUpGuide", false);
		ActivityCityRoadInfoGuide g = openFromMap();
		clickLastPage(g);
		Intent map = App.nextStarted(500);
		assertEquals(ActivityGuangZhouLuKuang2.class.getName(), map.getComponent().getClassName());
		// The started map carries the same mapTag that the guide was opened with.
		assertEquals(4, map.getIntExtra("mapTag", 0));
		assertTrue(g.isFinishing());

		g = openFromMap();
		clickLastPage(g);
		// Nothing is started the second time.
		assertNull(App.nextStarted(200));
		assertTrue(g.isFinishing());
	}
}
