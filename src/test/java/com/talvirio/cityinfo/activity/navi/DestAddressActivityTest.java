/*
 * Exercises the destination search screen. Typing runs a suggestion search whose results replace
 * the history list. Choosing a suggestion or searching starts NaviMapActivity with the target and
 * my position as string extras. What was chosen or typed is stored through the two DAOs, which the
 * tests read back directly. History rows and the company address are seeded before launch through
 * the same DAOs and preference helper, so the screen shows them at start.
 */
package com.talvirio.cityinfo.activity.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.talvirio.cityinfo.activity.SharePreferenceUtil;
import com.talvirio.cityinfo.activity.db.dao.SearchDestAddressDaoImpl;
import com.talvirio.cityinfo.activity.db.dao.SearchKeyDaoImpl;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;
import com.talvirio.cityinfo.activity.db.model.SearchKey;

import harness.App;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DestAddressActivityTest {

	private static DestAddressActivity open() {
		App.server();
		DestAddressActivity a = App.launch(DestAddressActivity.class);
		App.idle(100);
		return a;
	}

	/**
	 * setText fires the screen's text watcher, and the 1500 ms idle waits for the suggestion
	 * request to answer.
	 */
	private static void type(DestAddressActivity a, String text) {
		((TextView) a.findViewById(R.id.et_search_address_cityinfo)).setText(text);
		App.idle(1500);
	}

	/**
	 * Collects every text in the list in order, including both texts of each row and the footer.
	 */
	private static List<String> shown(DestAddressActivity a, int list) {
		return App.texts(a.findViewById(list));
	}

	/** A list's footer (清除历史记录), the last row of the list's own adapter. */
	private static View footer(DestAddressActivity a, int list) {
		// The adapter is a HeaderViewListAdapter because a footer was added. Its last position is
		// the footer, whose view is built here so the test can click it.
		ListView lv = (ListView) a.findViewById(list);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, lv);
	}

	private static void confirmPopup() {
		// Clearing a history asks first, and pressing ok confirms.
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_button_ok).performClick();
		App.idle(100);
	}

	/** From the home map's search box: each typed destination gets its own suggestions; one is chosen and kept. */
	@Test
	public void suggestionsForTypedDestinations() {
		App.server();
		ActivityGuangZhouLuKuang3 home = App.launch(ActivityGuangZhouLuKuang3.class);
		App.idle(100);
		home.findViewById(R.id.tv_search_address_cityinfo).performClick();
		// The screen is reached from the home map's search box, so it starts the way the app opens
		// it.
		DestAddressActivity a = (DestAddressActivity) App.follow(1000);
		App.idle(100);

		type(a, "广州");
		// With text in the box, the suggestion list shows and the history list hides.
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_address_search_result_list).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lv_history_address_search_result_list).getVisibility());
		List<String> guangzhou = shown(a, R.id.lv_address_search_result_list);
		assertTrue(guangzhou.containsAll(Arrays.asList("广州塔", "广东省广州市海珠区阅江西路222号", "广州火车站", "越秀公园")));
		assertFalse(guangzhou.contains("深圳市民中心"));

		type(a, "深圳");
		// Each typed text replaces the earlier suggestions, so 深圳 gives exactly one place, its
		// name and then its address.
		assertEquals(Arrays.asList("深圳市民中心", "广东省深圳市福田区福中三路"), shown(a, R.id.lv_address_search_result_list));

		ListView lv = (ListView) a.findViewById(R.id.lv_address_search_result_list);
		// Clicking row 0 navigates to that place. The extras carry its coordinates plus my
		// position as mlocationlat and mlocationlng.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent navi = App.nextStarted(1000);
		assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
		assertEquals("22.5431", navi.getStringExtra("lat"));
		assertEquals("114.0579", navi.getStringExtra("lng"));
		assertEquals("23.1291", navi.getStringExtra("mlocationlat"));
		assertEquals("113.2644", navi.getStringExtra("mlocationlng"));
		// The 300 ms idle lets the chosen place be saved to history before the DAO is read.
		App.idle(300);
		List<SearchDestAddress> history = new SearchDestAddressDaoImpl(a).find();
		assertEquals(1, history.size());
		assertEquals("深圳市民中心", history.get(0).getName());
		assertEquals("22.5431", history.get(0).getLat());
	}

	/** Dictation fills the box; 搜索 geocodes it, navigates there, keeps the keyword and the place's address. */
	@Test
	public void voiceThenSearch() {
		DestAddressActivity a = open();
		// The property sets what dictation returns, and finally clears it so other tests never see
		// it.
		System.setProperty("stub.speech.text", "广州塔");
		try {
			a.findViewById(R.id.iv_mike_tts_input_dest).performClick();
			App.idle(1500);
		} finally {
			System.clearProperty("stub.speech.text");
		}
		assertEquals("广州塔", ((TextView) a.findViewById(R.id.et_search_address_cityinfo)).getText().toString());
		// The dictated text also triggers suggestions, just as typed text does.
		assertEquals(Arrays.asList("广州塔", "广东省广州市海珠区阅江西路222号"), shown(a, R.id.lv_address_search_result_list));

		// This control geocodes the box text and navigates to the geocoded place.
		a.findViewById(R.id.cityinfo_map_tv_navi_toGslk).performClick();
		Intent navi = App.nextStarted(2000);
		assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
		assertEquals("23.1066", navi.getStringExtra("lat"));
		assertEquals("113.3245", navi.getStringExtra("lng"));
		App.idle(1000);
		List<SearchKey> keys = new SearchKeyDaoImpl(a).find();
		assertEquals(1, keys.size());
		assertEquals("广州塔", keys.get(0).getKeyWord());
		List<SearchDestAddress> history = new SearchDestAddressDaoImpl(a).find();
		assertEquals(1, history.size());
		// A searched place is stored with the geocoded address as its name and the keyword as its
		// detail.
		assertEquals("广东省广州市海珠区阅江西路222号", history.get(0).getName());
		assertEquals("广州塔", history.get(0).getDetail());
	}

	/** Both histories list what was kept (newest place first) and each clears after its confirmation. */
	@Test
	public void historiesListAndClear() {
		App.server();
		SearchDestAddressDaoImpl places = new SearchDestAddressDaoImpl(App.app());
		// The two places are inserted in order, and the screen lists the later one first.
		for (String[] p : new String[][] { { "越秀公园", "23.1393", "113.2693" }, { "东莞市政府", "23.0207", "113.7518" } }) {
			SearchDestAddress place = new SearchDestAddress();
			place.setName(p[0]);
			place.setDetail(p[0] + "附近");
			place.setLat(p[1]);
			place.setLng(p[2]);
			places.insert(place);
		}
		SearchKey key = new SearchKey();
		key.setKeyWord("天河");
		new SearchKeyDaoImpl(App.app()).insert(key);
		DestAddressActivity a = open();

		assertEquals(Arrays.asList("东莞市政府", "东莞市政府附近", "越秀公园", "越秀公园附近", "清除历史记录"),
				shown(a, R.id.lv_history_address_search_result_list));
		ListView history = (ListView) a.findViewById(R.id.lv_history_address_search_result_list);
		// Each row shows two texts, so position 1 is the second row, 越秀公园, whose latitude the
		// intent carries.
		history.performItemClick(history.getChildAt(1), 1, 1);
		Intent navi = App.nextStarted(1000);
		assertEquals("23.1393", navi.getStringExtra("lat"));

		// an emptied box shows the kept keywords; a keyword fills the box again
		type(a, "");
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_address_search_key_list).getVisibility());
		assertEquals(Arrays.asList("天河", "清除历史记录"), shown(a, R.id.lv_address_search_key_list));

		footer(a, R.id.lv_address_search_key_list).performClick();
		confirmPopup();
		assertEquals(0, new SearchKeyDaoImpl(a).find().size());
		// After confirmation the store and the list are both empty, footer included.
		assertEquals(Arrays.asList(), shown(a, R.id.lv_address_search_key_list));

		// The back control returns to the history list, which is then cleared the same way.
		a.findViewById(R.id.ll_top_back_image).performClick();
		footer(a, R.id.lv_history_address_search_result_list).performClick();
		confirmPopup();
		assertEquals(0, new SearchDestAddressDaoImpl(a).find().size());
		assertEquals(Arrays.asList(), shown(a, R.id.lv_history_address_search_result_list));
	}

	/** An empty (or blank) destination is not searched: no wait popup, no navigation, no keyword kept. */
	@Test
	public void emptyDestinationIsNotSearched() {
		DestAddressActivity a = open();
		// Text made only of spaces counts as empty: no popup is ever shown and no activity starts.
		for (String text : new String[] { "", "   " }) {
			((TextView) a.findViewById(R.id.et_search_address_cityinfo)).setText(text);
			a.findViewById(R.id.cityinfo_map_tv_navi_toGslk).performClick();
			App.idle(500);
			assertNull(shadowOf(App.app()).getLatestPopupWindow());
			// nextStarted(0) does not wait, and null means nothing was started.
			assertNull(App.nextStarted(0));
		}
		assertEquals(0, new SearchKeyDaoImpl(a).find().size());
	}

	/** Home unset opens its setting screen; a set company navigates there and can be deleted; the 出行服务 tab goes home. */
	@Test
	public void shortcutsAndBottomBar() {
		App.server();
		// The preferences are set before launch so the company shortcut shows the name. Home is
		// left unset.
		SharePreferenceUtil.saveStringData(App.app(), "companyaddressname", "天河体育中心");
		SharePreferenceUtil.saveStringData(App.app(), "companyaddresslatitude", "23.1375");
		SharePreferenceUtil.saveStringData(App.app(), "companyaddresslongitude", "113.327");
		DestAddressActivity a = open();

		a.findViewById(R.id.ll_address_search_home_set).performClick();
		Intent set = App.nextStarted(500);
		assertEquals(HomeOrCompanyAddressActivity.class.getName(), set.getComponent().getClassName());
		// An unset home opens the setting screen with tag "1", while the company uses "2".
		assertEquals("1", set.getStringExtra("tag"));

		assertEquals("天河体育中心", ((TextView) a.findViewById(R.id.tv_cityinfo_company_address)).getText().toString());
		a.findViewById(R.id.ll_address_search_company_set).performClick();
		Intent navi = App.nextStarted(500);
		assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
		assertEquals("23.1375", navi.getStringExtra("lat"));
		assertEquals("113.327", navi.getStringExtra("lng"));

		// Delete removes the stored name and resets the label, after which the company shortcut
		// opens the setting screen.
		a.findViewById(R.id.tv_address_search_company_delete).performClick();
		assertEquals("点击去设置", ((TextView) a.findViewById(R.id.tv_cityinfo_company_address)).getText().toString());
		assertNull(SharePreferenceUtil.getStringDataByKe(a, "companyaddressname", null));
		a.findViewById(R.id.ll_address_search_company_set).performClick();
		assertEquals("2", App.nextStarted(500).getStringExtra("tag"));

		// The tab starts the home map and finishes this screen.
		a.findViewById(R.id.lay_travel_service).performClick();
		Intent home = App.nextStarted(500);
		assertEquals(ActivityGuangZhouLuKuang3.class.getName(), home.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** An address the geocoder does not know: the wait popup closes and nothing is navigated to. */
	@Test
	public void unknownAddressClosesTheWaitPopup() {
		DestAddressActivity a = open();
		// The geocoder cannot resolve this text. The wait popup must exist, so it was shown, and
		// must no longer be showing.
		type(a, "zzzqqq");
		a.findViewById(R.id.cityinfo_map_tv_navi_toGslk).performClick();
		App.idle(1500);
		assertFalse(shadowOf(App.app()).getLatestPopupWindow().isShowing());
		assertNull(App.nextStarted(0));
	}
}
