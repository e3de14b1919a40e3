/*
 * Checks that a subscription row's traffic icon opens LkdyRouteDetailActivity. After polling up to
 * about 5 s for the route selector, the screen must list three plans with their time and distance
 * and hide its progress bar. The figures are those App.server() answers for the ME→STADIUM route.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talvirio.cityinfo.R;

import harness.App;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LkdyRouteDetailActivityTest {

	/** A subscription's status bar opens its route: the plans the route service finds, the first one drawn. */
	@Test
	public void statusBarOpensTheRoutePlans() {
		App.server();
		LkdySetActivityTest.subscribe("上班", LkdySetActivityTest.ME, LkdySetActivityTest.STADIUM, "08:05", "1,2,3,4,5", "工作日");
		LkdySetActivity list = LkdySetActivityTest.openFromHome();
		LkdySetActivityTest.row(list, 0).findViewById(R.id.iv_lkdy_lukuang).performClick();
		LkdyRouteDetailActivity a = (LkdyRouteDetailActivity) App.follow(1000);
		for (int i = 0; i < 50 && a.findViewById(R.id.ll_top_road_select).getVisibility() != View.VISIBLE; i++) {
			App.idle(100);
		}
		// The first visible text is the screen's title.
		assertEquals("线路方案", App.texts(a).get(0));
		assertEquals(Arrays.asList("方案一", "13分钟", "6.5公里", "方案二", "15分钟", "7.3公里", "方案三", "15分钟", "7.3公里"),
				App.texts(a.findViewById(R.id.ll_top_road_select)));
		assertEquals(View.GONE, a.findViewById(R.id.ll_navi_map_progress_bar).getVisibility());
	}
}
