/*
 * Exercises the home screen's tiles: SMS login through the member tile, a logged-in member's shop
 * ad, call and messages, and the screens the other tiles start. The tiles react to touch events,
 * so tap sends a down and up pair instead of calling performClick. open launches the home and
 * waits for its startup requests. next gives the class name of the next started intent, or null.
 * State passes through UtilPreference keys and the harness server store, which the tests fill
 * before open so the home reads them at start.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.model.AdInfo;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeNewTest {

	/** A finger down and up on a tile (the tiles answer touches, not clicks). */
	static void tap(View v) {
		// Both events share one down time, and the up comes 50 ms later, so the pair reads as a
		// single short press at point (1,1).
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static ActivityHomeNew open() {
		App.server();
		ActivityHomeNew home = App.launch(ActivityHomeNew.class);
		App.idle(1500);
		return home;
	}

	private static String next() {
		Intent i = App.nextStarted(500);
		// The result is null when nothing starts within the wait, so a caller can tell that no
		// screen opened.
		return i == null ? null : i.getComponent().getClassName();
	}

	/** 会员中心 not logged in: the SMS login; the code the server sends logs the phone in; without car info it offers membership. */
	@Test
	public void loginBySmsCode() {
		ActivityHomeNew home = open();
		tap(home.findViewById(R.id.yjss_parent));
		// With no login stored, the member tile shows the login dialog, which becomes the latest
		// dialog.
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.login_content)).setText("13700016001");
		login.findViewById(R.id.code_button).performClick();
		App.idle(1500);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// The code is read back from the server store's record for this phone, because the test
		// cannot receive an SMS.
		String code = App.server().store.obj("usercenter_codes").getAsJsonObject("13700016001").get("code").getAsString();
		((EditText) login.findViewById(R.id.login_code)).setText(code);
		login.findViewById(R.id.verification_code_button).performClick();
		App.idle(2000);
		assertEquals("13700016001", UtilPreference.getStringValue(home, "phone_number"));
		assertTrue(UtilPreference.getBooleanValue(home, "user_has_logined"));
		// After login user_has_info is still false, so the next tap on the same tile offers
		// membership instead of opening the member centre.
		assertFalse(UtilPreference.getBooleanValue(home, "user_has_info"));

		tap(home.findViewById(R.id.yjss_parent));
		// Confirming the offer starts the upgrade form with isFromHomePage set to true.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		Intent upgrade = App.nextStarted(500);
		assertEquals(UpgradeMemberInfoActivity.class.getName(), upgrade.getComponent().getClassName());
		assertTrue(upgrade.getBooleanExtra("isFromHomePage", false));
	}

	/** The login dialog's own checks: a phone of the wrong length, then a wrong code. */
	@Test
	public void loginRefusesBadPhoneAndWrongCode() {
		ActivityHomeNew home = open();
		tap(home.findViewById(R.id.yjss_parent));
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.login_content)).setText("1370001");
		((EditText) login.findViewById(R.id.login_code)).setText("1234");
		login.findViewById(R.id.verification_code_button).performClick();
		// A seven-digit phone is refused inside the dialog before any request, so no wait is
		// needed before reading the toast.
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.login_content)).setText("13700016002");
		login.findViewById(R.id.code_button).performClick();
		App.idle(1500);
		String code = App.server().store.obj("usercenter_codes").getAsJsonObject("13700016002").get("code").getAsString();
		((EditText) login.findViewById(R.id.login_code)).setText(code.equals("1234") ? "4321" : "1234");
		login.findViewById(R.id.verification_code_button).performClick();
		App.idle(2000);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		// A failed login stores no phone and leaves the dialog open for another try.
		assertEquals(null, UtilPreference.getStringValue(home, "phone_number"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A logged-in member with car info and a 4S shop: the shop's ads, 会员中心, the call to the shop, unread messages. */
	@Test
	public void memberWithShop() {
		JsonObject user = new JsonObject();
		user.addProperty("userId", 16001);
		user.addProperty("phone", "13700016003");
		user.addProperty("memeberStatus", "0");
		user.addProperty("userName", "周强");
		user.addProperty("carLicense", "B16003");
		user.addProperty("car4SId", "102");
		user.addProperty("shortName", "凯迪拉克中心");
		user.addProperty("telephone", "020-82340001");
		// The user record is in the store before the home opens, with car4SId matching one ad's
		// storeId and with the shop's short name and telephone that the call dialog uses.
		App.server().store.obj("usercenter_users").add("13700016003", user);
		UtilPreference.saveString(App.app(), "phone_number", "13700016003");
		for (int i = 0; i < 2; i++) {
			ModelNotice n = new ModelNotice();
			n.setNoticeId(160030 + i);
			n.setNoticeMobile("13700016003");
			n.setNoticeTopic("保养提醒" + i);
			n.setNoticeContent("您的爱车该保养了");
			n.setNoticeTime("2015-06-0" + (i + 1));
			n.setNoticeType("1");
			// Both notices are saved for this phone with setNew(0), and both are counted in the
			// badge checked below.
			n.setNew(0);
			new DAONotice(App.app()).saveNotice(n);
		}
		ActivityHomeNew home = open();
		assertEquals("020-82340001", UtilPreference.getStringValue(home, "member_store_tel"));
		assertTrue(UtilPreference.getBooleanValue(home, "user_has_info"));
		assertEquals("2", ((TextView) home.findViewById(R.id.tv_nums)).getText().toString());

		ViewPager ads = (ViewPager) home.findViewById(R.id.viewpager);
		// shopsAd ends up as the last ad in the store whose storeId is 102, and it is one of the
		// three pages.
		assertEquals(3, ads.getAdapter().getCount());
		JsonObject shopsAd = null;
		for (com.google.gson.JsonElement e : App.server().store.obj("ads").getAsJsonArray("ads")) {
			if ("102".equals(e.getAsJsonObject().get("storeId").getAsString())) {
				shopsAd = e.getAsJsonObject();
			}
		}
		// Moving to the third page and waiting lets its page be laid out. The page is then found
		// by matching its AdInfo tag's title, not by its child position.
		ads.setCurrentItem(2);
		App.idle(600);
		View shopAd = null;
		for (int i = 0; i < ads.getChildCount(); i++) {
			if (shopsAd.get("title").getAsString().equals(((AdInfo) ads.getChildAt(i).getTag()).getTitle())) {
				shopAd = ads.getChildAt(i);
			}
		}
		shopAd.performClick();
		Intent banner = App.nextStarted(500);
		assertEquals(ActivityBanner.class.getName(), banner.getComponent().getClassName());
		// The banner screen gets the ad's adContent as its content extra.
		assertEquals(shopsAd.get("adContent").getAsString(), banner.getStringExtra("content"));

		tap(home.findViewById(R.id.yjss_parent));
		// With car info stored, the same member tile now goes straight to the VIP centre.
		assertEquals(ActivityVipCenter.class.getName(), next());
		tap(home.findViewById(R.id.fwzx_parent));
		AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
		// The call dialog shows its message in the store_name view, built from the shop's short
		// name.
		assertEquals("您将拨打凯迪拉克中心的客服电话，拨打请按确认。", ((TextView) call.findViewById(R.id.store_name)).getText().toString());
		call.findViewById(R.id.btn_ok).performClick();
		// Confirming starts an intent whose data is tel: followed by the shop's stored telephone.
		assertEquals("tel:020-82340001", App.nextStarted(500).getData().toString());
		tap(home.findViewById(R.id.imageview_information));
		assertEquals(NoticeManager.class.getName(), next());
	}

	/** The tiles open their screens; 高速路况 slides out its four; 行车模式 not installed offers the download. */
	@Test
	public void tilesOpenTheirScreens() {
		// With the guide flag false, the Guangzhou tile first opens the guide with mapTag 1.
		// Setting the flag true makes the Shenzhen tile open the map directly with mapTag 2.
		UtilPreference.saveBoolean(App.app(), "CityRoadInfoSetUpGuide", false);
		ActivityHomeNew home = open();
		tap(home.findViewById(R.id.gz_parent));
		Intent guide = App.nextStarted(500);
		assertEquals(ActivityCityRoadInfoGuide.class.getName(), guide.getComponent().getClassName());
		assertEquals(1, guide.getIntExtra("mapTag", 0));
		UtilPreference.saveBoolean(App.app(), "CityRoadInfoSetUpGuide", true);
		tap(home.findViewById(R.id.sz_parent));
		Intent map = App.nextStarted(500);
		assertEquals(ActivityGuangZhouLuKuang2.class.getName(), map.getComponent().getClassName());
		assertEquals(2, map.getIntExtra("mapTag", 0));
		tap(home.findViewById(R.id.cfwss_parent));
		assertEquals(ActivityAmbitus.class.getName(), next());
		tap(home.findViewById(R.id.cwgj_parent));
		assertEquals(ActivityTrafficInformation.class.getName(), next());

		tap(home.findViewById(R.id.gslk_parent));
		// The wait lets the sub-panel slide out before its items are tapped.
		App.idle(800);
		assertEquals(View.VISIBLE, home.findViewById(R.id.gslk_son_rl).getVisibility());
		// subs and targets are parallel arrays: item i must start the activity at entry i, so both
		// must change together.
		int[] subs = { R.id.tv_gslk_sslk, R.id.tv_gslk_gsjy, R.id.tv_gslk_fwq, R.id.tv_gslk_gssf, R.id.imageview_setting };
		Class<?>[] targets = { ActivityGaoSuLuKuang.class, ActivityRescue.class, ActivityServiceZone.class,
				ActivityGaoSuShowFei.class, ActivitySetting.class };
		for (int i = 0; i < subs.length; i++) {
			tap(home.findViewById(subs[i]));
			assertEquals(targets[i].getName(), next());
		}

		tap(home.findViewById(R.id.wzzs_parent));
		AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
		// The download prompt uses the same store_name view that the call dialog uses for its
		// text.
		assertEquals("您没有安装行车模式，现在下载安装吗？", ((TextView) download.findViewById(R.id.store_name)).getText().toString());
	}
}
