/*
 * Checks the payment screen's paid path: an order is seeded into the test server's store, the
 * phone number the screen reads is saved, the UnionPay helper is set to answer success, and the
 * screen is launched with that order number. The screen then shows the paid dialog, and pressing
 * 确定 finishes the activity. payResult is static and shared across this package, so the @After puts
 * it back to cancel.
 */
package com.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.activity.UPPayActivity;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** In package com.unionpay to set the stand-in's answer. */
@RunWith(RobolectricTestRunner.class)
public class UPPayActivityPaidTest {

	@After
	public void unpaidAgain() {
		UPPayAssistEx.payResult = "cancel";
	}

	/** When UnionPay answers paid, the payment screen says so and closes on 确定. */
	@Test
	public void paidOrder() {
		App.server();
		JsonObject order = new JsonObject();
		order.addProperty("orderNum", "CC-001");
		order.addProperty("orderTime", "2015-01-05 10:00:00");
		order.addProperty("mobile", "13800000085");
		order.addProperty("status", "0");
		App.server().store.arr("carservice_orders").add(order);
		// Uses the same phone as the order's mobile field.
		UtilPreference.saveString(App.app(), "phone_number", "13800000085");
		UPPayAssistEx.payResult = "success";
		Intent in = new Intent(App.app(), UPPayActivity.class);
		in.putExtra("orderNum", "CC-001");
		UPPayActivity screen = App.launch(UPPayActivity.class, in);
		// Waits for the order lookup and the payment answer to arrive before the dialog is read.
		App.idle(1500);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功！", shadowOf(result).getMessage().toString());
		// 确定 is the dialog's negative button, so BUTTON_NEGATIVE is pressed.
		result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle(100);
		assertTrue(screen.isFinishing());
	}
}
