/*
 * Checks the nearby-merchant search. search launches ActivityAmbitus, selects a radius spinner
 * row, clicks a category row and follows the list activity it starts. names collects the names of
 * that list's ModelCompanyInfo items. Rows are picked by position: per the tests' docs, radius row
 * 4 is 30 km and row 0 is 3 km, and category rows 1, 3 and 11 are 4S shops, gas stations and golf
 * courses.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAmbitusTest {

	/** Picks a radius and a category (by its row), and opens the merchants found. */
	private static Activity search(int radiusPosition, int category) {
		App.server();
		ActivityAmbitus a = App.launch(ActivityAmbitus.class);
		App.idle(200);
		((Spinner) a.findViewById(R.id.ambitus_spinner)).setSelection(radiusPosition);
		App.idle(100);
		ListView categories = (ListView) a.findViewById(R.id.activity_ambitus);
		// The category list must have exactly 12 rows, so valid category indexes run from 0 to 11.
		assertEquals(12, categories.getAdapter().getCount());
		// The click uses a null view, with position and id both set to the category index.
		categories.performItemClick(null, category, category);
		Activity list = App.follow(500);
		App.idle(1500);
		return list;
	}

	private static List<String> names(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.activity_ambitus_list);
		List<String> out = new ArrayList<String>();
		// With no adapter the result is an empty list, and items that are not ModelCompanyInfo are
		// skipped.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			Object item = lv.getAdapter().getItem(i);
			if (item instanceof ModelCompanyInfo) {
				out.add(((ModelCompanyInfo) item).getName());
			}
		}
		return out;
	}

	/** 4S shops within 30 km of my position, then one's detail. */
	@Test
	public void fourSShopsAndDetail() {
		Activity list = search(4, 1);
		assertTrue(App.texts(list).contains("4S店"));
		// The order of the four names is part of the assertion, not only the set.
		assertEquals("[广州骏达宝骏4S店, 广州凯迪拉克中心, 广州别克4S店, 佛山斯柯达4S店]", names(list).toString());
		((ListView) list.findViewById(R.id.activity_ambitus_list)).performItemClick(null, 0, 0);
		Activity detail = App.follow(500);
		List<String> texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("电话 : 020-81230002") && texts.contains("广州骏达宝骏4S店"));
	}

	/** No golf course near my position: the list says so. */
	@Test
	public void nothingNearbySaysSo() {
		Activity list = search(0, 11);
		// With nothing found, the list's empty view must be visible.
		assertEquals(View.VISIBLE, list.findViewById(R.id.activity_ambitus_list_empty).getVisibility());
	}

	/** Gas stations within 3 km: only the nearest. */
	@Test
	public void gasStationsClose() {
		// Within 3 km exactly one gas station is expected.
		assertEquals("[中石化环市路加油站]", names(search(0, 3)).toString());
	}
}
