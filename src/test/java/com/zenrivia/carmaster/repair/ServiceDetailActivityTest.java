/*
 * Launches the repair shop detail screen with a CompanyInfo passed as the "companyInfo" extra,
 * then checks that its name, address, phone and introduction appear among the screen's texts.
 * Clicking share is only expected not to throw.
 */
package com.zenrivia.carmaster.repair;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.repair.model.CompanyInfo;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

	/** A repair shop's name, address, phone and introduction; sharing it goes through the share stand-in. */
	@Test
	public void showsRepairShop() {
		App.server();
		CompanyInfo shop = new CompanyInfo();
		shop.setName("白云快修中心");
		shop.setAddress("广州市白云区云城西路8号");
		shop.setTelephone("020-86660001");
		shop.setContent("专业汽车快修、保养和钣金喷漆。");
		ServiceDetailActivity a = App.launch(ServiceDetailActivity.class,
				new Intent(App.app(), ServiceDetailActivity.class).putExtra("companyInfo", shop));
		List<String> texts = App.texts(a);
		// The full text list is the failure message, so a missing field shows what was shown
		// instead.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("白云快修中心", "广州市白云区云城西路8号",
				"020-86660001", "专业汽车快修、保养和钣金喷漆。")));
		// No assertion follows; the test passes as long as the click does not throw.
		a.findViewById(R.id.carmaster_common_share_btn).performClick();
	}
}
