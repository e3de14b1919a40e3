/*
 * Robolectric tests of the share chooser. The two buttons for apps not installed under Robolectric
 * end in a not-installed toast, and share_qq opens a dialog filled from the title and content
 * extras. Two further share screens, launched without extras, are checked not to finish.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityShareTest {

	/** The four-way chooser: an app that isn't installed is named; QQ asks for the share's fields. */
	@Test
	public void sharesOrSaysWhatIsMissing() {
		Intent intent = new Intent(App.app(), ActivityShare.class);
		intent.putExtra("title", "路况分享");
		intent.putExtra("content", "广州大道北往南方向车多缓行。");
		ActivityShare share = App.launch(ActivityShare.class, intent);
		share.findViewById(R.id.share_weibo).performClick();
		assertEquals("您还没有安装新浪微博", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.share_weixin).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		// The dialog's title and summary are taken from the launching intent's title and content
		// extras.
		share.findViewById(R.id.share_qq).performClick();
		Dialog qq = ShadowDialog.getLatestDialog();
		assertEquals("路况分享", ((TextView) qq.findViewById(R.id.shareqq_title)).getText().toString());
		assertEquals("广州大道北往南方向车多缓行。", ((TextView) qq.findViewById(R.id.shareqq_summary)).getText().toString());
	}

	/** The two share screens without a page of their own open and stay open. */
	@Test
	public void emptyShareScreensOpen() {
		// isFinishing being false shows that each screen does not close itself when started with
		// no extras.
		assertTrue(!App.launch(ActivityShareQQ.class).isFinishing());
		assertTrue(!App.launch(AddShareCircleActivity.class).isFinishing());
	}
}
