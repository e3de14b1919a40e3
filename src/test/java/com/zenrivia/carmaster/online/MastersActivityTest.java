/*
 * Tests the masters list: filtering by the realm spinner, the contents of the brand spinner, a
 * page size of ten, and each row's call and ask buttons with and without a logged-in user. Masters
 * come from the test server's carmaster_masters array; one test grows that array and then trims it
 * back in finally, so the other tests still see the six seeded masters. Each realm pick is
 * followed by a one-second idle so the list can reload before it is read.
 */
package com.zenrivia.carmaster.online;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.model.MasterInfo;
import com.zenrivia.carmaster.webservice.model.BrandInfo;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MastersActivityTest {

	/**
	 * The session user is static, so it is cleared on both sides of each test.
	 */
	@Before
	@After
	public void logout() {
		Session.setUser(null);
	}

	/**
	 * Reads items from the adapter and keeps only MasterInfo ones, so any item of another type
	 * does not count toward the sizes asserted.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MasterInfo) {
				names.add(((MasterInfo) item).getName());
			}
		}
		return names;
	}

	private static MastersActivity open() {
		App.server();
		MastersActivity masters = App.launch(MastersActivity.class);
		App.idle(1000);
		return masters;
	}

	/**
	 * The idle after setSelection lets the selection listener reload the list before it is read.
	 */
	private static void pick(Spinner spinner, int position) {
		spinner.setSelection(position);
		App.idle(1000);
	}

	/** All masters at first; the realm spinner keeps those of one realm; the brand spinner holds the brands. */
	@Test
	public void mastersFilterByRealm() {
		MastersActivity masters = open();
		ListView list = (ListView) masters.findViewById(R.id.carmaster_online_master_listview);
		// All six seeded masters are shown while no filter is applied.
		assertEquals(6, names(list).size());

		Spinner realm = (Spinner) masters.findViewById(R.id.carmaster_online_master_realm_sp);
		pick(realm, 1); // 发动机
		assertEquals("[王建国, 刘伟]", names(list).toString());
		pick(realm, 4); // 电器
		assertEquals("[李明, 黄海]", names(list).toString());

		// the brands after "全部品牌", blacklisted ones (别克, 奔驰) left out
		Spinner brand = (Spinner) masters.findViewById(R.id.carmaster_online_master_brand_sp);
		// 6 is the 全部品牌 entry plus five brands, with the blacklisted brands left out.
		assertEquals(6, brand.getCount());
		// Position 5 is the last brand in the spinner.
		assertEquals("马自达", ((BrandInfo) brand.getItemAtPosition(5)).getBrandName());
	}

	/** Twelve masters (the seed's six twice): the first page holds ten. */
	@Test
	public void mastersComeTenAPage() {
		JsonArray all = App.server().store.arr("carmaster_masters");
		// The size is read before copying, so the loop copies only the six seeded entries even
		// though the array grows while it runs, giving 12.
		int seeded = all.size();
		for (int i = 0; i < seeded; i++) {
			// deepCopy makes each added entry a separate element rather than the same object added
			// twice.
			all.add(all.get(i).deepCopy());
		}
		try {
			ListView list = (ListView) open().findViewById(R.id.carmaster_online_master_listview);
			// Twelve masters are stored, yet the first page holds only ten.
			assertEquals(10, names(list).size());
		} finally {
			// Removes from the end until the seeded count is reached again, even when the
			// assertion failed.
			while (all.size() > seeded) {
				all.remove(all.size() - 1);
			}
		}
	}

	/** A row calls its master, and asks him: the login screen when logged out, the question form when logged in. */
	@Test
	public void callAndAskAMaster() {
		MastersActivity masters = open();
		ListView list = (ListView) masters.findViewById(R.id.carmaster_online_master_listview);
		// getView with no view to reuse builds a fresh row, whose buttons can be clicked without
		// the list being laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("擅长领域：发动机,变速箱", App.texts(row.findViewById(R.id.carmaster_online_master_list_item_realm_tv)).get(0));

		row.findViewById(R.id.carmaster_online_master_list_item_mobilePhone_btn).performClick();
		// nextStarted waits up to 1000 ms for the intent the click fires.
		Intent call = App.nextStarted(1000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-81110001", call.getDataString());

		row.findViewById(R.id.carmaster_online_master_list_item_question_btn).performClick();
		// When logged out, asking leads to the login screen.
		assertEquals("com.talvirio.android.yuexingzhe2.vip.UserLoginActivity",
				App.nextStarted(1000).getComponent().getClassName());

		User user = new User();
		user.setPhone("13900000010");
		Session.setUser(user);
		// The same row is clicked after login, so the session is checked at click time and not
		// when the row was built.
		row.findViewById(R.id.carmaster_online_master_list_item_question_btn).performClick();
		Intent ask = App.nextStarted(1000);
		assertEquals(PutQuestionActivity.class.getName(), ask.getComponent().getClassName());
		// The default of -1 would show a missing extra; 1 is the id of the first master.
		assertEquals(1L, ask.getLongExtra("master_id", -1));
	}
}
