/*
 * Runs the violation flow on ActivityViolateHepler1 while an orders screen for type "vio" is
 * already open, so the test sees that screen's list change without reopening it. The list is empty
 * at first, holds the new order number after ordering, and shows 取消订单 once the order is cancelled
 * and stored with status 3.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityViolateHepler1Test {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The JSON variant: the user's plate is filled in, a violation is queried and ordered, and the order shows
	 * at once on an open 我的订单 (the order's broadcast reaches it); cancelling it empties that list again.
	 */
	@Test
	public void ordersAndCancelsThroughTheJsonService() {
		AgencyFlows.user("13913130051", "H13051");
		Intent toOrders = new Intent(App.app(), ActivityweizhangOrder.class);
		toOrders.putExtra("type", "vio");
		ActivityweizhangOrder orders = AgencyFlows.shown(toOrders);
		LinearLayout orderList = (LinearLayout) orders.findViewById(R.id.agency_list);
		assertEquals(0, orderList.getChildCount());

		ActivityViolateHepler1 helper = App.launch(ActivityViolateHepler1.class);
		App.idle(1500);
		// The plate comes from the user set up above, so only the two other fields are typed in.
		assertEquals("H13051", text(helper, R.id.car_number));
		((EditText) helper.findViewById(R.id.cjhlw)).setText("F13051");
		((EditText) helper.findViewById(R.id.fdjlw)).setText("E13051");
		helper.findViewById(R.id.query).performClick();
		App.idle(1500);
		assertEquals("您共有1笔违章", text(helper, R.id.violate_num_advertising));
		((LinearLayout) helper.findViewById(R.id.agency_list)).getChildAt(0).findViewById(R.id.agency_check).performClick();
		helper.findViewById(R.id.confirm_agency).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		App.idle(1500);
		String orderNum = text(helper, R.id.violate_num_advertising).replace("订单号:", "");
		assertEquals("代办总金额:175.0元", text(helper, R.id.agency_return_num));
		// The order screen was opened before the order existed, so this count can only be 1 if its
		// list was updated while the screen stayed open.
		assertEquals(1, orderList.getChildCount());
		assertTrue(App.texts(orderList).contains(orderNum));

		helper.findViewById(R.id.clock_agency).performClick();
		App.idle(1500);
		assertEquals("订单已取消！", AgencyFlows.popup());
		assertEquals("3", AgencyFlows.order(orderNum).get("status").getAsString());
		// The cancel reaches the open list as well: its rows now include the text 取消订单.
		assertTrue(App.texts(orderList).contains("取消订单"));
	}
}
