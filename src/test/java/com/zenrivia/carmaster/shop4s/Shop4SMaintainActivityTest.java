/*
 * Tests the maintenance booking form of shop 105, reusing the typing and order-lookup helpers from
 * Shop4SContinueActivityTest. The form refuses until the appointment date is filled, then stores
 * an order for that shop.
 */
package com.zenrivia.carmaster.shop4s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenrivia.carmaster.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Shop4SMaintainActivityTest {

	/** 保养预约 from the shop: the date is needed too; the appointment is sent to that shop. */
	@Test
	public void maintainAppointment() {
		Shop4sDetailActivity shop = Shop4sDetailActivityTest.open(105);
		shop.findViewById(R.id.maintain_appointment_im).performClick();
		Shop4SMaintainActivity a = (Shop4SMaintainActivity) App.follow(1000);
		assertTrue(App.texts(a).contains("深圳马自达4S店"));

		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_name, "郑先生");
		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_phone, "13900000041");
		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_plate_number, "粤B41041");
		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_trip_distance, "30000");
		a.findViewById(R.id.maintain_btn_commit1).performClick();
		// Name, phone, plate and mileage are filled, yet the date is missing, so the form refuses.
		assertEquals("请填写姓名、电话、车牌号和预约日期", ShadowToast.getTextOfLatestToast());

		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_appointment_date, "2026-10-08");
		Shop4SContinueActivityTest.type(a, R.id.maintain_edt_appointment_time, "09:00");
		a.findViewById(R.id.maintain_btn_commit1).performClick();
		App.idle(1000);
		assertEquals("保养预约成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		JsonObject order = Shop4SContinueActivityTest.order("13900000041");
		assertEquals("105", order.get("fsid").getAsString());
		assertEquals("2", order.get("ordertype").getAsString());
		// Date "2026-10-08" and time "09:00" are stored together as one predate joined by a space.
		assertEquals("2026-10-08 09:00", order.get("predate").getAsString());
		// The mileage is stored as the typed string "30000".
		assertEquals("30000", order.get("trips").getAsString());
	}
}
