/*
 * Builds an ADView on a bare host activity for one phone and shop id, lets it load its ads from
 * the stub server, and then checks them. Pages are found by the AdInfo in their tags and clicked
 * to see which screen each kind of ad starts.
 */
package com.talvirio.android.yuexingzhe2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityBanner;
import com.talvirio.android.yuexingzhe2.activity.ActivityShareAD;
import com.talvirio.android.yuexingzhe2.model.AdInfo;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADViewTest {

	/**
	 * Searches only the pager's current child views, so the wanted page must be one the adapter
	 * has already created. Otherwise it throws an AssertionError naming the title.
	 */
	private static View page(ViewPager pager, String title) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			Object tag = pager.getChildAt(i).getTag();
			if (tag instanceof AdInfo && title.equals(((AdInfo) tag).getTitle())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + title);
	}

	/** Shop 101's ad and everyone's (not shop 102's), with their pictures; a text ad opens ActivityBanner, a page ad ActivityShareAD. */
	@Test
	public void showsShopAdsAndOpensThem() {
		App.server();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The third argument is the shop id whose ads must appear alongside the ones meant for
		// everyone.
		ADView ad = new ADView(host, "13900160001", "101", "1");
		host.setContentView(ad);
		App.idle(2000);
		ViewPager pager = (ViewPager) ad.findViewById(R.id.viewpager);
		// Three ads are expected: this shop's one and two meant for everyone. There is one
		// indicator icon per ad.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((LinearLayout) ad.findViewById(R.id.ll_icon)).getChildCount());
		View first = page(pager, "车友节抽奖活动");
		// A loaded picture is set as the page background.
		assertNotNull(first.getBackground());

		first.performClick();
		Intent banner = App.nextStarted(500);
		assertEquals(ActivityBanner.class.getName(), banner.getComponent().getClassName());
		// The banner screen shows both the ad's title and its body text.
		List<String> texts = App.texts(App.open(banner));
		assertTrue(texts.toString(), texts.contains("车友节抽奖活动")
				&& texts.contains("活动期间，会员凭本应用到店保养即可参加抽奖，奖品有车载充电器、洗车券和加油卡。"));

		page(pager, "夏季空调免费检测").performClick();
		Intent share = App.nextStarted(500);
		assertEquals(ActivityShareAD.class.getName(), share.getComponent().getClassName());
		// A page ad opens a screen whose web view loads the ad's page address.
		Activity page = App.open(share);
		assertEquals("http://campaign.example/ad/page.html?id=2",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
