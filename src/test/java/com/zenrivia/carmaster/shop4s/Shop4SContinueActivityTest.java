/*
 * Tests the insurance-renewal booking form that a 4S shop's detail screen opens. The shop is
 * opened through Shop4sDetailActivityTest.open, and the form is filled field by field. Orders are
 * checked by reading the harness server's store. The static type and order helpers are also used
 * by Shop4SMaintainActivityTest.
 */
package com.zenrivia.carmaster.shop4s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrivia.carmaster.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Shop4SContinueActivityTest {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The order the server stored for a phone number. */
	static JsonObject order(String phone) {
		// A linear scan of the stored orders in which the first telNumber equal to phone wins;
		// each test here uses a different phone number.
		for (JsonElement e : App.server().store.arr("carmaster_orders")) {
			if (phone.equals(e.getAsJsonObject().get("telNumber").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		// null means no order was stored for that phone, which the non-numeric price test relies
		// on.
		return null;
	}

	/** 续保预约 from the shop: name, phone and plate are needed; the appointment is sent to that shop. */
	@Test
	public void continueAppointment() {
		Shop4sDetailActivity shop = Shop4sDetailActivityTest.open(101);
		shop.findViewById(R.id.continue_appointment_im).performClick();
		Shop4SContinueActivity a = (Shop4SContinueActivity) App.follow(1000);
		assertTrue(App.texts(a).contains("广州骏达宝骏4S店"));

		type(a, R.id.continue_edt_name, "周先生");
		a.findViewById(R.id.continue_btn_commit).performClick();
		// With only the name typed, the form refuses and names all three required fields.
		assertEquals("请填写姓名、电话和车牌号", ShadowToast.getTextOfLatestToast());

		type(a, R.id.continue_edt_phone, "13900000031");
		type(a, R.id.continue_edt_plate_number, "粤A31031");
		type(a, R.id.continue_edt_purchase_time, "2023-10-01");
		type(a, R.id.continue_edt_insurance_time, "2026-10-20");
		type(a, R.id.continue_edt_car_price, "12.5");
		a.findViewById(R.id.continue_btn_commit).performClick();
		App.idle(1000);
		assertEquals("续保预约成功", ShadowToast.getTextOfLatestToast());
		// A successful booking finishes the form.
		assertTrue(a.isFinishing());
		JsonObject order = order("13900000031");
		// fsid is the store id given to open; ordertype is "1" here and "2" for the maintenance
		// booking in Shop4SMaintainActivityTest.
		assertEquals("101", order.get("fsid").getAsString());
		assertEquals("1", order.get("ordertype").getAsString());
		assertEquals("2026-10-20", order.get("expiredate").getAsString());
		// The typed "12.5" is stored as a number, compared with a tolerance of 0.001.
		assertEquals(12.5, order.get("buyprice").getAsDouble(), 0.001);
	}

	/** A car price that is not a number is not sent. */
	@Test
	public void carPriceMustBeANumber() {
		Shop4sDetailActivity shop = Shop4sDetailActivityTest.open(102);
		shop.findViewById(R.id.continue_appointment_im).performClick();
		Shop4SContinueActivity a = (Shop4SContinueActivity) App.follow(1000);
		type(a, R.id.continue_edt_name, "吴女士");
		type(a, R.id.continue_edt_phone, "13900000032");
		type(a, R.id.continue_edt_plate_number, "粤A32032");
		// Name, phone and plate are present, so the price is the check that fails.
		type(a, R.id.continue_edt_car_price, "十二万");
		a.findViewById(R.id.continue_btn_commit).performClick();
		App.idle(1000);
		assertEquals("车价请填写数字", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Both the open form and the missing order show that nothing was sent.
		assertEquals(null, order("13900000032"));
	}
}
