package com.zenrivia.carmaster.shop4s;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Shop4sActivityTest {

	private static List<String> shops(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((Car4SInfo) list.getItemAtPosition(i)).getCar4sName() + "/"
					+ ((Car4SInfo) list.getItemAtPosition(i)).getSortLetter().charAt(0));
		}
		return names;
	}

	/**
	 * The open shops by their brand's first letter (a closed shop and a blacklisted brand's shop left out), a
	 * letter header on the first row of each letter; the brand spinner narrows the list; a row opens the shop.
	 */
	@Test
	public void lettersBrandFilterAndOpenAShop() {
		App.server();
		Shop4sActivity a = App.launch(Shop4sActivity.class);
		App.idle(1000);
		ListView list = (ListView) a.findViewById(R.id.carmaster_shop4s_listview);
		assertEquals("[广州骏达宝骏4S店/B, 广州凯迪拉克中心/K, 深圳马自达4S店/M, 佛山斯柯达4S店/S]", shops(list).toString());
		assertEquals("[B, 广州骏达宝骏4S店, 电话:020-81230001]", App.texts(list.getAdapter().getView(0, null, list)).toString());
		assertEquals("baojun", ((Car4SInfo) list.getItemAtPosition(0)).getBrandLogo());

		Spinner brand = (Spinner) a.findViewById(R.id.carmaster_shop4s_sp_carBrand);
		assertEquals("斯柯达", ((com.zenrivia.carmaster.webservice.model.BrandInfo) brand.getItemAtPosition(3)).getBrandName());
		brand.setSelection(3);
		App.idle(1000);
		assertEquals("[佛山斯柯达4S店/S]", shops(list).toString());

		list.performItemClick(null, 0, 0);
		Intent detail = App.nextStarted(1000);
		assertEquals(Shop4sDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(Integer.valueOf(103), ((Car4SInfo) detail.getSerializableExtra("car4sinfo")).getId());
	}
}
