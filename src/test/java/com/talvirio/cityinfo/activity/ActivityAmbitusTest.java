/*
 * Tests the nearby-merchant search (周边) reached from the Guangzhou map. open() goes from the map
 * to 周边, category() clicks a category and follows its list, and names() reads ModelCompanyInfo
 * names from the list adapter. The tests check distance-filtered ordering, paging, a changed
 * position, the detail screen and the map it opens, and text search. Tests that change shared
 * state, such as the store's city_companies array or the location system properties, restore it in
 * finally so later tests see the seeded data.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvirio.android.other.location.BaiduLocation;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.CityRoundEventItem;
import com.talvirio.cityinfo.R;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityAmbitusTest {

	/** 周边 on the map. */
	private static ActivityAmbitus open() {
		// open(1) starts the stub server through App.server() and shows the map with mapTag 1.
		ActivityGuangZhouLuKuang2 map = ActivityGuangZhouLuKuang2Test.open(1);
		map.findViewById(R.id.map_round).performClick();
		ActivityAmbitus a = (ActivityAmbitus) App.follow(500);
		assertTrue(App.texts(a).contains("周边搜索"));
		return a;
	}

	/** A category's list of merchants. */
	private static Activity category(ActivityAmbitus a, int id) {
		a.findViewById(id).performClick();
		Activity list = App.follow(500);
		// The list fills asynchronously, so the test idles before anyone reads it.
		App.idle(1500);
		return list;
	}

	private static List<String> names(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.activity_ambitus_list);
		List<String> out = new ArrayList<String>();
		// The adapter is checked on every pass, so a list with no adapter yet gives an empty
		// result. Items that are not ModelCompanyInfo are skipped.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			Object item = lv.getAdapter().getItem(i);
			if (item instanceof ModelCompanyInfo) {
				out.add(((ModelCompanyInfo) item).getName());
			}
		}
		return out;
	}

	/** 4S shops within 30 km and gas stations within 15 km of me, nearest first; the list on the map. */
	@Test
	public void twoCategories() {
		ActivityAmbitus a = open();
		// The expected order is nearest first.
		assertEquals("[广州骏达宝骏4S店, 广州凯迪拉克中心, 广州别克4S店, 佛山斯柯达4S店]", names(category(a, R.id.sis)).toString());
		Activity gas = category(a, R.id.jiayouzhan);
		assertEquals("[中石化环市路加油站, 中石油广州大道加油站]", names(gas).toString());

		gas.findViewById(R.id.map).performClick();
		ActivityGuangZhouLuKuang2 map = (ActivityGuangZhouLuKuang2) App.follow(500);
		App.idle(300);
		assertEquals(2, ActivityGuangZhouLuKuang2Test.map(map).getOverlays().size()); // the nearest, and the others
	}

	/** Twelve parking lots nearby (ten added to the seed's two): ten rows, and the last two once scrolled to the end. */
	@Test
	public void lastShortPageIsShown() {
		JsonArray companies = App.server().store.arr("city_companies");
		int seeded = companies.size();
		for (int i = 1; i <= 10; i++) {
			// Gson's parseString reads leniently, which lets these strings use unquoted keys and
			// single quotes. The ten lots get ids 2901 to 2910 and the parking type the 停车场
			// category lists.
			companies.add(JsonParser.parseString("{id: " + (2900 + i) + ", typeid: '500', name: '越秀停车场" + i
					+ "', address: '广州市越秀区', telephone: '020-83350000', lat: 23.13, lng: 113.27}"));
		}
		try {
			Activity list = category(open(), R.id.tingchechang);
			// The first page shows ten rows, which leaves two of the twelve lots for the next
			// page.
			assertEquals(10, names(list).size());
			ListView lv = (ListView) list.findViewById(R.id.activity_ambitus_list);
			// The scroll listener is read from the ListView's private field and driven by hand.
			// onScroll with first 0, visible 11 and total 11 reports the last row as visible.
			// Going idle then loads the next page, which adds the remaining two.
			AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
			scroll.onScroll(lv, 0, 11, 11);
			scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			App.idle(1500);
			assertEquals(12, names(list).size());
		} finally {
			// Removing from the end back to the seeded size restores the array even when an
			// assertion failed.
			while (companies.size() > seeded) {
				companies.remove(companies.size() - 1);
			}
		}
	}

	/** After moving to Shenzhen the 4S shop nearby is Shenzhen's. */
	@Test
	public void anotherCity() {
		ActivityAmbitus a = open();
		// Setting these properties and calling baiduLocation() moves the position the search
		// starts from to Shenzhen.
		System.setProperty("stub.location.lat", "22.5431");
		System.setProperty("stub.location.lng", "114.0579");
		try {
			BaiduLocation.getInstance(a).baiduLocation();
			App.idle(100);
			assertEquals("[深圳马自达4S店]", names(category(a, R.id.sis)).toString());
		} finally {
			System.clearProperty("stub.location.lat");
			System.clearProperty("stub.location.lng");
			// Clearing the properties and locating again puts the default position back for later
			// tests.
			BaiduLocation.getInstance(a).baiduLocation();
			App.idle(100);
		}
	}

	/** A merchant's detail (call, address), and its place on the map among the others. */
	@Test
	public void detailAndMap() {
		ActivityAmbitus a = open();
		Activity list = category(a, R.id.jiayouzhan);
		ListView lv = (ListView) list.findViewById(R.id.activity_ambitus_list);
		// Position 1 is the second station in the nearest-first list.
		lv.performItemClick(null, 1, 1);
		Activity detail = App.follow(500);
		List<String> texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("中石油广州大道加油站") && texts.contains("电话 : 020-83340002")
				&& texts.contains("地址: 广州市天河区广州大道中800号"));
		detail.findViewById(R.id.ambitus_companyinfo_telephone).performClick();
		// The phone button starts an intent whose data is a tel: URI with the merchant's number.
		assertEquals("tel:020-83340002", App.nextStarted(200).getData().toString());

		detail.findViewById(R.id.map).performClick();
		ActivityGuangZhouLuKuang2 map = (ActivityGuangZhouLuKuang2) App.follow(500);
		App.idle(300);
		assertTrue(App.texts(map).contains("周边搜索"));
		// overlay() returns the first CityRoundEventItem, which here is expected to hold the
		// chosen merchant as item 0.
		CityRoundEventItem chosen = ActivityGuangZhouLuKuang2Test.overlay(ActivityGuangZhouLuKuang2Test.map(map),
				CityRoundEventItem.class);
		assertEquals("中石油广州大道加油站", chosen.getItem(0).getTitle());
		ActivityGuangZhouLuKuang2Test.tap(ActivityGuangZhouLuKuang2Test.map(map), chosen, 0);
		List<String> popup = ActivityGuangZhouLuKuang2Test.popupTexts();
		// Row 2 of the popup holds the distance.
		assertTrue(popup.toString(), popup.contains("中石油广州大道加油站") && popup.get(2).startsWith("距离"));
	}

	/** A search that finds one merchant, shown on the map. */
	@Test
	public void searchFindingOneOnTheMap() {
		ActivityAmbitus a = open();
		((EditText) a.findViewById(R.id.ambitus_search)).setText("骏达");
		// The search handler is called directly with a null view, and it starts the result list.
		a.onAmbitusSearch(null);
		Activity list = App.follow(500);
		App.idle(1500);
		assertEquals("[广州骏达宝骏4S店]", names(list).toString());
		list.findViewById(R.id.map).performClick();
		ActivityGuangZhouLuKuang2 map = (ActivityGuangZhouLuKuang2) App.follow(500);
		App.idle(300);
		CityRoundEventItem chosen = ActivityGuangZhouLuKuang2Test.overlay(ActivityGuangZhouLuKuang2Test.map(map),
				CityRoundEventItem.class);
		assertEquals("广州骏达宝骏4S店", chosen.getItem(0).getTitle());
	}

	/** A search that finds nothing: the list's own "no data" view. */
	@Test
	public void searchFindingNothing() {
		ActivityAmbitus a = open();
		((EditText) a.findViewById(R.id.ambitus_search)).setText("高尔夫球场");
		a.onAmbitusSearch(null);
		Activity list = App.follow(500);
		App.idle(1500);
		View empty = list.findViewById(R.id.activity_ambitus_list_empty);
		// When nothing matches, the list's own empty view is shown.
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertTrue(App.texts(list).contains("对不起，没有找到相关数据"));
	}
}
