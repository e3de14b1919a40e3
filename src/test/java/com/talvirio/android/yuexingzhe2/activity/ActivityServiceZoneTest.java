/*
 * Robolectric test that walks the service-area screens from region to road to area to area
 * details, with the stub server. tap clicks a row and returns the intent that click started. The
 * next screen is opened from that intent, so each screen is built from the real intent the
 * previous one produced.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityServiceZoneTest {

	private static Intent tap(ListView list, int i) {
		// Renders the row and passes it with position and id i, then reads the next started
		// intent, allowing 1000 ms.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return App.nextStarted(1000);
	}

	/** A region (list or its button: the same region) → its expressways → a road's service areas → one area's details. */
	@Test
	public void serviceAreaFoundDownRegionAndRoad() {
		App.server();
		ActivityServiceZone zone = App.launch(ActivityServiceZone.class);
		ListView regions = (ListView) zone.findViewById(R.id.listView_area);
		assertEquals("粤西", regions.getAdapter().getItem(2));
		Intent byList = tap(regions, 2);
		zone.findViewById(R.id.yue_west_butt).performClick();
		Intent byButton = App.nextStarted(1000);
		// The two defaults differ, 0 and -1, so the check fails if either intent lacks regionId
		// instead of passing on matching defaults.
		assertEquals(byButton.getIntExtra("regionId", 0), byList.getIntExtra("regionId", -1));

		ActivityServiceZoneRoadSegment roads = (ActivityServiceZoneRoadSegment) App.open(byList);
		App.idle(1500);
		ListView roadList = (ListView) roads.findViewById(R.id.listView_area);
		assertEquals(1, roadList.getCount());
		assertEquals("[沈海高速（粤西段）]", App.texts(roadList.getAdapter().getView(0, null, roadList)).toString());

		ActivityServiceZoneStation stations = (ActivityServiceZoneStation) App.open(tap(roadList, 0));
		App.idle(1500);
		ListView areas = (ListView) stations.findViewById(R.id.listView_serviceStation);
		// 共有:2个信息 states two areas on the road, though only the first row's texts are checked.
		assertTrue(App.texts(stations).contains("共有:2个信息"));
		assertEquals("[梁金山服务区, 沈海高速（粤西段）]", App.texts(areas.getAdapter().getView(0, null, areas)).toString());

		ActivityServiceZoneStationInfo info = (ActivityServiceZoneStationInfo) App.open(tap(areas, 0));
		List<String> shown = App.texts(info);
		assertTrue(shown.contains("梁金山服务区"));
		assertTrue(shown.contains("沈海高速开平至阳江段"));
		assertTrue(shown.contains("粤通卡充值:粤通卡充值"));
		assertTrue(shown.contains("充电:电动汽车充电"));
	}
}
