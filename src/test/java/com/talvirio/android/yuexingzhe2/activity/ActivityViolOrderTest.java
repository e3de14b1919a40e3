/*
 * Checks the 我的订单 menu against two kinds of agency order made for one user. A violation order and
 * a car_ship tax order are created first, and then the user centre opens the menu, whose two
 * entries each open ActivityweizhangOrder for one kind. The violation list holds only the
 * violation order, and cancelling it through the confirm popup empties the list and stores status
 * 3. The tax list then starts payment and leaves the row's cancel button showing.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityViolOrderTest {

	/**
	 * Both order screens show the new order number in the violate_num_advertising label after the
	 * "订单号:" prefix; stripping the prefix gives the bare number that the lists and stored orders
	 * are compared with.
	 */
	private static String orderNum(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.violate_num_advertising)).getText().toString().replace("订单号:", "");
	}

	/** A violation order and a vehicle tax order are listed under 我的订单; the violation order is cancelled. */
	@Test
	public void listsOrdersOfTwoKindsAndCancelsOne() {
		String violation = orderNum(AgencyFlows.violationOrder("13913130041", "H13041"));
		ActivityTicketShipHepler tax = ActivityTicketShipHeplerTest.query("13913130041", "H13041", "car_ship");
		ActivityTicketShipHeplerTest.mail(tax, 0, "王测", "13913130041", "广州市天河区天河路1号");
		String taxOrder = orderNum(tax);

		ActivityVipCenter center = AgencyFlows.user("13913130041", "H13041");
		center.findViewById(R.id.tv_myorder).performClick();
		ActivityViolOrder menu = (ActivityViolOrder) App.follow(1000);
		menu.findViewById(R.id.weizhangorder).performClick();
		ActivityweizhangOrder violations = AgencyFlows.shown(App.nextStarted(1000));
		LinearLayout list = (LinearLayout) violations.findViewById(R.id.agency_list);
		List<String> shown = App.texts(list);
		// Only one of the user's two orders is counted here, since the tax order belongs to the
		// other list.
		assertEquals("您共有1笔代办", ((TextView) violations.findViewById(R.id.agency_num)).getText().toString());
		assertTrue(shown.contains(violation));
		assertTrue(shown.contains("175.0元"));
		assertTrue(shown.contains("未支付"));

		list.getChildAt(0).findViewById(R.id.agency_cancel_payment).performClick();
		// Cancelling asks first in a popup window, and the order is only cancelled after the
		// popup's confirm button is pressed.
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_confirm).performClick();
		App.idle(1500);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getChildCount());
		assertEquals("3", AgencyFlows.order(violation).get("status").getAsString());

		menu.findViewById(R.id.ll_carorder).performClick();
		Intent toTaxes = App.nextStarted(1000);
		// The tax entry tells the shared list screen which kind of order to show through the
		// "type" extra.
		assertEquals("car_ship", toTaxes.getStringExtra("type"));
		ActivityweizhangOrder taxes = AgencyFlows.shown(toTaxes);
		LinearLayout taxList = (LinearLayout) taxes.findViewById(R.id.agency_list);
		assertEquals(1, taxList.getChildCount());
		assertTrue(App.texts(taxList).contains(taxOrder));
		assertTrue(App.texts(taxList).contains("未支付"));
		taxList.getChildAt(0).findViewById(R.id.agency_payment).performClick();
		Intent pay = App.nextStarted(500);
		assertEquals(UPPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(taxOrder, pay.getStringExtra("orderNum"));
		assertEquals(View.VISIBLE, taxList.getChildAt(0).findViewById(R.id.agency_cancel_payment).getVisibility());
	}
}
