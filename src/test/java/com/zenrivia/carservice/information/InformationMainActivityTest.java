/*
 * Tests the news screen, which shows a web page in a WebView. open starts the test server and
 * launches InformationMainActivity with a CLEAR_TOP intent. loadsNewsPage checks the loaded URL,
 * and checks that the activity itself is registered as the "speedRescue" JavaScript object. It
 * then fetches the page over HTTP to check its contents, and follows a button into an activity of
 * another package. callPhoneOnlyFromNewsHost drives the WebViewClient's onPageStarted by hand. It
 * shows that callPhone starts a call intent only after a page of the news URL's host has started,
 * and only for a non-empty number.
 */
package com.zenrivia.carservice.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.config.UrlConfig;

import harness.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationMainActivityTest {

	private InformationMainActivity open() {
		App.server();
		Intent intent = new Intent(App.app(), InformationMainActivity.class);
		// The CLEAR_TOP flag is the one carried by the intent handed to App.launch, so the
		// activity starts with it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return App.launch(InformationMainActivity.class, intent);
	}

	/** The news page is loaded from CAR_INFO_URL and served with the newest news and the service numbers. */
	@Test
	public void loadsNewsPage() throws Exception {
		InformationMainActivity a = open();
		WebView web = (WebView) a.findViewById(R.id.carservice_shop_infowebclient_wv);
		assertEquals(UrlConfig.CAR_INFO_URL, shadowOf(web).getLastLoadedUrl());
		// assertSame shows that the JavaScript object named "speedRescue" is the activity
		// instance, which is why page scripts can call its callPhone.
		assertSame(a, shadowOf(web).getJavascriptInterface("speedRescue"));

		// The page is fetched directly, outside the WebView, so its HTML can be checked for the
		// newest news item and a speedRescue.callPhone link.
		InputStream in = new URL(UrlConfig.CAR_INFO_URL).openStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// read returns -1 at end of stream, which ends the loop; each chunk of up to 4096 bytes is
		// copied as it arrives.
		for (int n; (n = in.read(b)) > 0;) {
			page.write(b, 0, n);
		}
		in.close();
		// The bytes are decoded as UTF-8 so the Chinese headline can be matched.
		String html = page.toString("UTF-8");
		assertTrue(html, html.contains("新款紧凑型SUV上市") && html.contains("speedRescue.callPhone('122')"));

		a.findViewById(R.id.lay_use_manager_car).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB",
				App.nextStarted(1000).getComponent().getClassName());
	}

	/** callPhone dials only for a page of the news host, and only a number. */
	@Test
	public void callPhoneOnlyFromNewsHost() {
		InformationMainActivity a = open();
		WebView web = (WebView) a.findViewById(R.id.carservice_shop_infowebclient_wv);
		a.callPhone("122"); // no page started yet
		assertNull(App.nextStarted(100));

		// onPageStarted is called directly with the news URL, so the activity sees a page of the
		// news host starting.
		shadowOf(web).getWebViewClient().onPageStarted(web, UrlConfig.CAR_INFO_URL, null);
		a.callPhone("122");
		Intent call = App.nextStarted(100);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:122", call.getDataString());
		// An empty number starts nothing, even on the news host.
		a.callPhone("");
		assertNull(App.nextStarted(100));

		// A page from another host starting afterwards turns dialing off again, so the last page
		// started decides whether callPhone works.
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/page", null);
		a.callPhone("122");
		assertNull(App.nextStarted(100));
	}
}
