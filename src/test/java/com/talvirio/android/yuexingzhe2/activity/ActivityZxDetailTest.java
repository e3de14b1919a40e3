package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityZxDetailTest {

	@Before
	public void sdcard() {
		// the screen keeps its page folder in a constant, so the card stays at one place for every test
		new File("target/zx-sdcard/yuexingzhe").mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/zx-sdcard").toAbsolutePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private ActivityZxDetail open(String zxbh) {
		App.server();
		Intent intent = new Intent(App.app(), ActivityZxDetail.class);
		intent.putExtra("zxbh", zxbh);
		ActivityZxDetail detail = App.launch(ActivityZxDetail.class, intent);
		App.idle(2000);
		return detail;
	}

	private static String text(ActivityZxDetail a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Title, day of publication, and the article written into a page on the card that the WebView shows. */
	@Test
	public void showsArticle() throws Exception {
		ActivityZxDetail detail = open("1015");
		assertEquals("秋季自驾出行，出发前检查这五项", text(detail, R.id.tv_car_life_detail_mtitle));
		assertEquals("2026-10-13", text(detail, R.id.tv_car_life_detail_time));
		String url = shadowOf((WebView) detail.findViewById(R.id.webview_car_life_detail)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("file://") && url.endsWith("/yuexingzhe/lifeinfo.html"));
		String page = new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), "UTF-8");
		assertTrue(page, page.contains("长途自驾前请检查轮胎") && page.contains("word-break:break-all"));
	}

	/** No card: the title still shows, the page is not written and the screen says so. */
	@Test
	public void withoutCardSaysSo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ActivityZxDetail detail = open("1014");
		assertEquals("年票缴纳新规：网上办理更便捷", text(detail, R.id.tv_car_life_detail_mtitle));
		assertEquals("找不到SD卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((WebView) detail.findViewById(R.id.webview_car_life_detail)).getLastLoadedUrl());
	}

	/** An article the server doesn't have leaves the screen empty. */
	@Test
	public void unknownArticleShowsNothing() {
		ActivityZxDetail detail = open("9999");
		assertEquals("", text(detail, R.id.tv_car_life_detail_mtitle));
		assertNull(shadowOf((WebView) detail.findViewById(R.id.webview_car_life_detail)).getLastLoadedUrl());
	}
}
