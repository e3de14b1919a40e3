package com.zenrivia.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import com.zenrivia.carservice.information.InformationMainActivity;
import com.zenrivia.carservice.peccancy.PeccancyQueryActivity;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's TabHost keeps the tabs without starting their activities, so a tab's screen is opened here from
 * the intent the tab was given.
 */
@RunWith(RobolectricTestRunner.class)
public class CarServiceMainActivityTest {

	/** launchWithIndex(ctx, 1) opens the three tabs of Constant.ConValue on 年票车船票. */
	@Test
	public void opensOnTheAskedTab() {
		App.server();
		PeccancyQueryActivity from = App.launch(PeccancyQueryActivity.class);
		CarServiceMainActivity.launchWithIndex(from, 1);
		CarServiceMainActivity main = (CarServiceMainActivity) App.follow(1000);
		TabHost tabs = main.getTabHost();
		assertEquals("年票车船票", tabs.getCurrentTabTag());
		assertEquals("[违章服务]", App.texts(shadowOf(shadowOf(tabs).getSpecByTag("违章服务")).getIndicatorAsView()).toString());
		assertEquals(InformationMainActivity.class.getName(),
				shadowOf(shadowOf(tabs).getSpecByTag("车务资讯")).getContentAsIntent().getComponent().getClassName());

		Activity revenue = App.open(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
		assertTrue(App.texts(revenue).contains("年票车船税"));
	}
}
