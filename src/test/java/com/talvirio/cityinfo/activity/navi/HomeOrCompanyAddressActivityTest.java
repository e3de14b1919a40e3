/*
 * Opens the home-or-company address screen with tag "2", which titles it for the company, and
 * picks the current position. It checks that the looked-up address and my position's coordinates
 * are saved under the company keys that the destination search reads, and that the home key stays
 * unset. The screen must finish afterwards.
 */
package com.talvirio.cityinfo.activity.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.SharePreferenceUtil;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeOrCompanyAddressActivityTest {

	/** The company address is my position and its address, stored where the destination search reads it. */
	@Test
	public void storesCompanyAddress() {
		App.server();
		Intent intent = new Intent(App.app(), HomeOrCompanyAddressActivity.class).putExtra("tag", "2");
		HomeOrCompanyAddressActivity a = App.launch(HomeOrCompanyAddressActivity.class, intent);
		assertTrue(App.texts(a).contains("设置公司地址"));
		App.idle(100);
		a.findViewById(R.id.ll_choose_this_position).performClick();
		// The 1500 ms idle covers the address lookup before the toast and the preferences are
		// read.
		App.idle(1500);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("广东省广州市越秀区解放北路988号", SharePreferenceUtil.getStringDataByKe(a, "companyaddressname", null));
		// The coordinates are stored as strings, in the same form the navigation intents carry.
		assertEquals("23.1291", SharePreferenceUtil.getStringDataByKe(a, "companyaddresslatitude", null));
		assertEquals("113.2644", SharePreferenceUtil.getStringDataByKe(a, "companyaddresslongitude", null));
		assertEquals(null, SharePreferenceUtil.getStringDataByKe(a, "homeaddressname", null));
		assertTrue(a.isFinishing());
	}
}
