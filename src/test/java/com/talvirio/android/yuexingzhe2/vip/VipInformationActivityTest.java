/*
 * Tests the member-info form that a new user reaches after login. openFromPrompt drives
 * LoginFlow.login for a phone, then follows the completion dialog the user centre shows into the
 * form. type and pick fill text fields and list-dialog choices. Saved values are checked on the
 * stub server's user record and in the cached USER_INFO preference, and a phone with stored info
 * sees the form read-only.
 */
package com.talvirio.android.yuexingzhe2.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityMyCarODB;
import com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.widget.PerfectInfoDialog;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipInformationActivityTest {

	/** A new user's 用户中心 asks to complete the info; the form is opened from that prompt. */
	private static VipInformationActivity openFromPrompt(String phone) {
		LoginFlow.login(phone);
		// The prompt is taken as the latest dialog shown, so it must be the PerfectInfoDialog and
		// still be showing when login returns.
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof PerfectInfoDialog);
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.btn_perfect_info).performClick();
		assertFalse(prompt.isShowing());
		return (VipInformationActivity) App.follow(500);
	}

	/**
	 * Clicks the field to open its choice dialog, then clicks the item at the zero-based index
	 * item on the latest alert dialog. The field must open an AlertDialog with a list, or
	 * clickOnItem has nothing to click.
	 */
	private static void pick(VipInformationActivity info, int id, int item) {
		info.findViewById(id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static void type(VipInformationActivity info, int id, String text) {
		((EditText) info.findViewById(id)).setText(text);
	}

	/** Name, sex, address, licence date and class are stored; the user goes on to enter the car. */
	@Test
	public void fillsInInfoThenGoesOnToTheCar() {
		VipInformationActivity info = openFromPrompt("13700000401");
		// The phone field is prefilled with the number that logged in.
		assertEquals("13700000401", ((EditText) info.findViewById(R.id.odb_activity_information1_et_tel)).getText().toString());
		type(info, R.id.odb_activity_information1_et_username, "王伟");
		// Item 1 of the sex list is stored on the server as "1".
		pick(info, R.id.odb_activity_information1_et_sex, 1);
		type(info, R.id.odb_activity_information1_et_addr, "广州市天河区体育西路1号");
		info.findViewById(R.id.odb_activity_information1_et_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month index 2 is saved as month 03, with the time
		// set to midnight.
		date.updateDate(2015, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(200);
		// Item 5 of the licence-class list is stored as carTypeName C1.
		pick(info, R.id.odb_activity_information1_et_cartype, 5);
		info.findViewById(R.id.odb_activity_information1_btn_save).performClick();
		App.idle(2500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// After a successful save, the form starts the car screen next.
		assertEquals(ActivityMyCarODB.class.getName(), App.nextStarted(500).getComponent().getClassName());

		JsonObject user = App.server().store.obj("usercenter_users").getAsJsonObject("13700000401");
		assertEquals("王伟", user.get("userName").getAsString());
		assertEquals("1", user.get("sex").getAsString());
		assertEquals("2015-03-05 00:00:00", user.get("getLicenceTime").getAsString());
		assertEquals("C1", user.get("carTypeName").getAsString());
		assertEquals("王伟", ((YXZUserInfo) UtilPreference.getObject(info, "USER_INFO")).getMemberName());
	}

	/** Each field is asked for in turn; nothing is sent while one is missing. */
	@Test
	public void infoFormChecks() {
		VipInformationActivity info = openFromPrompt("13700000402");
		View save = info.findViewById(R.id.odb_activity_information1_btn_save);
		// Save is pressed again after each field is filled. Each time the toast names the next
		// missing field, in form order: name, sex, address, licence date.
		save.performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(info, R.id.odb_activity_information1_et_username, "赵六");
		save.performClick();
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		pick(info, R.id.odb_activity_information1_et_sex, 0);
		save.performClick();
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		type(info, R.id.odb_activity_information1_et_addr, "佛山市");
		save.performClick();
		assertEquals("请选择驾照领取时间", ShadowToast.getTextOfLatestToast());
		// The user record exists because login registered it. Its lack of userName shows that no
		// save reached the server.
		App.idle(500);
		assertFalse(App.server().store.obj("usercenter_users").getAsJsonObject("13700000402").has("userName"));
	}

	/** Saved info is shown read-only, without the save button. */
	@Test
	public void savedInfoIsShown() {
		// The stub server already holds this phone's info, so the form is opened from 我的信息 rather
		// than from the prompt.
		ActivityVipCenter center = LoginFlow.login("13911110002");
		center.findViewById(R.id.ll_myinfo).performClick();
		VipInformationActivity info = (VipInformationActivity) App.follow(500);
		List<String> texts = App.texts(info);
		assertTrue(texts.toString(), texts.contains("李华"));
		assertTrue(texts.contains("女"));
		assertTrue(texts.contains("广州市白云区机场路8号"));
		// The licence time is shown as its date part only.
		assertTrue(texts.contains("2014-03-02"));
		assertTrue(texts.contains("C1"));
		// The save button is hidden when the info is already stored.
		assertEquals(View.GONE, info.findViewById(R.id.odb_activity_information1_btn_save).getVisibility());
	}
}
