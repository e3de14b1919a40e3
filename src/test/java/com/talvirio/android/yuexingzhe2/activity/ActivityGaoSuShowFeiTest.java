/*
 * Drives the expressway toll screen through its start and end pickers and its search button, then
 * checks the toasts and the text the screen shows. pick opens a picker dialog from a field, turns
 * its three wheels to the given area, road and station indexes, and confirms. toll presses search,
 * waits, and collects every text on the screen. Both picks must come before toll, because a search
 * with no start only gives the prompt toast.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.widget.wheelView.WheelView;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGaoSuShowFeiTest {

	/** Picks area, road and station on the wheels of the start (or end) picker and confirms. */
	private static void pick(ActivityGaoSuShowFei a, int field, int area, int road, int station) {
		a.findViewById(field).performClick();
		// The dialog is taken as the latest one shown, so it must be the one this click just
		// opened; the year, month and day wheel ids are used here for area, road and station.
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(area);
		((WheelView) d.findViewById(R.id.month)).setCurrentItem(road);
		((WheelView) d.findViewById(R.id.day)).setCurrentItem(station);
		d.findViewById(R.id.btn_datetime_sure).performClick();
	}

	private static List<String> toll(ActivityGaoSuShowFei a) {
		a.findViewById(R.id.iv_search).performClick();
		// The wait lets the route answer arrive before the texts are collected.
		App.idle(1500);
		return App.texts(a);
	}

	/** The toll of two station pairs, along one road and across two; asked with no station it says so. */
	@Test
	public void tollBetweenStations() {
		App.server();
		ActivityGaoSuShowFei a = App.launch(ActivityGaoSuShowFei.class);
		App.idle(2000);
		assertEquals("获取站点信息成功，请选择出发地、目的地进行查询", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.iv_search).performClick();
		assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());

		pick(a, R.id.startPosition_ll, 0, 0, 0); // 珠三角 / 京港澳高速 / 广州北
		pick(a, R.id.endPosition_ll, 0, 0, 4); // 深圳皇岗
		List<String> shown = toll(a);
		assertEquals("查询路径成功", ShadowToast.getTextOfLatestToast());
		// The sublist runs from the distance to the entry just after 途经站点, so texts before or
		// after the result block do not affect the comparison.
		assertEquals("[105.3, 收费（元）, 一型车：, 47, 二型车：, 71, 三型车：, 95, 四型车：, 126, 五型车：, 147, 途经道路, 京港澳高速, 途经站点, 广州北-太和-火村-东莞-深圳皇岗]",
				shown.subList(shown.indexOf("105.3"), shown.indexOf("途经站点") + 2).toString());

		pick(a, R.id.startPosition_ll, 0, 0, 1); // 太和
		pick(a, R.id.endPosition_ll, 0, 1, 3); // 珠三角环线高速 / 中山
		shown = toll(a);
		// Each value is found relative to its label: the distance sits one before 收费（元）, and every
		// other value sits one after its label.
		assertEquals("96.1", shown.get(shown.indexOf("收费（元）") - 1));
		assertEquals("43", shown.get(shown.indexOf("一型车：") + 1));
		assertEquals("135", shown.get(shown.indexOf("五型车：") + 1));
		assertEquals("京港澳高速-珠三角环线高速", shown.get(shown.indexOf("途经道路") + 1));
		assertEquals("太和-火村-黄埔-虎门-中山", shown.get(shown.indexOf("途经站点") + 1));
	}
}
