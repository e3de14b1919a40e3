/*
 * Checks the offers screen ActivityYouHuiZhiXun. It covers filtering by the city and category
 * spinners, paging through results 20 at a time with a loading footer, and opening an offer's
 * details to check the call, map and share actions. The spinner positions passed to search are
 * indices into the screen's own spinner lists.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;

import harness.App;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityYouHuiZhiXunTest {

	private static ActivityYouHuiZhiXun open() {
		App.server();
		ActivityYouHuiZhiXun a = App.launch(ActivityYouHuiZhiXun.class);
		App.idle(1500);
		return a;
	}

	/**
	 * The cast only holds for offer rows, because on a full page the last position is the loading
	 * footer.
	 */
	private static MerchantPreferentialInfo item(ListView list, int i) {
		return (MerchantPreferentialInfo) list.getAdapter().getItem(i);
	}

	/**
	 * The city is set before the category, the search button is pressed afterwards, and the
	 * results are read only after App.idle(1500).
	 */
	private static void search(ActivityYouHuiZhiXun a, int city, int category) {
		((Spinner) a.findViewById(R.id.spinner_diqu)).setSelection(city);
		((Spinner) a.findViewById(R.id.spinner_fenlei)).setSelection(category);
		a.findViewById(R.id.btn_search).performClick();
		App.idle(1500);
	}

	/** All cities and categories, a page of 20; scrolling to the end loads the rest. */
	@Test
	public void pagesThroughAllOffers() {
		ActivityYouHuiZhiXun a = open();
		assertEquals(5, ((Spinner) a.findViewById(R.id.spinner_fenlei)).getCount());
		ListView list = (ListView) a.findViewById(R.id.lv_zhixun);
		assertEquals(20 + 1, list.getCount()); // and the "loading" footer
		assertEquals("粤味轩茶餐厅", item(list, 0).getMerchantName());
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// A first visible row of 1 plus 20 visible rows equals the total of 21, so the footer
		// counts as reached. The idle scroll state that follows is what the test sends before
		// waiting for the next page.
		scroll.onScroll(list, 1, 20, 21);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		App.idle(1500);
		// With 27 rows and an offer at index 26, the footer is gone: the first page's 20 offers
		// and 7 more make up the whole list.
		assertEquals(27, list.getCount());
		assertEquals("东城汽车护理", item(list, 26).getMerchantName());
	}

	/** Searching all offers again after the first full page keeps a single "loading" footer. */
	@Test
	public void searchAgainKeepsOneFooter() {
		ActivityYouHuiZhiXun a = open();
		search(a, 0, 0);
		ListView list = (ListView) a.findViewById(R.id.lv_zhixun);
		assertEquals(20 + 1, list.getCount());
		// The second search fills a page again, and only one footer is attached afterwards.
		assertEquals(1, list.getFooterViewsCount());
	}

	/** 深圳 and 汽车美容 find one offer; 东莞 and 酒店住宿 none, with the screen's message. */
	@Test
	public void searchByCityAndCategory() {
		ActivityYouHuiZhiXun a = open();
		search(a, 2, 2);
		ListView list = (ListView) a.findViewById(R.id.lv_zhixun);
		// A single result, fewer than a page, leaves no footer, so the count is the offer alone.
		assertEquals(1, list.getCount());
		assertEquals("深蓝汽车美容", item(list, 0).getMerchantName());
		search(a, 3, 3);
		assertEquals("没有找到任何信息....", ShadowToast.getTextOfLatestToast());
		// The empty search leaves neither offers nor a footer in the list.
		assertEquals(0, ((ListView) a.findViewById(R.id.lv_zhixun)).getCount());
	}

	/** An offer opens its details: stars of its grade, call, the map, sharing to QQ through the QQ stand-in. */
	@Test
	public void offerDetailsCallMapAndShare() throws Exception {
		ActivityYouHuiZhiXun a = open();
		search(a, 1, 3);
		ListView list = (ListView) a.findViewById(R.id.lv_zhixun);
		// The row is built straight from the adapter, and clicking that row is what opens the
		// details.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("云山商务酒店", ((TextView) row.findViewById(R.id.tv_shanghu_name)).getText().toString());
		row.performClick();
		ActivityYHZXDetail detail = (ActivityYHZXDetail) App.follow(500);
		List<String> texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("会员入住享门市价6折"));
		assertTrue(texts.contains("广州市越秀区环市东路300号"));
		assertEquals(5, ((LinearLayout) detail.findViewById(R.id.ll_shanghu_grade)).getChildCount()); // grade 8: four full stars, one empty

		detail.findViewById(R.id.tv_youhui_phone).performClick();
		Intent call = App.nextStarted(500);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-87660005", call.getData().toString());
		detail.findViewById(R.id.tv_map_guide).performClick();
		Intent map = App.nextStarted(500);
		assertEquals(ActivityGuangZhouLuKuang2.class.getName(), map.getComponent().getClassName());
		// The map gets mapTag 3; the 0 passed to getIntExtra is only the fallback when the extra
		// is missing.
		assertEquals(3, map.getIntExtra("mapTag", 0));

		detail.findViewById(R.id.share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shareqq_commit).performClick();
		App.idle(500);
		// Both fields are read by reflection with setAccessible: mTencent on the detail screen,
		// and lastShare on the Tencent object it holds, which keeps the Bundle of the last share.
		Field tencent = ActivityYHZXDetail.class.getDeclaredField("mTencent");
		tencent.setAccessible(true);
		Field last = com.tencent.tauth.Tencent.class.getDeclaredField("lastShare");
		last.setAccessible(true);
		Bundle shared = (Bundle) last.get(tencent.get(detail));
		assertEquals("T行者会员优惠分享", shared.getString("title"));
		// The summary starts with the offer's name and its text on separate lines, the same values
		// shown on the details screen.
		assertTrue(shared.getString("summary"), shared.getString("summary").startsWith("云山商务酒店\n会员入住享门市价6折"));
	}
}
