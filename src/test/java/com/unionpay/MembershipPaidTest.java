/*
 * Drives a whole member purchase with the UnionPay helper's payResult set to success: log in, buy
 * a one-year membership, then check that the user centre shows a card code, that the car-wash
 * entry is visible, and that booking it gives a six-character service code which the order detail
 * repeats. payResult is static and shared by every test in this package, so the @After resets it
 * to cancel. Each new screen is reached by a click followed by App.follow, which returns the
 * activity that click started.
 */
package com.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.Activityvipcentre;
import com.talvirio.android.yuexingzhe2.activity.MemberFlows;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.ActivityOrderDetail;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.ActivitySearchStationDetail;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.BookFreeWashCarActivity;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** In package com.unionpay to set the stand-in's answer. */
@RunWith(RobolectricTestRunner.class)
public class MembershipPaidTest {

	/**
	 * Runs after each test, whether it passes or fails, so a paid answer does not carry into a
	 * later test that expects cancel.
	 */
	@After
	public void unpaidAgain() {
		UPPayAssistEx.payResult = "cancel";
	}

	/**
	 * The cast assumes the id names a TextView; any other view type throws ClassCastException.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A paid member order makes a member: the 用户中心 shows the member card's code, the free car wash opens and
	 * gives a service password for the month.
	 */
	@Test
	public void paidMembershipOpensTheFreeCarWash() {
		LoginFlow.login("13913130021");
		// Set before the purchase so that its payment step gets a paid answer.
		UPPayAssistEx.payResult = "success";
		MemberFlows.buyOneYear("13913130021", "H13021");
		// The latest dialog is the one the payment result opened.
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功！", shadowOf(result).getMessage().toString());

		// Logging in again returns the screen that holds the card field; the pattern requires the
		// TX prefix and exactly eight digits, e.g. 会员卡号:TX12345678.
		assertTrue(text(LoginFlow.login("13913130021"), R.id.tv_vip_card).matches("会员卡号:TX\\d{8}"));
		Activityvipcentre services = App.launch(Activityvipcentre.class);
		assertEquals(View.VISIBLE, services.findViewById(R.id.xichefuwu).getVisibility());
		services.findViewById(R.id.xichefuwu).performClick();
		BookFreeWashCarActivity wash = (BookFreeWashCarActivity) App.follow(1000);
		assertEquals("\u3000车牌号：粤H13021", text(wash, R.id.car_num));
		((EditText) wash.findViewById(R.id.et_phoneNum)).setText("13913130021");
		wash.findViewById(R.id.btn_service_code).performClick();
		// Gives the service-code request time to answer before the fields are read.
		App.idle(1500);
		String code = text(wash, R.id.et_service_code);
		// Only the length is checked, because the code itself differs on every run.
		assertEquals(6, code.length());
		assertEquals("未使用", text(wash, R.id.status));
		assertEquals("粤H13021", text(wash, R.id.carnum1));

		wash.findViewById(R.id.wacth).performClick();
		ActivityOrderDetail detail = (ActivityOrderDetail) App.follow(1000);
		assertEquals("服务码：" + code, text(detail, R.id.serviceCode));
		assertEquals("手机号：13913130021", text(detail, R.id.phonenum));

		wash.findViewById(R.id.search_station_detail).performClick();
		ActivitySearchStationDetail stations = (ActivitySearchStationDetail) App.follow(1000);
		ListView list = (ListView) stations.findViewById(R.id.listView1);
		// Counts adapter items rather than child views, so rows that are not laid out still count.
		assertEquals(3, list.getAdapter().getCount());
	}
}
