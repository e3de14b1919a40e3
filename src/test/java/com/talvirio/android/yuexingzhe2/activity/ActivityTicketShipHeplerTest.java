package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTicketShipHeplerTest {

	private static String text(ActivityTicketShipHepler a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The helper of a type ("year_ticket" or "car_ship") for a user whose car is registered, its years queried. */
	static ActivityTicketShipHepler query(String phone, String plate, String type) {
		AgencyFlows.user(phone, plate);
		UtilPreference.saveString(App.app(), "carLicense", plate);
		Intent in = new Intent(App.app(), ActivityTicketShipHepler.class);
		in.putExtra("type", type);
		ActivityTicketShipHepler helper = App.launch(ActivityTicketShipHepler.class, in);
		App.idle(300);
		helper.findViewById(R.id.query).performClick();
		App.idle(2000);
		return helper;
	}

	/** Chooses the year in a row, confirms the agency and fills the mailing popup; returns the popup. */
	static View mail(ActivityTicketShipHepler helper, int row, String name, String phone, String address) {
		((LinearLayout) helper.findViewById(R.id.agency_list)).getChildAt(row).findViewById(R.id.agency_check).performClick();
		helper.findViewById(R.id.confirm_agency).performClick();
		View popup = shadowOf(App.app()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.popup_addressee)).setText(name);
		((EditText) popup.findViewById(R.id.popup_phone)).setText(phone);
		((EditText) popup.findViewById(R.id.popup_address)).setText(address);
		popup.findViewById(R.id.popup_confirm).performClick();
		App.idle(2000);
		return popup;
	}

	/** The unpaid years are listed; one is ordered with its mailing address, then the order is revoked. */
	@Test
	public void ordersAYearAndRevokesIt() {
		ActivityTicketShipHepler helper = query("13913130031", "H13031", "year_ticket");
		assertEquals("年票助手", text(helper, R.id.tv_title));
		assertEquals("您共有2笔", text(helper, R.id.violate_num_advertising));
		mail(helper, 1, "王测", "13913130031", "广州市天河区天河路1号");
		String orderNum = text(helper, R.id.violate_num_advertising).replace("订单号:", "");
		assertEquals("代办总金额:980.0元", text(helper, R.id.agency_return_num));
		assertEquals("2015", AgencyFlows.order(orderNum).get("years").getAsString());
		assertEquals("王测", AgencyFlows.order(orderNum).get("postName").getAsString());
		helper.findViewById(R.id.clock_agency).performClick();
		App.idle(1500);
		assertEquals("订单已取消！", AgencyFlows.popup());
		assertEquals("3", AgencyFlows.order(orderNum).get("status").getAsString());
	}

	/** An order needs every mailing field: a missing addressee gets the code's own message and no order. */
	@Test
	public void missingMailingFieldIsRefused() {
		ActivityTicketShipHepler helper = query("13913130032", "H13032", "car_ship");
		assertEquals("车船税助手", text(helper, R.id.tv_title));
		int before = App.server().store.arr("carservice_orders").size();
		mail(helper, 0, "", "13913130032", "广州市天河区天河路1号");
		assertEquals("请输入收件人", ShadowToast.getTextOfLatestToast());
		assertEquals(before, App.server().store.arr("carservice_orders").size());
		assertEquals(View.VISIBLE, helper.findViewById(R.id.violate_layout1).getVisibility());
	}
}
