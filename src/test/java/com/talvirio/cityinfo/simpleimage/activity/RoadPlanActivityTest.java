package com.talvirio.cityinfo.simpleimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.simpleimage.database.SimpleAllShangQuanDAO;

import harness.App;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoadPlanActivityTest {

	/** A spinner tells its listener once it is laid out, as on a device (not at once with no view). */
	@Before
	public void realSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void shadowSpinners() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static RoadPlanActivity open() {
		App.server();
		RoadPlanActivity a = App.launch(RoadPlanActivity.class);
		App.idle(1000);
		return a;
	}

	private static void pick(RoadPlanActivity a, int spinner, String item) {
		Spinner s = (Spinner) a.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				App.idle(200);
				return;
			}
		}
		throw new AssertionError(item + " is not offered");
	}

	/** Picks start and end district and searches: the lines screen it opens. */
	private static RoadLinesActivity search(RoadPlanActivity a, String fromArea, String from, String toArea, String to) {
		pick(a, R.id.spinnerStartCity, fromArea);
		pick(a, R.id.spinnerStartCity1, from);
		pick(a, R.id.spinnerEndCity, toArea);
		pick(a, R.id.spinnerEndCity1, to);
		a.findViewById(R.id.search).performClick();
		RoadLinesActivity lines = (RoadLinesActivity) App.follow(3000);
		App.idle(300);
		return lines;
	}

	/** The shown line tabs (name and length). */
	private static List<String> tabs(RoadLinesActivity lines) {
		return App.texts((View) lines.findViewById(R.id.ll_lineA).getParent());
	}

	/** The road segments of the line whose tab is clicked. */
	private static List<String> tab(RoadLinesActivity lines, int tab) {
		lines.findViewById(tab).performClick();
		App.idle(300);
		return App.texts(lines.findViewById(R.id.roas_search_result_listview));
	}

	/** Lines between two pairs of districts (lengths and the condition of each road); a past search is kept and reruns. */
	@Test
	public void linesForTwoDistrictPairs() {
		RoadPlanActivity a = open();
		RoadLinesActivity lines = search(a, "天河区", "天河城", "越秀区", "北京路");
		assertEquals(Arrays.asList("方案一", "约5.4公里", "方案二", "约6.1公里"), tabs(lines));
		List<String> shortest = Arrays.asList("天河路", "畅通", "中山一路", "缓慢", "中山一路", "拥堵", "北京路", "缓慢");
		assertEquals(shortest, tab(lines, R.id.ll_lineA));
		assertEquals(Arrays.asList("天河路", "畅通", "中山一路", "缓慢", "环市东路", "拥堵", "北京路", "缓慢"), tab(lines, R.id.ll_lineB));
		lines.finish();

		lines = search(a, "海珠区", "客村", "荔湾区", "上下九");
		assertEquals(Arrays.asList("方案一", "约7.5公里", "方案二", "约8.1公里", "方案三", "约9.6公里"), tabs(lines));
		assertEquals(Arrays.asList("新港中路", "畅通", "江南大道中", "畅通", "上下九路", "畅通"), tab(lines, R.id.ll_lineA));

		RoadPlanActivity again = open();
		ListView history = (ListView) again.findViewById(R.id.history_list);
		assertEquals(2, history.getCount());
		assertTrue(App.texts(history).containsAll(Arrays.asList("天河区天河城-越秀区北京路", "海珠区客村-荔湾区上下九")));
		int first = "天河区天河城-越秀区北京路".equals(history.getItemAtPosition(0)) ? 0 : 1;
		history.performItemClick(history.getChildAt(first), first, first);
		lines = (RoadLinesActivity) App.follow(3000);
		App.idle(300);
		assertEquals(shortest, tab(lines, R.id.ll_lineA));
	}

	/** A search back the other way replaces the past search; its entry reruns it the way it was asked. */
	@Test
	public void historyEntryOfTheReverseSearch() {
		RoadPlanActivity a = open();
		search(a, "天河区", "天河城", "越秀区", "北京路").finish();
		RoadLinesActivity lines = search(a, "越秀区", "北京路", "天河区", "天河城");
		List<String> back = tab(lines, R.id.ll_lineA);
		lines.finish();

		RoadPlanActivity again = open();
		ListView history = (ListView) again.findViewById(R.id.history_list);
		assertEquals(Arrays.asList("越秀区北京路-天河区天河城"), App.texts(history));
		history.performItemClick(history.getChildAt(0), 0, 0);
		lines = (RoadLinesActivity) App.follow(3000);
		App.idle(300);
		assertEquals(back, tab(lines, R.id.ll_lineA));
	}

	/** The districts come from the server into the local table; one district to itself is refused. */
	@Test
	public void districtsFromTheServerAndSameDistrictRefused() {
		RoadPlanActivity a = open();
		assertEquals(Arrays.asList("天河区", "越秀区", "海珠区", "荔湾区"), new SimpleAllShangQuanDAO(a).getshiAreaList());
		Spinner districts = (Spinner) a.findViewById(R.id.spinnerStartCity1);
		assertEquals(3, districts.getCount());
		assertEquals("没有历史记录", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.search).performClick();
		App.idle(500);
		assertEquals("请选择不同的商圈", ShadowToast.getTextOfLatestToast());
		assertEquals(null, App.nextStarted(0));
	}
}
