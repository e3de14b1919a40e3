/*
 * Checks the single-ad screen. open launches ActivityBanner with a title, content and an image
 * flag as extras. The tests check whether the text or the picture is shown, and walk the share
 * chooser dialog through its WeChat and QQ entries.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityBannerTest {

	private static ActivityBanner open(boolean image) {
		Intent intent = new Intent(App.app(), ActivityBanner.class);
		intent.putExtra("title", "车友节抽奖活动");
		intent.putExtra("content", "到店保养即可参加抽奖。");
		// The image flag decides the layout: true shows test_bg and hides c_scrollView, and false
		// shows the content text.
		intent.putExtra("image", image);
		return App.launch(ActivityBanner.class, intent);
	}

	/** A text ad: title and text; sharing without WeChat (to moments or a chat) says so, QQ asks for the share's fields filled with the ad. */
	@Test
	public void showsTextAdAndShares() {
		ActivityBanner banner = open(false);
		assertTrue(App.texts(banner).contains("到店保养即可参加抽奖。"));
		banner.findViewById(R.id.share).performClick();
		Dialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		chooser.findViewById(R.id.share_weixin_py).performClick();
		// Both WeChat entries end in this toast under the test runner instead of sharing.
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		chooser.findViewById(R.id.share_weixin).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		chooser.findViewById(R.id.share_qq).performClick();
		Dialog qq = ShadowDialog.getLatestDialog();
		// The QQ dialog is filled from the same title and content extras that open passes.
		assertEquals("车友节抽奖活动", ((TextView) qq.findViewById(R.id.shareqq_title)).getText().toString());
		assertEquals("到店保养即可参加抽奖。", ((TextView) qq.findViewById(R.id.shareqq_summary)).getText().toString());
		qq.findViewById(R.id.shareqq_commit).performClick();
		App.idle(300);
		// After the commit click and a short idle, the QQ dialog must no longer be showing.
		assertTrue(!qq.isShowing());
	}

	/** An image ad shows the picture instead of the text. */
	@Test
	public void imageAdShowsPicture() {
		ActivityBanner banner = open(true);
		assertEquals(View.VISIBLE, banner.findViewById(R.id.test_bg).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.c_scrollView).getVisibility());
	}
}
