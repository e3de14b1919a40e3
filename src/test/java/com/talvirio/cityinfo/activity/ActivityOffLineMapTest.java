/*
 * Follows the 更多 menu of the city map, opened with mapTag 1, to the offline map screen and starts
 * one city's download. It checks the start toast at once, then checks the finish toast after a 300
 * ms idle lets the download complete.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.talvirio.cityinfo.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityOffLineMapTest {

	/** 更多 → 离线地图: a city's map downloads; the screen says when it starts and when it is done. */
	@Test
	public void downloadsACity() {
		ActivityGuangZhouLuKuang2 map = ActivityGuangZhouLuKuang2Test.open(1);
		map.findViewById(R.id.btn_more).performClick();
		PopupWindow more = shadowOf(App.app()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.btn_lixian).performClick();
		ActivityOffLineMap a = (ActivityOffLineMap) App.follow(500);
		a.findViewById(R.id.shenzheng).performClick();
		assertEquals("开始下载离线地图数据", ShadowToast.getTextOfLatestToast());
		App.idle(300);
		assertEquals("下载完成深圳", ShadowToast.getTextOfLatestToast());
	}
}
