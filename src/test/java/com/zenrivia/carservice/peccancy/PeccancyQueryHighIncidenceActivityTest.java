/*
 * Tests the hot-spot and new-camera screens, reached from the two image buttons of the violation
 * query form. open starts the test server, launches the form, and follows the screen the chosen
 * button starts. It then sets the city spinner and then the district spinner, idling after each
 * step so each list and result can load before the next step. The tests pass spinner positions:
 * city 1 with district 12 gives 广州 天河区, and district 0 means the whole city.
 */
package com.zenrivia.carservice.peccancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.zenrivia.carservice.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeccancyQueryHighIncidenceActivityTest {

	/** From 违章服务, one of its two buttons; then a city and (optionally) a district. */
	private static Activity open(int button, int city, int district) {
		App.server();
		PeccancyQueryActivity query = App.launch(PeccancyQueryActivity.class);
		query.findViewById(button).performClick();
		Activity screen = App.follow(1000);
		// The new screen idles first so the city spinner's items are loaded before a position is
		// selected.
		App.idle(1000);
		((Spinner) screen.findViewById(R.id.carservice_peccancy_query_high_incidence_city_sp)).setSelection(city);
		// The district spinner's items depend on the chosen city, so the city has to settle before
		// a district is picked.
		App.idle(1000);
		((Spinner) screen.findViewById(R.id.carservice_peccancy_query_high_incidence_region_sp)).setSelection(district);
		App.idle(1000);
		return screen;
	}

	/** Hot spots of 广州 天河区 only; a row opens its details. */
	@Test
	public void hotSpotsByDistrict() {
		Activity screen = open(R.id.carservice_peccancy_high_incidence_imagebtn, 1, 12); // 广州, 天河区
		List<String> texts = App.texts(screen);
		assertTrue(texts.toString(), texts.contains("违章高发点"));
		assertTrue(texts.contains("天河路天河城路段"));
		assertTrue(texts.contains("黄埔大道西珠江新城段"));
		assertTrue(texts.contains("1532 次"));
		assertFalse(texts.contains("环市东路淘金路口"));
		assertFalse(texts.contains("天河北路体育东路口"));
		ListView list = (ListView) screen.findViewById(R.id.carservice_peccancy_query_high_incidence_listview);
		// Footer views count as adapter items, so they are taken off to leave only the two 天河区 hot
		// spots.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

		// The first child is the first hot-spot row, and clicking it opens that spot's detail
		// screen.
		list.getChildAt(0).performClick();
		Activity detail = App.follow(1000);
		texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("天河路天河城路段"));
		assertTrue(texts.contains("违法停车"));
		assertTrue(texts.contains("40"));
		// The rating is compared with zero tolerance, so it must be exactly 5.
		assertEquals(5f, ((RatingBar) detail.findViewById(R.id.carservice_peccancy_high_list_detail_ratingBar)).getRating(), 0f);
	}

	/** New cameras of a whole city (全部区), not the hot spots. */
	@Test
	public void newCamerasOfACity() {
		Activity screen = open(R.id.carservice_peccancy_add_camera_imagebtn, 1, 0);
		List<String> texts = App.texts(screen);
		assertTrue(texts.toString(), texts.contains("新增摄像头"));
		assertTrue(texts.contains("天河北路体育东路口"));
		assertTrue(texts.contains("新港中路客村立交"));
		assertFalse(texts.contains("佛山大道季华路口"));
		assertFalse(texts.contains("天河路天河城路段"));
	}
}
