/*
 * Checks the car-use home reached from the map screen's tab: weather and wash index, the news list
 * with its footer, the banner, the services grid, the bottom bar and the brand logo. openFromTab
 * launches the map, clicks its tab, follows to the started home and waits for its loads, so every
 * test starts from the same path. Tests that change stored user info or the server's weather
 * record do so before openFromTab. The weather change is undone in a finally block, so the record
 * is restored even when the assertion fails.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.zenrivia.carservice.common.session.Session;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeODBTest {

	private ActivityHomeODB openFromTab() {
		App.server();
		ActivityGuangZhouLuKuang3 map = App.launch(ActivityGuangZhouLuKuang3.class);
		map.findViewById(R.id.lay_use_manager_car).performClick();
		// The wait for the started activity is long, and the cast fails if any other activity is
		// what starts.
		ActivityHomeODB home = (ActivityHomeODB) App.follow(5000);
		App.idle(3000);
		return home;
	}

	/** 用车管理 tab: weather of Guangzhou, the four newest news items (list told of them) and the banner. */
	@Test
	public void homeShowsWeatherNewsAndBanner() {
		ActivityHomeODB home = openFromTab();
		List<String> texts = App.texts(home);
		assertTrue(texts.toString(), texts.contains("广州"));
		assertTrue(texts.contains("22-29℃"));
		assertEquals("适宜", ((TextView) home.findViewById(R.id.tv_index)).getText().toString());
		assertTrue(((ImageView) home.findViewById(R.id.iv_weather)).getDrawable() != null);

		ListView news = (ListView) home.findViewById(R.id.lv_car_manager_info_list);
		// The footer counts as a list item, so four news items give a count of five.
		assertEquals(4 + 1, news.getCount()); // four items and the footer
		assertEquals("新款紧凑型SUV上市，配置全面升级", ((CarInfoTitle) news.getItemAtPosition(0)).getZxbt());
		assertEquals("机油多久换一次？看这篇就够了", ((CarInfoTitle) news.getItemAtPosition(3)).getZxbt());

		ViewPager banner = (ViewPager) home.findViewById(R.id.viewpager);
		assertEquals(3, banner.getAdapter().getCount());
	}

	/** A news row opens its article; the footer opens the whole list. */
	@Test
	public void newsRowOpensArticleAndFooterOpensList() {
		ActivityHomeODB home = openFromTab();
		ListView news = (ListView) home.findViewById(R.id.lv_car_manager_info_list);
		// Position 1 is the second news item, and its zxbh becomes the extra of the detail screen.
		news.performItemClick(null, 1, 1);
		Intent detail = App.nextStarted(1000);
		assertEquals(ActivityZxDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1015", detail.getStringExtra("zxbh"));

		// The footer at position 4 is built from the adapter and clicked as a view, not through
		// the list's item click.
		news.getAdapter().getView(4, null, news).performClick();
		assertEquals(ActivityZxList.class.getName(), App.nextStarted(1000).getComponent().getClassName());
	}

	/** The services grid: 车师傅, 车务资讯, 违章服务, 年票车船税; "..." only says more is coming; the bottom bar. */
	@Test
	public void servicesGridAndBottomBar() {
		ActivityHomeODB home = openFromTab();
		GridView grid = (GridView) home.findViewById(R.id.GridView);
		String[] targets = { "com.zenrivia.carmaster.launcher.LauncherActivity",
				"com.zenrivia.carservice.information.InformationMainActivity",
				"com.zenrivia.carservice.peccancy.PeccancyQueryActivity",
				"com.zenrivia.carservice.revenue.RevenueMainActivity" };
		// Items 0 to 3 start activities outside this app's package, so only their class names are
		// checked.
		for (int i = 0; i < targets.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(targets[i], App.nextStarted(1000).getComponent().getClassName());
		}
		grid.performItemClick(null, 4, 4);
		assertEquals("更多功能敬请期待!", ShadowToast.getTextOfLatestToast());
		// Item 4 only shows a toast, and no activity is left queued.
		assertEquals(null, shadowOf(App.app()).getNextStartedActivity());

		// The tab for the screen being shown is disabled on that screen.
		assertFalse(home.findViewById(R.id.lay_use_manager_car).isEnabled());
		home.findViewById(R.id.lay_user_center).performClick();
		// The expected target depends on Session's login state at the moment of the check.
		assertEquals(Session.isLogined() ? "com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter"
				: "com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin", App.nextStarted(1000).getComponent().getClassName());
	}

	/** The brand logo is the drawable named "a" + the pinyin of the user's brand, and is remembered. */
	@Test
	public void brandLogoFollowsTheUsersBrand() {
		YXZUserInfo user = new YXZUserInfo();
		user.setBrandName("雪佛兰");
		UtilPreference.saveObject(App.app(), "USER_INFO", user);
		ActivityHomeODB home = openFromTab();
		ImageView logo = (ImageView) home.findViewById(R.id.im_brandlogo);
		assertEquals(R.drawable.axuefolan, shadowOf(logo.getDrawable()).getCreatedFromResId());
		// The drawable's resource id and the name saved under __logo_resource_name in the logo
		// preferences must match each other.
		assertEquals("axuefolan", home.getSharedPreferences("logo", 0).getString("__logo_resource_name", null));
	}

	/** Rain in the description makes the 洗车指数 不适宜. */
	@Test
	public void rainMakesWashingUnsuitable() {
		JsonObject gz = App.server().store.obj("weather").getAsJsonObject("guangzhou");
		String was = gz.get("stateDetailed").getAsString();
		// A stateDetailed of 小雨 is the rain case that flips the wash index.
		gz.addProperty("stateDetailed", "小雨");
		try {
			ActivityHomeODB home = openFromTab();
			assertEquals("不适宜", ((TextView) home.findViewById(R.id.tv_index)).getText().toString());
		} finally {
			gz.addProperty("stateDetailed", was);
		}
	}
}
