/*
 * Robolectric tests of the settings screen. The usage guide entry closes settings and opens a
 * three-page guide. Its last page, or the back key when started with goSetting and isBack, starts
 * settings again. The personal info entry branches on the stored phone_number and user_has_info
 * preferences, about opens its own screen, and the version check shows a popup from the stub
 * version service.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

	/** 使用指南: the settings close and the guide opens; its last page leads back to the settings. */
	@Test
	public void usageGuideReturnsToSettings() {
		ActivitySetting setting = App.launch(ActivitySetting.class);
		assertEquals("设置", ((TextView) setting.findViewById(R.id.tvHeader)).getText().toString());
		setting.findViewById(R.id.ll_product_ues_info).performClick();
		assertTrue(setting.isFinishing());
		ActivityGuide guide = (ActivityGuide) App.follow(500);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp);
		assertEquals(3, pages.getAdapter().getCount());
		// Index 2 is the last of the three pages; the 600 ms idle lets the pager settle before its
		// children are clicked.
		pages.setCurrentItem(2);
		App.idle(600);
		// The pager's children are not indexed by page, so every child that has a click listener
		// is clicked; the last page's click is the one expected to lead back to settings.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).hasOnClickListeners()) {
				pages.getChildAt(i).performClick();
			}
		}
		assertTrue(guide.isFinishing());
		assertEquals(ActivitySetting.class.getName(), App.nextStarted(500).getComponent().getClassName());

		ActivityGuide again = App.launch(ActivityGuide.class,
				new Intent(App.app(), ActivityGuide.class).putExtra("goSetting", true).putExtra("isBack", true));
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
		assertEquals(ActivitySetting.class.getName(), App.nextStarted(500).getComponent().getClassName());
	}

	/** 个人信息 opens nothing without a phone, the information form with car info, else the member form; 关于. */
	@Test
	public void personalInfoAndAbout() {
		// With no stored phone number the entry starts nothing, which nextStarted reports as null.
		UtilPreference.saveString(App.app(), "phone_number", null);
		ActivitySetting setting = App.launch(ActivitySetting.class);
		setting.findViewById(R.id.ll_person_info).performClick();
		assertEquals(null, App.nextStarted(300));

		UtilPreference.saveString(App.app(), "phone_number", "13700016101");
		// With user_has_info true the entry opens ActivityInformation. With it false it opens the
		// member form, whose isHasInfo extra must still be true; it is read with default false, so
		// a missing extra fails.
		UtilPreference.saveBoolean(App.app(), "user_has_info", true);
		setting.findViewById(R.id.ll_person_info).performClick();
		assertEquals(ActivityInformation.class.getName(), App.nextStarted(500).getComponent().getClassName());
		UtilPreference.saveBoolean(App.app(), "user_has_info", false);
		setting.findViewById(R.id.ll_person_info).performClick();
		Intent member = App.nextStarted(500);
		assertEquals(UpgradeMemberInfoActivity.class.getName(), member.getComponent().getClassName());
		assertTrue(member.getBooleanExtra("isHasInfo", false));

		setting.findViewById(R.id.llSettingAbout).performClick();
		assertEquals(ActivityAbout.class.getName(), App.nextStarted(500).getComponent().getClassName());
		// Only the guide entry closes settings; after the personal info and about clicks the
		// screen is still open.
		assertFalse(setting.isFinishing());
	}

	/** 检查新版本 asks the version service, which has nothing newer. */
	@Test
	public void checksForNewVersion() {
		// The stub server must exist before the check is clicked; the answer appears in the latest
		// popup window, not in a toast.
		App.server();
		ActivitySetting setting = App.launch(ActivitySetting.class);
		setting.findViewById(R.id.llSettingVersion).performClick();
		App.idle(1500);
		PopupWindow popup = shadowOf(App.app()).getLatestPopupWindow();
		List<String> texts = App.texts(popup.getContentView());
		assertTrue(texts.toString(), texts.contains("已是最新版本"));
	}
}
