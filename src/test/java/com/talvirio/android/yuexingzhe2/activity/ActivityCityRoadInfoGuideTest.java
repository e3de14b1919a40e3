/*
 * Checks the traffic guide's pager in one test. It clears the CityRoadInfoSetUpGuide preference,
 * launches with mapTag 2, moves to the last of 4 pages and clicks any child page that has a click
 * listener. It expects the map activity to start with the same mapTag and the guide to finish.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCityRoadInfoGuideTest {

	/** As the old home opens it the first time a city's traffic is asked for: the 4 pages, the last goes on to the map. */
	@Test
	public void firstTimeGoesOnToTheMap() {
		// The flag is set false before launch, so the guide counts as not yet seen.
		UtilPreference.saveBoolean(App.app(), "CityRoadInfoSetUpGuide", false);
		ActivityCityRoadInfoGuide g = App.launch(ActivityCityRoadInfoGuide.class,
				new Intent(App.app(), ActivityCityRoadInfoGuide.class).putExtra("mapTag", 2));
		ViewPager vp = (ViewPager) g.findViewById(R.id.vp);
		assertEquals(4, vp.getAdapter().getCount());
		vp.setCurrentItem(3);
		App.idle(100);
		// ViewPager children need not be in page order, so the clickable page is found by its
		// listener rather than by index.
		for (int i = 0; i < vp.getChildCount(); i++) {
			View page = vp.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		Intent map = App.nextStarted(500);
		assertEquals(ActivityGuangZhouLuKuang2.class.getName(), map.getComponent().getClassName());
		// mapTag must come through unchanged. 0 is only the default, so a missing extra fails this
		// check.
		assertEquals(2, map.getIntExtra("mapTag", 0));
		assertTrue(g.isFinishing());
	}
}
