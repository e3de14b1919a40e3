/*
 * Tests the personal and car info form: the shop list, saving through a confirmation dialog, and
 * the form's plate and ID checks. open puts a bare user record for the phone into the server
 * store, saves the phone as phone_number, launches the form and waits for the shop list to load.
 * Saving goes through a dialog whose positive button sends the form, after which the server record
 * and the carLicense preference hold what was typed.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityInformationTest {

	private static void type(ActivityInformation a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static ActivityInformation open(String phone) {
		JsonObject user = new JsonObject();
		user.addProperty("userId", 16201);
		user.addProperty("phone", phone);
		user.addProperty("memeberStatus", "0");
		App.server().store.obj("usercenter_users").add(phone, user);
		UtilPreference.saveString(App.app(), "phone_number", phone);
		ActivityInformation a = App.launch(ActivityInformation.class);
		App.idle(1500);
		return a;
	}

	/** The form lists the open 4S shops; filled in and confirmed, it is kept by the server and on the phone. */
	@Test
	public void savesPersonalAndCarInfo() {
		ActivityInformation a = open("13700016201");
		Spinner shops = (Spinner) a.findViewById(R.id.spinSS4SD);
		// The spinner's first row is the prompt, so the first shop is at position 1.
		assertEquals(6, shops.getCount()); // "请选择4s店" and the five open shops
		assertEquals("骏达宝骏", shops.getItemAtPosition(1));
		type(a, R.id.tvHasInfoNameValue, "吴敏");
		type(a, R.id.tvHasInfoCarNoValue, "粤A16201");
		type(a, R.id.edIdentityCardNumber, "440101199001011234");
		type(a, R.id.tvHasInfoCarSkeletonNoValue, "LS1620");
		type(a, R.id.tvHasInfoCarEngineNoValue, "EN1620");
		// The shop is also typed into its own text field, apart from the spinner.
		type(a, R.id.textSS4SD, "骏达宝骏");
		type(a, R.id.etBrand, "宝骏");
		type(a, R.id.textModel, "宝骏730");
		a.findViewById(R.id.toSubmit).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(1500);
		assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("粤A16201", UtilPreference.getStringValue(a, "carLicense"));
		JsonObject kept = App.server().store.obj("usercenter_users").getAsJsonObject("13700016201");
		assertEquals("吴敏", kept.get("userName").getAsString());
		assertEquals("LS1620", kept.get("frame").getAsString());
		assertEquals("EN1620", kept.get("engine").getAsString());
	}

	/** The form's own checks: a short plate, then an ID card number of the wrong form. */
	@Test
	public void refusesShortPlateAndBadIdCard() {
		ActivityInformation a = open("13700016202");
		type(a, R.id.tvHasInfoNameValue, "吴敏");
		type(a, R.id.tvHasInfoCarNoValue, "粤A1");
		a.findViewById(R.id.toSubmit).performClick();
		// A four-character plate fails the length check before the ID number is looked at.
		assertEquals("车牌号不足六位,请修正", ShadowToast.getTextOfLatestToast());
		type(a, R.id.tvHasInfoCarNoValue, "粤A16202");
		// A fourteen-digit ID is refused, while the eighteen-character one in
		// savesPersonalAndCarInfo is accepted.
		type(a, R.id.edIdentityCardNumber, "44010119900101");
		a.findViewById(R.id.toSubmit).performClick();
		assertEquals("您输入的身份证号码不正确，请修正", ShadowToast.getTextOfLatestToast());
	}
}
