/*
 * Robolectric test of the ad share screen. qqSummary launches the screen with a title, content and
 * image address, checks the page loaded into the web view, opens the chooser's share_qq entry and
 * returns the summary shown in that dialog.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityShareADTest {

	/**
	 * The content extra has the form page|text. Both cases load the page part, and the dialog's
	 * image url field holds that page address rather than the imgUrl extra.
	 */
	private static String qqSummary(String content) {
		Intent intent = new Intent(App.app(), ActivityShareAD.class);
		intent.putExtra("title", "夏季空调免费检测");
		intent.putExtra("content", content);
		intent.putExtra("imgUrl", "http://203.0.113.1:6003/imgServer/ad.png?id=2");
		ActivityShareAD ad = App.launch(ActivityShareAD.class, intent);
		assertEquals("http://campaign.example/ad/page.html?id=2",
				shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
		ad.findViewById(R.id.share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_qq).performClick();
		Dialog qq = ShadowDialog.getLatestDialog();
		assertEquals("http://campaign.example/ad/page.html?id=2",
				((TextView) qq.findViewById(R.id.shareqq_image_url)).getText().toString());
		return ((TextView) qq.findViewById(R.id.shareqq_summary)).getText().toString();
	}

	/** "page|text": the page is shown and the text shared; a bare page address shares the app's own line. */
	@Test
	public void showsPageAndSharesItsText() {
		assertEquals("预约即送车内除味。", qqSummary("http://campaign.example/ad/page.html?id=2|预约即送车内除味。"));
		// Without a | there is no text part, so the summary falls back to the fixed line T行者广告分享.
		assertEquals("T行者广告分享", qqSummary("http://campaign.example/ad/page.html?id=2"));
	}
}
