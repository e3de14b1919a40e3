/*
 * Checks the about screen in one test. It reads the version text, clicks the update button and,
 * after App.idle, reads the latest popup window's texts. It then checks that the top bar's home
 * button starts ActivityHomeODB.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

	/** 关于: the installed version; 检查更新 asks the version service, which has nothing newer; home opens 用车管理. */
	@Test
	public void showsVersionAndChecksForUpdate() {
		App.server();
		ActivityAbout about = App.launch(ActivityAbout.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
		about.findViewById(R.id.bt_uqdate).performClick();
		App.idle(1500);
		// The answer appears in a PopupWindow rather than a dialog, so it is fetched through the
		// application shadow's latest popup.
		PopupWindow popup = shadowOf(App.app()).getLatestPopupWindow();
		List<String> texts = App.texts(popup.getContentView());
		assertTrue(texts.toString(), texts.contains("已是最新版本"));
		about.findViewById(R.id.common_layout_topbar_home_layout_homebtn).performClick();
		assertEquals(ActivityHomeODB.class.getName(), App.nextStarted(500).getComponent().getClassName());
	}
}
