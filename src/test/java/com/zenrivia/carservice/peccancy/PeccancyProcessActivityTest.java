/*
 * Follows a traffic violation from the list screen to its agency order. openRow reuses
 * PeccancyQueryActivityTest.query to list a car's violations, taps a row, and presses the detail
 * screen's process button. It opens whatever activity that starts, or returns null if none starts
 * within 300 ms. setUp starts the test server, logs out and stores PHONE under "phone_number".
 * login then puts a User with PHONE, a name and a plate into Session. The tests cover the order
 * reaching the payment activity, which rows are refused, the mailing form's phone check, the login
 * redirect, and ordering with an incomplete profile, which writes the queried car to the user
 * store.
 */
package com.zenrivia.carservice.peccancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.android.yuexingzhe2.activity.UPPayActivity;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.peccancy.model.Peccancy;

import harness.App;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeccancyProcessActivityTest {
	private static final String PHONE = "13800000088";

	@Before
	public void setUp() {
		App.server();
		// Each test starts logged out; those that need a user call login themselves.
		Session.setUser(null);
		UtilPreference.saveString(App.app(), "phone_number", PHONE);
	}

	private static void login(String name, String carNum) {
		User user = new User();
		user.setPhone(PHONE);
		user.setUserName(name);
		user.setCarNum(carNum);
		Session.setUser(user);
	}

	/** From the car's violation list: row → 违章详情 (its 办理 button) → the screen it opens next, or null. */
	private static Activity openRow(String carNum, String engine, String frame, int row) {
		Activity list = PeccancyQueryActivityTest.query(carNum, engine, frame);
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		// performItemClick takes the row's view, its position and its id; the position is passed
		// as the id too.
		rows.performItemClick(rows.getChildAt(row), row, row);
		Activity detail = App.follow(1000);
		detail.findViewById(R.id.carservice_peccancy_list_detail_btn_process).performClick();
		Intent next = App.nextStarted(300);
		// A null result means the button started nothing. pointsKeepTheViolationFromAgency relies
		// on this for violations that cannot be handled here.
		return next == null ? null : App.open(next);
	}

	/** 办理 → agency order (fine + 25) → payment hand-off; UnionPay answers unpaid and the screen says so. */
	@Test
	public void agencyOrderReachesPaymentUnpaid() {
		login("张三", "B67890");
		Activity process = openRow("B67890", "987654", "654321", 0);
		List<String> texts = App.texts(process);
		assertTrue(texts.toString(), texts.contains("机动车违反禁令标志指示"));
		// Under the fine + 25 rule, 总金额:125.0 means this row's fine is 100.
		assertTrue(texts.contains("总金额:125.0"));

		process.findViewById(R.id.carservice_peccancy_process_btn_process).performClick();
		Intent pay = App.nextStarted(3000);
		assertEquals(UPPayActivity.class.getName(), pay.getComponent().getClassName());
		// The extra key "voilate" is read exactly as spelled. The value "1" marks a violation
		// order, while the annual ticket orders in RevenueMainActivityTest carry no such extra.
		assertEquals("1", pay.getStringExtra("voilate"));
		assertTrue(pay.getStringExtra("orderNum"), pay.getStringExtra("orderNum").startsWith("WZ"));

		App.open(pay);
		// Opening the payment activity and idling lets its reply arrive; the alert message is how
		// the unpaid outcome shows.
		App.idle(2000);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());

		// the violation now comes back marked as ordered
		Activity list = PeccancyQueryActivityTest.query("B67890", "987654", "654321");
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		assertEquals("1", ((Peccancy) rows.getAdapter().getItem(0)).getState());
	}

	/** Only violations without points and under 200 can be handled here; others' 办理 opens nothing. */
	@Test
	public void pointsKeepTheViolationFromAgency() {
		login("李四", "A12345");
		// Row 1 of A12345 is one that may not be handled here, so its button starts nothing. Row 0
		// of the same car still reaches PeccancyProcessActivity.
		assertNull(openRow("A12345", "123456", "123456", 1));
		assertTrue(openRow("A12345", "123456", "123456", 0) instanceof PeccancyProcessActivity);
	}

	/** A violation without points and a fine of exactly 200 can be handled as well. */
	@Test
	public void fineOfTwoHundredCanBeHandled() {
		// A new car with one violation fined exactly 200 is added to the server's peccancy data,
		// to test the edge of the 200 limit.
		App.server().store.obj("peccancy").getAsJsonArray("cars").add(JsonParser.parseString(
				"{carNum: 'D13579', carType: '02', engineNum: 'ZZ135790', chassisNum: 'LZZ135790', illegalList: ["
						+ "{illegalCode: 'GZ2015010009', illegalRule: '机动车违反规定停放', illegalTime: '2015-01-09 10:00:00',"
						+ " illegalAddress: '中山大道', fine: '200', overdue: '0', marking: '0', areaCode: '440106', orderFlag: '0'}]}"));
		login("赵六", "D13579");
		Activity process = openRow("D13579", "135790", "135790", 0);
		assertTrue(process instanceof PeccancyProcessActivity);
		// 200 plus the 25 fee gives 225.0, so the limit value is accepted and priced like any
		// other fine.
		assertTrue(App.texts(process).contains("总金额:225.0"));
	}

	/** Mailing: the form must hold a mobile number; not logged in: 办理 goes to the login screen. */
	@Test
	public void mailingFormAndLogin() {
		login("王五", "A12345");
		Activity process = openRow("A12345", "123456", "123456", 0);
		// Ticking the mail box brings the name, phone and address fields into the check made by
		// the next click.
		process.findViewById(R.id.carservice_peccancy_process_cb_mail).performClick();
		((EditText) process.findViewById(R.id.carservice_peccancy_process_et_name)).setText("王五");
		((EditText) process.findViewById(R.id.carservice_peccancy_process_et_phone)).setText("12345");
		((EditText) process.findViewById(R.id.carservice_peccancy_process_et_addr)).setText("天河路1号");
		process.findViewById(R.id.carservice_peccancy_process_btn_process).performClick();
		// "12345" is not a valid mobile number, so the click stops at the toast and no activity
		// starts.
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		assertNull(App.nextStarted(300));

		// After logging out, the mail box is clicked again to untick it, leaving the login check
		// as the only thing 办理 meets.
		Session.setUser(null);
		process.findViewById(R.id.carservice_peccancy_process_cb_mail).performClick();
		process.findViewById(R.id.carservice_peccancy_process_btn_process).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.vip.UserLoginActivity",
				App.nextStarted(300).getComponent().getClassName());
	}

	/**
	 * A user without a name is asked to complete the profile first; 直接办理 still makes the order, and the
	 * car typed for the query is saved to the profile (engine number as suffixNum, frame as carVehicle).
	 */
	@Test
	public void incompleteProfileCanStillOrder() {
		String phone = "13800000089";
		// The user store starts with an empty record for this phone, so every field asserted at
		// the end was written by the order flow.
		App.server().store.obj("usercenter_users").add(phone, new JsonObject());
		// An empty name is what brings up the complete-profile dialog when 办理 is pressed.
		login("", "A12345");
		Session.getUser().setPhone(phone);
		// The engine and frame typed here must come out unchanged in the saved profile.
		Activity process = openRow("A12345", "A123456", "E2123456", 0);
		process.findViewById(R.id.carservice_peccancy_process_btn_process).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// tv_cancel_new is the 直接办理 choice: it skips completing the profile and goes straight on
		// to the order.
		ask.findViewById(R.id.tv_cancel_new).performClick();
		Intent pay = App.nextStarted(3000);
		assertEquals(UPPayActivity.class.getName(), pay.getComponent().getClassName());
		// The idle gives the profile update time to reach the server before the store is read.
		App.idle(500);
		JsonObject saved = App.server().store.obj("usercenter_users").getAsJsonObject(phone);
		assertEquals("A12345", saved.get("carLicense").getAsString());
		assertEquals("A123456", saved.get("engine").getAsString());
		assertEquals("E2123456", saved.get("frame").getAsString());
	}
}
