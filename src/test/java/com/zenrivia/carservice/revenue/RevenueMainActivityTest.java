/*
 * Tests the annual ticket and vehicle tax screen. query launches RevenueMainActivity and, for tax,
 * switches to the tax tab first. It fills the plate and the year spinner (plus the displacement
 * spinner for tax), presses that tab's query button, then follows and settles the list screen.
 * rows collects the texts of the list alone. setUp starts the test server and logs out before each
 * test. The tests cover the years owed per car, the displacement filter, the plate length check,
 * and both order paths from a row's 办理 button: login, form checks and payment, and the
 * complete-profile dialog.
 */
package com.zenrivia.carservice.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvirio.android.yuexingzhe2.activity.UPPayActivity;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.revenue.model.Revenue;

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
public class RevenueMainActivityTest {
	private static final String PHONE = "13800000086";

	@Before
	public void setUp() {
		App.server();
		Session.setUser(null);
	}

	/** 年票车船税 as 用车管理 opens it; on the given tab the plate, last paid year (and displacement) → 查询. */
	private static Activity query(boolean tax, String carNum, int yearPos, int displacementPos) {
		RevenueMainActivity main = App.launch(RevenueMainActivity.class);
		String p;
		if (tax) {
			// The tax tab has to be selected, and given a moment, before its fields are used. The
			// annual ticket fields are used without any tab click.
			main.findViewById(R.id.carservice_revenue_rb_ticketrevenue).performClick();
			App.idle(100);
			p = "carservice_revenue_main_tab_ticketrevenue";
			((EditText) main.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_et_carNum)).setText(carNum);
			((Spinner) main.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_sp_displacement)).setSelection(displacementPos);
			((Spinner) main.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_sp_year)).setSelection(yearPos);
			main.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_btn_query).performClick();
		} else {
			((EditText) main.findViewById(R.id.carservice_revenue_main_tab_annualticket)).setText(carNum);
			((Spinner) main.findViewById(R.id.carservice_revenue_main_tab_annualticket_sp_year)).setSelection(yearPos);
			main.findViewById(R.id.carservice_revenue_main_tab_annualticket_btn_query).performClick();
		}
		Activity list = App.follow(1000);
		App.idle(1500);
		return list;
	}

	/**
	 * Limiting to the list view keeps screen headings such as 年票 out, so row checks only match row
	 * content.
	 */
	private static List<String> rows(Activity list) {
		return App.texts(list.findViewById(android.R.id.list));
	}

	/** Annual tickets owed after the year last paid, for two cars as the server's data holds them. */
	@Test
	public void annualTicketsOfTwoCars() {
		// With 2013 as the last year paid, the rows start at 2014 and 2013 itself is absent.
		Activity list = query(false, "a12345", 3, 0); // 2013年 paid
		List<String> texts = App.texts(list);
		assertTrue(texts.toString(), texts.contains("年票"));
		assertTrue(texts.contains("粤A12345"));
		List<String> rows = rows(list);
		assertTrue(rows.toString(), rows.contains("2014年"));
		// Each year row shows its amount and a second, smaller figure, here 980.0 and 88.2, along
		// with its validity period.
		assertTrue(rows.contains("980.0元"));
		assertTrue(rows.contains("88.2元"));
		assertTrue(rows.contains("20140301——20141231"));
		assertTrue(rows.contains("2015年"));
		assertFalse(rows.contains("2013年"));

		// For B67890, position 0 yields only 2015, so the years owed depend on the car's data on
		// the server as well as on the spinner.
		rows = rows(query(false, "B67890", 0, 0));
		assertTrue(rows.toString(), rows.contains("2015年"));
		assertFalse(rows.contains("2014年"));
	}

	/** Vehicle tax by plate and displacement; another displacement finds nothing. */
	@Test
	public void vehicleTaxByDisplacement() {
		Activity list = query(true, "A12345", 0, 2); // 1.6升至2.0升(含)
		assertTrue(App.texts(list).contains("车船税"));
		List<String> rows = rows(list);
		assertTrue(rows.toString(), rows.contains("2014年"));
		assertTrue(rows.contains("480.0元"));
		assertTrue(rows.contains("24.0元"));
		assertTrue(rows.contains("2015年"));

		// Displacement position 0 matches no tax record for A12345. The adapter is empty and the
		// empty text 没有数据 shows instead.
		list = query(true, "A12345", 0, 0);
		assertEquals(0, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
		assertTrue(App.texts(list).contains("没有数据"));
	}

	/** A plate of fewer than six characters gets the code's message and no query. */
	@Test
	public void shortPlateIsRefused() {
		RevenueMainActivity main = App.launch(RevenueMainActivity.class);
		((EditText) main.findViewById(R.id.carservice_revenue_main_tab_annualticket)).setText("A123");
		main.findViewById(R.id.carservice_revenue_main_tab_annualticket_btn_query).performClick();
		// "A123" has four characters, fewer than six, so the toast shows and nothing starts.
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
		assertNull(App.nextStarted(300));
	}

	/** 办理: logged out → login screen; logged in → mailing form → order → payment hand-off, unpaid. */
	@Test
	public void ticketOrderReachesPaymentUnpaid() {
		Activity list = query(false, "B67890", 0, 0);
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		// While logged out, the row's button goes to the login screen instead of the order form.
		rows.getChildAt(0).findViewById(R.id.carservice_revenue_list_item_btn_process).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.vip.UserLoginActivity",
				App.nextStarted(300).getComponent().getClassName());

		User user = new User();
		user.setPhone(PHONE);
		user.setUserName("赵六");
		user.setCarNum("B67890");
		user.setMemberStateCode("0");
		Session.setUser(user);
		UtilPreference.saveString(App.app(), "phone_number", PHONE);
		// The same row's button is pressed again, now with a session user, and this time opens the
		// order form.
		rows.getChildAt(0).findViewById(R.id.carservice_revenue_list_item_btn_process).performClick();
		Activity process = App.follow(1000);
		List<String> texts = App.texts(process);
		assertTrue(texts.toString(), texts.contains("粤B67890"));
		assertTrue(texts.contains("2015"));
		assertTrue(texts.contains("总金额: 1005.00"));

		((EditText) process.findViewById(R.id.carservice_revenue_process_et_name)).setText("赵");
		((EditText) process.findViewById(R.id.carservice_revenue_process_et_phone)).setText(PHONE);
		((EditText) process.findViewById(R.id.carservice_revenue_process_et_addr)).setText("深南大道1001号");
		process.findViewById(R.id.carservice_revenue_process_btn_process).performClick();
		// A one-character name puts an error on the name field and stops the order before anything
		// starts.
		assertEquals("姓名不能少于2位！",
				((EditText) process.findViewById(R.id.carservice_revenue_process_et_name)).getError().toString());
		assertNull(App.nextStarted(300));

		((EditText) process.findViewById(R.id.carservice_revenue_process_et_name)).setText("赵六");
		process.findViewById(R.id.carservice_revenue_process_btn_process).performClick();
		Intent pay = App.nextStarted(3000);
		assertEquals(UPPayActivity.class.getName(), pay.getComponent().getClassName());
		// Annual ticket order numbers start with "NP" and carry no "voilate" extra, unlike
		// violation orders.
		assertTrue(pay.getStringExtra("orderNum"), pay.getStringExtra("orderNum").startsWith("NP"));
		assertNull(pay.getStringExtra("voilate"));
		App.open(pay);
		App.idle(2000);
		assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * A user without a name: 办理 asks to complete the profile (完善资料 opens the personal information);
	 * 直接办理 goes on to the vehicle tax order, which reaches the payment hand-off.
	 */
	@Test
	public void taxOrderWithIncompleteProfile() {
		User user = new User();
		user.setPhone(PHONE);
		user.setMemberStateCode("0");
		Session.setUser(user);
		UtilPreference.saveString(App.app(), "phone_number", PHONE);
		// The user has no name, so 办理 will ask to complete the profile.
		Activity list = query(true, "B67890", 0, 1);
		View process = ((ListView) list.findViewById(android.R.id.list)).getChildAt(0)
				.findViewById(R.id.carservice_revenue_list_item_btn_process);
		process.performClick();
		// tv_sure_new is 完善资料, which leaves the flow for the personal information screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_new).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.vip.VipInformationActivity",
				App.nextStarted(300).getComponent().getClassName());

		// The same button is pressed again; this time tv_cancel_new, 直接办理, goes on to the order
		// form.
		process.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_new).performClick();
		Activity form = App.follow(1000);
		assertTrue(App.texts(form).contains("总金额: 445.00"));
		((EditText) form.findViewById(R.id.carservice_revenue_process_et_name)).setText("钱七");
		((EditText) form.findViewById(R.id.carservice_revenue_process_et_phone)).setText(PHONE);
		((EditText) form.findViewById(R.id.carservice_revenue_process_et_addr)).setText("深南大道1002号");
		form.findViewById(R.id.carservice_revenue_process_btn_process).performClick();
		Intent pay = App.nextStarted(3000);
		assertEquals(UPPayActivity.class.getName(), pay.getComponent().getClassName());
		// Vehicle tax order numbers start with "CC", which tells them apart from annual ticket
		// orders that start with "NP".
		assertTrue(pay.getStringExtra("orderNum"), pay.getStringExtra("orderNum").startsWith("CC"));
	}
}
