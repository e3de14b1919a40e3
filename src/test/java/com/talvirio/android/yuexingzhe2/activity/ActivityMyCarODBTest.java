/*
 * Robolectric tests of the car form, ActivityMyCarODB, opened from the member centre. The first
 * test picks a brand, series and 4S shop, fills in the car and saves it. It then checks the stub
 * server's user record, the locally stored user info, the violation screen's prefilled frame
 * number, the centre once the result comes back, and the read-only car details after logging out
 * and in again. The second test submits a series of incomplete inputs and checks the toast each
 * one produces, with nothing saved. The toCar field carries the starting intent from openForm to
 * the later receiveResult call, so openForm must run first.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarSeries;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import stubs.server.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyCarODBTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Intent that started the car form, kept so the same intent can be handed back to the centre
	 * through receiveResult; it stays null until openForm has run.
	 */
	private Intent toCar;

	/** 我的车辆 from the 用户中心, waiting for the brand and 4S shop lists. */
	private ActivityMyCarODB openForm(ActivityVipCenter center) {
		center.findViewById(R.id.ll_mycar).performClick();
		toCar = App.nextStarted(500);
		ActivityMyCarODB car = (ActivityMyCarODB) App.open(toCar);
		// The 2000 ms wait gives the brand and 4S shop requests time to answer before any spinner
		// is touched.
		App.idle(2000);
		return car;
	}

	/** Chooses 斯柯达 / 明锐 / its first type and the brand's 4S shop. */
	private static void chooseSkoda(ActivityMyCarODB car) {
		Spinner brand = (Spinner) car.findViewById(R.id.spinbrand);
		// Position 2 is expected to be 斯柯达; the idle lets the series spinner refill for that brand
		// before the shop spinner is set to position 1.
		brand.setSelection(2);
		App.idle(500);
		((Spinner) car.findViewById(R.id.spinSS4SD)).setSelection(1);
		App.idle(300);
	}

	/**
	 * A new user enters the car with the last six of its engine and frame numbers; it is stored, queries its
	 * violations from 违章 without retyping, shows in the 用户中心, and is there again after logging out and in.
	 */
	@Test
	public void entersCarAndSeesItAgainAfterRelogin() {
		ActivityVipCenter center = LoginFlow.login("13700000301");
		ActivityMyCarODB car = openForm(center);
		// The latest dialog is the loading indicator of the list requests, and it must already be
		// closed after the earlier wait.
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertFalse(spinner.isShowing());
		chooseSkoda(car);
		assertEquals("明锐", ((CarSeries) ((Spinner) car.findViewById(R.id.spinnerCarservice)).getSelectedItem()).getCarSeriesName());
		assertEquals("佛山斯柯达4S店", ((Spinner) car.findViewById(R.id.spinSS4SD)).getSelectedItem());
		type(car, R.id.ed_carnum, "A88888");
		// The date is typed unpadded, and the server record is expected to hold it padded with a
		// midnight time: 2016-6-1 becomes 2016-06-01 00:00:00.
		type(car, R.id.ed_time1, "2016-6-1");
		assertEquals("发动机号后六位", ((EditText) car.findViewById(R.id.fdjhlw)).getHint().toString());
		assertEquals("车架号后六位", ((EditText) car.findViewById(R.id.ed_cjhhlw)).getHint().toString());
		type(car, R.id.fdjhlw, "778899");
		type(car, R.id.ed_cjhhlw, "556677");
		car.findViewById(R.id.btn_save_your_car_information).performClick();
		// Saving goes through the server, so the test allows up to 5000 ms for the form to finish
		// before it reads the toast and result code.
		LoginFlow.waitFinished(car, 5000);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(car).getResultCode());

		JsonObject user = App.server().store.obj("usercenter_users").getAsJsonObject("13700000301");
		assertEquals("A88888", user.get("carLicense").getAsString());
		assertEquals("556677", user.get("frame").getAsString());
		assertEquals("778899", user.get("engine").getAsString());
		assertEquals("103", user.get("car4SId").getAsString());
		assertEquals("1.6L 自动逸杰版", user.get("carRealType").getAsString());
		assertEquals("2016-06-01 00:00:00", user.get("carRegisterTime").getAsString());
		// The saved numbers are also written to the local USER_INFO preference object: the engine
		// number comes back from getEngineNum and the frame number from getSuffixNum.
		YXZUserInfo local = (YXZUserInfo) UtilPreference.getObject(center, "USER_INFO");
		assertEquals("778899", local.getEngineNum());
		assertEquals("556677", local.getSuffixNum());

		// 违章 fills in the car saved here and finds its violation with the numbers' last six.
		App.server().store.obj("peccancy").getAsJsonArray("cars").add(Json.parse("{carNum:'A88888',carType:'02',"
				+ "chassisNum:'LFV556677',engineNum:'EN778899',illegalList:[{illegalCode:'A88888-1',illegalRule:'机动车违反规定停放',"
				+ "illegalTime:'2016-07-01 09:00:00',illegalAddress:'天河路',fine:'200',overdue:'0',marking:'0',areaCode:'440106',orderFlag:'0'}]}"));
		ActivityViolateHepler violations = App.launch(ActivityViolateHepler.class);
		App.idle(300);
		// The frame field is prefilled from the saved car, so the query needs no typing; the
		// seeded record holds longer numbers ending in the same six digits.
		assertEquals("556677", text(violations, R.id.cjhlw));
		violations.findViewById(R.id.query).performClick();
		App.idle(2000);
		assertEquals("您共有1笔违章", text(violations, R.id.violate_num_advertising));

		// The form's RESULT_OK is handed back to the centre by hand so that it reloads the car;
		// the centre shows the plate with a 粤 prefix.
		shadowOf(center).receiveResult(toCar, Activity.RESULT_OK, null);
		App.idle(2000);
		assertEquals("粤A88888", text(center, R.id.tv_car_no));
		assertEquals("消息:2", text(center, R.id.tv_mymessage));

		VipFlows.logout(center);
		// Logging in again builds a new centre, so the car shown now comes from the server record
		// and not from the earlier screen.
		center = LoginFlow.login("13700000301");
		assertEquals("粤A88888", text(center, R.id.tv_car_no));
		assertEquals("明锐", text(center, R.id.tv_series_name));
		assertEquals("5.2升", text(center, R.id.odb_oil1));
		assertEquals("4条", text(center, R.id.odb_broken1));
		assertEquals("广东省广州市天河区天河路299号", text(center, R.id.tv_location));

		center.findViewById(R.id.ll_mycar).performClick();
		// With a car already saved, the same entry opens read-only labels (tv_pinpai, tv_chexi and
		// so on) instead of the empty edit fields.
		ActivityMyCarODB detail = (ActivityMyCarODB) App.follow(500);
		assertEquals("斯柯达", text(detail, R.id.tv_pinpai));
		assertEquals("明锐", text(detail, R.id.tv_chexi));
		assertEquals("佛山斯柯达", text(detail, R.id.tv_4sdian));
		assertEquals("A88888", text(detail, R.id.tv_chepaihao));
		assertEquals("小型汽车", text(detail, R.id.tv_carType_tv));
		assertEquals("2016-06-01", text(detail, R.id.tv_time_c));
		assertEquals("778899", text(detail, R.id.tv_fdjh));
		assertEquals("556677", text(detail, R.id.tv_cjh));
	}

	/** The form's checks, in order: plate (at least 6), date, engine and frame numbers (at least 6). */
	@Test
	public void carFormChecks() {
		ActivityVipCenter center = LoginFlow.login("13700000302");
		center.findViewById(R.id.ll_mycar).performClick();
		ActivityMyCarODB car = (ActivityMyCarODB) App.follow(500);
		App.idle(2000);
		chooseSkoda(car);
		// Each row gives plate, date, engine and frame for one submit, and the same index in said
		// is the toast expected. A field only reaches its own check once the fields before it
		// pass.
		String[][] steps = { { "", "", "", "" }, { "A123", "", "", "" }, { "A12345", "", "", "" },
				{ "A12345", "2016-6-1", "ENG12", "" }, { "A12345", "2016-6-1", "ENG123", "" },
				{ "A12345", "2016-6-1", "ENG123", "FRM12" } };
		// Worked cases: A123 has 4 characters and fails the plate length while A12345 passes it;
		// ENG12 has 5 characters and fails the engine minimum while ENG123 with 6 passes; FRM12
		// fails the frame minimum the same way.
		String[] said = { "请输入车牌号", "请输入正确的车牌号", "请选择车辆登记日期", "发动机号不能少于6位数", "车架号不能为空",
				"车架号不能少于6位数" };
		for (int i = 0; i < steps.length; i++) {
			type(car, R.id.ed_carnum, steps[i][0]);
			type(car, R.id.ed_time1, steps[i][1]);
			type(car, R.id.fdjhlw, steps[i][2]);
			type(car, R.id.ed_cjhhlw, steps[i][3]);
			car.findViewById(R.id.btn_save_your_car_information).performClick();
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(car.isFinishing());
		// The server record still lacks carLicense, which shows that none of the six submits
		// reached the save.
		assertFalse(App.server().store.obj("usercenter_users").getAsJsonObject("13700000302").has("carLicense"));
	}
}
