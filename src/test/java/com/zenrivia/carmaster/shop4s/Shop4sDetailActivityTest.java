/*
 * Tests the 4S shop detail screen: the shop's data and newest news, a news item's web page and the
 * full news list, and a shop without news. The static open helper starts the screen for a store id
 * and waits for it to load. Shop4SContinueActivityTest and Shop4SMaintainActivityTest also use it.
 */
package com.zenrivia.carmaster.shop4s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicInfo;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;

import harness.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Shop4sDetailActivityTest {

	/** Opens a shop the way 用户中心's 我的4S店 does for a member with a store id. */
	static Shop4sDetailActivity open(int storeId) {
		App.server();
		// Only the id is set; the name, phones and address asserted later are loaded by the
		// activity from the server.
		Car4SInfo info = new Car4SInfo();
		info.setId(storeId);
		Shop4sDetailActivity a = App.launch(Shop4sDetailActivity.class,
				new Intent(App.app(), Shop4sDetailActivity.class).putExtra("car4sinfo", info));
		// Waits so callers get the screen after its data has loaded.
		App.idle(1000);
		return a;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The shop's name, phones and address, its three newest news items and their count; an item opens its page,
	 * the count opens all the news.
	 */
	@Test
	public void showsShopAndItsNews() throws Exception {
		Shop4sDetailActivity a = open(101);
		assertEquals("广州骏达宝骏4S店", text(a, R.id.carmaster_shop4s_detail_shop_name_tv));
		assertEquals("广州市白云区机场路100号", text(a, R.id.carmaster_shop4s_detail_address_tv));
		assertEquals("020-81230001", text(a, R.id.carmaster_shop4s_detail_phone_tv));
		assertEquals("020-81230002", text(a, R.id.carmaster_shop4s_detail_phoneafter_tv));
		// The count covers all four news items, while the list below holds only three.
		assertEquals("共[ 4条 ]", text(a, R.id.carmaster_shop4s_detail_trends_tv));
		ListView news = (ListView) a.findViewById(R.id.carmaster_shop4s_detail_listview);
		assertEquals(3, news.getCount());
		assertEquals("国庆自驾游免费检测", ((Car4SDynamicInfo) news.getItemAtPosition(0)).getTitle());
		assertEquals("新款宝骏到店", ((Car4SDynamicInfo) news.getItemAtPosition(2)).getTitle());

		// Position 1 is the second newest item; it opens a web page activity.
		news.performItemClick(null, 1, 1);
		Shop4SWebclientInfoActivity page = (Shop4SWebclientInfoActivity) App.follow(1000);
		assertTrue(App.texts(page).contains("保养工时费八折"));
		// The WebView's last loaded URL names the item's dyId, 2 for this row.
		String url = shadowOf((WebView) page.findViewById(R.id.carmaster_repair_shopwebclient_wv)).getLastLoadedUrl();
		assertEquals("http://ops.carservice.example/woffline/FourAction.action?dyId=2", url);
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		// The page is read byte by byte through the same URL and decoded as UTF-8 to check the
		// text the server serves for it.
		for (int b; (b = in.read()) != -1;) {
			html.write(b);
		}
		in.close();
		assertTrue(html.toString("UTF-8").contains("九月到店做常规保养，工时费一律八折。"));

		// The count text is clickable and opens the full news list.
		a.findViewById(R.id.carmaster_shop4s_detail_trends_tv).performClick();
		Shop4SDynamicInfoActivity all = (Shop4SDynamicInfoActivity) App.follow(1000);
		App.idle(1000);
		ListView list = (ListView) all.findViewById(R.id.carmaster_shop4s_detail_listview);
		assertEquals(4 + 1, list.getCount()); // all four and the footer
		assertEquals("车主讲堂：夏季用车", ((Car4SDynamicInfo) list.getItemAtPosition(3)).getTitle());
		// Position 3 is the fourth item, and its dyId is passed as the string "4".
		list.performItemClick(null, 3, 3);
		Intent item = App.nextStarted(1000);
		assertEquals("4", item.getStringExtra("dyId"));
	}

	/** A shop without news says so and counts none. */
	@Test
	public void shopWithoutNews() {
		// Store 103 has no news: a toast says so, the count reads zero, and unlike the full news
		// list this list has no footer row.
		Shop4sDetailActivity a = open(103);
		List<String> texts = App.texts(a);
		assertTrue(texts.contains("佛山斯柯达4S店"));
		assertEquals("没有动态信息", ShadowToast.getTextOfLatestToast());
		assertEquals("共[ 0条 ]", text(a, R.id.carmaster_shop4s_detail_trends_tv));
		assertEquals(0, ((ListView) a.findViewById(R.id.carmaster_shop4s_detail_listview)).getCount());
	}
}
