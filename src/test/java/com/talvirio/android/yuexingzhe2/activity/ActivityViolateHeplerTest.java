/*
 * Drives ActivityViolateHepler through three paths. A listed violation is ordered for the user's
 * own car and submitted; a new order is cancelled so that the same violation can be ordered again;
 * a malformed plate and a car that isn't the user's are both refused. Order numbers are read from
 * the screen's label and then looked up in the stored orders, whose mobile and status fields show
 * who placed each order and where it stands.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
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
public class ActivityViolateHeplerTest {

	/**
	 * Takes a View rather than an Activity so that the tests can read fields from the window's
	 * decor view.
	 */
	private static String text(View a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The user's car is filled in, its violation listed, ordered with the agency fee and submitted for payment. */
	@Test
	public void queriesOrdersAndSubmitsAViolation() {
		ActivityViolateHepler helper = AgencyFlows.violationOrder("13913130001", "H13001");
		// The listed violation carries a fine of 150.0元 while the order total below is 175.0元, so
		// the order adds 25.0元 on top of the fine.
		assertTrue(App.texts(helper.findViewById(R.id.agency_return_list)).contains("2015-03-02,150.0元"));
		String orderNum = text(helper.getWindow().getDecorView(), R.id.violate_num_advertising).replace("订单号:", "");
		assertEquals("代办总金额:175.0元", text(helper.getWindow().getDecorView(), R.id.agency_return_num));
		assertEquals("13913130001", AgencyFlows.order(orderNum).get("mobile").getAsString());
		helper.findViewById(R.id.confirm_order).performClick();
		App.idle(1500);
		assertEquals(View.VISIBLE, helper.findViewById(R.id.violate_layout1).getVisibility());
		// A submitted order holds status "0", while the next test shows a cancelled one holding
		// "3".
		assertEquals("0", AgencyFlows.order(orderNum).get("status").getAsString());
	}

	/** 取消代办 cancels the new order; the violation can then be chosen again. */
	@Test
	public void cancelledOrderFreesTheViolation() {
		ActivityViolateHepler helper = AgencyFlows.violationOrder("13913130002", "H13002");
		String orderNum = text(helper.getWindow().getDecorView(), R.id.violate_num_advertising).replace("订单号:", "");
		helper.findViewById(R.id.clock_agency).performClick();
		App.idle(1500);
		assertEquals("订单已取消！", AgencyFlows.popup());
		assertEquals("3", AgencyFlows.order(orderNum).get("status").getAsString());
		// After the cancel, querying again lists the violation as choosable once more. The second
		// order gets a fresh number, which is checked only by its 订单号:WZ prefix.
		helper.findViewById(R.id.query).performClick();
		App.idle(2000);
		((LinearLayout) helper.findViewById(R.id.agency_list)).getChildAt(0).findViewById(R.id.agency_check).performClick();
		helper.findViewById(R.id.confirm_agency).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		App.idle(2000);
		assertTrue(text(helper.getWindow().getDecorView(), R.id.violate_num_advertising).startsWith("订单号:WZ"));
	}

	/** A plate of the wrong length is refused; another car's violations can be seen but not ordered. */
	@Test
	public void onlyTheUsersOwnCarIsOrdered() {
		AgencyFlows.user("13913130003", "H13003");
		AgencyFlows.user("13913130004", "H13004");
		ActivityViolateHepler helper = App.launch(ActivityViolateHepler.class);
		App.idle(300);
		EditText plate = (EditText) helper.findViewById(R.id.car_number);
		// Five characters, one short of the six in the plates used elsewhere, so the query is
		// refused. The message is asserted straight after the click, with no App.idle before it.
		plate.setText("H1300");
		helper.findViewById(R.id.query).performClick();
		assertEquals("您输入的车牌号不正确！", AgencyFlows.popup());
		plate.setText("H13003");
		((EditText) helper.findViewById(R.id.cjhlw)).setText("F13003");
		((EditText) helper.findViewById(R.id.fdjlw)).setText("E13003");
		helper.findViewById(R.id.query).performClick();
		App.idle(2000);
		assertEquals("您共有1笔违章", text(helper.getWindow().getDecorView(), R.id.violate_num_advertising));
		// For a car that is not the user's, ll_bb stays hidden, and confirming shows the
		// is_member_car_number prompt instead of creating an order.
		assertEquals(View.GONE, helper.findViewById(R.id.ll_bb).getVisibility());
		helper.findViewById(R.id.confirm_agency).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(helper.getString(R.string.is_member_car_number), ((TextView) prompt.findViewById(R.id.content)).getText().toString());
	}
}
