/*
 * Opens the payment screen with an order number and a saved phone. A missing number, an unknown
 * order and an order belonging to another phone each end with a toast and the screen finishing.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UPPayActivityTest {

	private static UPPayActivity pay(String orderNum, String phone) {
		App.server();
		// The saved phone_number is the user the order is checked against.
		UtilPreference.saveString(App.app(), "phone_number", phone);
		Intent in = new Intent(App.app(), UPPayActivity.class);
		in.putExtra("orderNum", orderNum);
		UPPayActivity screen = App.launch(UPPayActivity.class, in);
		App.idle(1500);
		return screen;
	}

	/** No order number, an order the server doesn't have, another user's order: no payment starts. */
	@Test
	public void unknownOrderIsNotPaid() {
		assertTrue(pay(null, "13800000087").isFinishing());
		assertEquals("没有需要支付的订单", ShadowToast.getTextOfLatestToast());

		assertTrue(pay("NP000", "13800000087").isFinishing());
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

		// The order's mobile ends in 087 while the payer's ends in 000, so the screen reports it
		// as not existing, just as for NP000.
		JsonObject order = new JsonObject();
		order.addProperty("orderNum", "NP-001");
		order.addProperty("orderTime", "2015-01-05 10:00:00");
		order.addProperty("mobile", "13800000087");
		order.addProperty("status", "0");
		App.server().store.arr("carservice_orders").add(order);
		assertTrue(pay("NP-001", "13800000000").isFinishing());
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
	}
}
