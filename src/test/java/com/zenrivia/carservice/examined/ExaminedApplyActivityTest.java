/*
 * Tests the vehicle inspection booking: the main screen's apply button leads through a login
 * dialog and an agreement to a five-step apply screen. The helpers chain together: step1 fills the
 * car, toSummary picks a district station and its first free time, and book runs the SMS code
 * check through smsCheck and reads back the serial number and password. The main activity is kept
 * in a field, because query and cancel are done on it after the apply screen finishes. SMS codes
 * are read straight from the harness server's store.
 */
package com.zenrivia.carservice.examined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carservice.common.session.Session;

import harness.App;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExaminedApplyActivityTest {
	/**
	 * Set in openMain before each test; step1 starts from it, and the query and cancel fields are
	 * filled on it.
	 */
	private ExaminedMainActivity main;

	/**
	 * Each test starts with the server running and no session user before the main screen
	 * launches.
	 */
	@Before
	public void openMain() {
		App.server();
		Session.setUser(null);
		main = App.launch(ExaminedMainActivity.class);
	}

	/** 业务申请 → login dialog → 预约须知 → 同意 → step 1 with a car's data. */
	private ExaminedApplyActivity step1(String carNo, String engine, String idNo) {
		// The apply button shows a login dialog; its login button then opens the agreement screen.
		main.findViewById(R.id.carservice_examined_btn_apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.carservice_examined_login_dialog_btn_login).performClick();
		Activity agreement = App.follow(1000);
		agreement.findViewById(R.id.carservice_examined_aggrement_btn_agreement).performClick();
		ExaminedApplyActivity apply = (ExaminedApplyActivity) App.follow(1000);
		// A short wait for the apply screen to settle before step 1 is typed.
		App.idle(300);
		type(apply, R.id.carservice_examined_apply_main_step_1_et_carNo, carNo);
		type(apply, R.id.carservice_examined_apply_main_step_1_et_carDriverNo, engine);
		type(apply, R.id.carservice_examined_apply_main_step_1_et_cardNo, idNo);
		return apply;
	}

	/** Steps 1 to 3: the car checked, a station of the district on the first date, its first free time. */
	private String toSummary(ExaminedApplyActivity apply, String district) {
		// The first 下一步 checks the car and then shows the stations grouped by district.
		apply.findViewById(R.id.carservice_examined_apply_btn_next).performClick();
		App.idle(1500);
		ExpandableListView stations = (ExpandableListView) apply.findViewById(R.id.carservice_examined_apply_list_listview);
		int g = group(stations, district);
		stations.expandGroup(g);
		// Flat positions count group headers and expanded children together: if group 0 is
		// collapsed and g is 1, child 0 of group 1 is at flat position 2.
		stations.performItemClick(null, stations.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0);
		App.idle(1500);
		// The time list's first row is the earliest free time at that station.
		ListView times = (ListView) apply.findViewById(android.R.id.list);
		times.performItemClick(null, 0, 0);
		App.idle(500);
		// The summary time is the date, a space, then the time; the tests compare its first ten
		// characters as the date.
		return text(apply, R.id.carservice_examined_apply_step4_tv_time);
	}

	/** Step 5: the phone gets a code; the code typed (or a wrong one) is checked. */
	private View smsCheck(ExaminedApplyActivity apply, String phone, boolean right) {
		type(apply, R.id.etLoginAccount, phone);
		apply.findViewById(R.id.btn_get_captcha).performClick();
		App.idle(1000);
		// The code is read from the server's store at examined, then captchas, then the phone,
		// then captcha, instead of from an SMS.
		String code = App.server().store.obj("examined").getAsJsonObject("captchas").getAsJsonObject(phone)
				.get("captcha").getAsString();
		// The wrong code adds 1 modulo 1000000 and keeps six digits: "123456" gives "123457", and
		// "999999" wraps to "000000", so it always differs from a six-digit code.
		type(apply, R.id.etLoginVerify, right ? code : String.valueOf(1000000 + (Integer.parseInt(code) + 1) % 1000000).substring(1));
		apply.findViewById(R.id.btn_check_verify).performClick();
		App.idle(1000);
		// The submit button is returned because its visibility shows whether the check passed.
		return apply.findViewById(R.id.btn_submit);
	}

	/** Books the car; answers {serial number, password} from the success notice. */
	private String[] book(ExaminedApplyActivity apply, String phone) {
		// From the summary, 下一步 moves to the phone step.
		apply.findViewById(R.id.carservice_examined_apply_btn_next).performClick();
		App.idle(500);
		View submit = smsCheck(apply, phone, true);
		assertEquals(View.VISIBLE, submit.getVisibility());
		submit.performClick();
		App.idle(1000);
		Dialog notice = ShadowDialog.getLatestDialog();
		String said = ((TextView) notice.findViewById(R.id.carservice_examined_notice_dialog_tv_content)).getText().toString();
		// The serial number and password are taken from the notice text as two digit groups.
		Matcher m = Pattern.compile("预约流水号(\\d+)，\\s*预约密码(\\d+)。").matcher(said);
		assertTrue(said, m.find());
		notice.findViewById(R.id.carservice_examined_notice_dialog_btn_ok).performClick();
		// Confirming the notice finishes the apply screen.
		assertTrue(apply.isFinishing());
		return new String[] { m.group(1), m.group(2) };
	}

	/**
	 * A car is booked through the five steps; a second car at the same station and date gets another time
	 * because the first took the earlier one. The first booking is found by the query, then cancelled.
	 */
	@Test
	public void bookTwoCarsThenQueryAndCancel() {
		ExaminedApplyActivity apply = step1("a3e915", "JL47Q0921", "440104197911020035");
		String first = toSummary(apply, "天河区");
		assertTrue(App.texts(apply).toString(), App.texts(apply).contains("天河机动车检测站"));
		// The plate typed as "a3e915" shows upper-cased with the province prefix.
		assertTrue(App.texts(apply).contains("粤A3E915"));
		String[] booked = book(apply, "13800138000");
		assertTrue(first, first.endsWith(" 09:30"));

		// Same district and first date, so the earlier slot is taken and the second car gets a
		// later time.
		String second = toSummary(step1("A9F468", "DK15B3306", "440105199002280048"), "天河区");
		assertEquals(first.substring(0, 10), second.substring(0, 10));
		assertNotEquals(first, second);
		assertTrue(second, second.endsWith(" 10:30"));

		type(main, R.id.carservice_examined_et_queryNo, booked[0]);
		type(main, R.id.carservice_examined_et_queryPassword, booked[1]);
		// The toast count is kept so the test can show that a successful query shows no toast.
		int toasts = ShadowToast.shownToastCount();
		main.findViewById(R.id.carservice_examined_btn_query).performClick();
		App.idle(1000);
		// A successful query clears the serial number field.
		assertEquals("", text(main, R.id.carservice_examined_et_queryNo));
		assertEquals(toasts, ShadowToast.shownToastCount());

		type(main, R.id.carservice_examined_et_cancelNo, booked[0]);
		type(main, R.id.carservice_examined_et_cancelPwd, booked[1]);
		main.findViewById(R.id.carservice_examined_btn_cancel).performClick();
		App.idle(1000);
		assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());

		type(main, R.id.carservice_examined_et_queryNo, booked[0]);
		type(main, R.id.carservice_examined_et_queryPassword, booked[1]);
		main.findViewById(R.id.carservice_examined_btn_query).performClick();
		App.idle(1000);
		// After cancelling, the same serial number and password are no longer found.
		assertEquals("没有找到该预约，请核对业务流水号和密码", ShadowToast.getTextOfLatestToast());
	}

	/** The first 下一步 checks the car with its engine number: a wrong one keeps step 1 with the reason. */
	@Test
	public void carCheckUsesTheEngineNumber() {
		// The same plate and ID number as the next test; only the engine number differs, and this
		// one is refused.
		ExaminedApplyActivity apply = step1("A52110", "8A3K2600", "440106198203150017");
		apply.findViewById(R.id.carservice_examined_apply_btn_next).performClick();
		App.idle(1500);
		assertEquals("发动机号与车辆登记信息不符", ShadowToast.getTextOfLatestToast());
		assertTrue(App.texts(apply).contains("填写车辆信息"));
	}

	/** Stations follow the date picked, each once; a wrong number or a wrong SMS code gets the code's own message; a second code keeps one SMS watch. */
	@Test
	public void stationsPerDateAndWrongSmsCode() {
		ExaminedApplyActivity apply = step1("A52110", "8A3K2615", "440106198203150017");
		apply.findViewById(R.id.carservice_examined_apply_btn_next).performClick();
		App.idle(1500);
		Spinner dates = (Spinner) apply.findViewById(R.id.carservice_examined_apply_main_step_2_sp_date);
		// Picks the third date; the station groups are reloaded for it.
		dates.setSelection(2);
		App.idle(1500);
		ExpandableListView stations = (ExpandableListView) apply.findViewById(R.id.carservice_examined_apply_list_listview);
		// On this date 白云区 has one station and 黄埔区 none, so stations depend on the date.
		assertEquals(1, stations.getExpandableListAdapter().getChildrenCount(group(stations, "白云区")));
		assertEquals(0, stations.getExpandableListAdapter().getChildrenCount(group(stations, "黄埔区")));
		int g = group(stations, "白云区");
		stations.expandGroup(g);
		stations.performItemClick(null, stations.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0);
		App.idle(1500);
		((ListView) apply.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		App.idle(500);
		// The summary time starts with the name of the date picked in the spinner.
		assertTrue(text(apply, R.id.carservice_examined_apply_step4_tv_time).startsWith(SpinnerHelper.getSpinnerName(dates) + " "));

		apply.findViewById(R.id.carservice_examined_apply_btn_next).performClick();
		App.idle(500);
		type(apply, R.id.etLoginAccount, "13012345678");
		apply.findViewById(R.id.btn_get_captcha).performClick();
		App.idle(300);
		// This number is refused with the not_yd_mobil_num message.
		assertEquals(apply.getString(R.string.not_yd_mobil_num), ShadowToast.getTextOfLatestToast());

		View submit = smsCheck(apply, "13900139000", false);
		assertEquals(apply.getString(R.string.check_captcha_error), ShadowToast.getTextOfLatestToast());
		// A wrong code keeps submit hidden.
		assertEquals(View.GONE, submit.getVisibility());

		apply.findViewById(R.id.btn_get_captcha).performClick(); // a second code, once the wait is over
		App.idle(1000);
		// Exactly one observer on the SMS content URI after a second request, so asking again does
		// not add another one.
		assertEquals(1, shadowOf(apply.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).size());
	}

	@SuppressWarnings("unchecked")
	private static int group(ExpandableListView list, String district) {
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			if (district.equals(((Map<String, Object>) list.getExpandableListAdapter().getGroup(i)).get("title"))) {
				return i;
			}
		}
		throw new AssertionError("no group " + district);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
