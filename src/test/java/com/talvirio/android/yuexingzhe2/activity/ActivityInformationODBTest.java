/*
 * Tests the personal-info form: filling it in and saving it when no name is on record, and only
 * showing the record when a name exists. launch turns on real spinner selection only for the
 * launch and clears it in finally, so the setting cannot carry into later tests even if the launch
 * throws. type sets an EditText by id. Saving checks the user name before the phone, and a valid
 * save updates the server record and the stored profile and then opens the car form.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityInformationODBTest {

	/** The car-type spinner's listener restyles the selected row's view, as the real spinner hands it over after layout. */
	private static ActivityInformationODB launch() {
		// The property has to be set before the launch, because the spinner hands over its
		// selected row during the first layout.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			ActivityInformationODB a = App.launch(ActivityInformationODB.class);
			// The short wait lets that first layout pass run.
			App.idle(100);
			return a;
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	private static void type(ActivityInformationODB a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A logged-in user without a name fills in the form; the server keeps it and the car form opens. */
	@Test
	public void fillsInPersonalInfo() {
		JsonObject user = new JsonObject();
		user.addProperty("userId", 16301);
		user.addProperty("phone", "13700016301");
		user.addProperty("memeberStatus", "0");
		App.server().store.obj("usercenter_users").add("13700016301", user);
		YXZUserInfo info = new YXZUserInfo();
		info.setUserPhone("13700016301");
		UtilPreference.saveObject(App.app(), "USER_INFO", info);
		// The stored name is cleared so the form opens for editing, and phone_number tells which
		// server record to update.
		UtilPreference.saveString(App.app(), "infousername", null);
		UtilPreference.saveString(App.app(), "phone_number", "13700016301");

		ActivityInformationODB a = launch();
		assertEquals("13700016301", ((EditText) a.findViewById(R.id.ed_phone)).getText().toString());
		a.findViewById(R.id.btn_save_your_information).performClick();
		// With no user name the save stops at the name check, before the phone is looked at.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_input_username, "郑伟");
		type(a, R.id.ed_address, "广州市海珠区新港中路1号");
		// A ten-digit phone passes the name check but fails the phone check.
		type(a, R.id.ed_phone, "1370001630");
		a.findViewById(R.id.btn_save_your_information).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_phone, "13700016301");
		type(a, R.id.ed_time, "2012-3-5");
		((RadioButton) a.findViewById(R.id.radio_girl)).setChecked(true);
		a.findViewById(R.id.btn_save_your_information).performClick();
		App.idle(1500);
		assertEquals(ActivityMyCarODB.class.getName(), App.nextStarted(500).getComponent().getClassName());
		JsonObject kept = App.server().store.obj("usercenter_users").getAsJsonObject("13700016301");
		assertEquals("郑伟", kept.get("userName").getAsString());
		// Checking radio_girl is sent as sex "0", and the license date typed without leading zeros
		// comes back zero-padded with a midnight time.
		assertEquals("0", kept.get("sex").getAsString());
		assertEquals("2012-03-05 00:00:00", kept.get("getLicenceTime").getAsString());
		// The stored profile is updated with the new name as well as the server record.
		assertEquals("郑伟", ((YXZUserInfo) UtilPreference.getObject(a, "USER_INFO")).getMemberName());
	}

	/** With a name on record the screen only shows the record. */
	@Test
	public void showsTheRecord() {
		YXZUserInfo info = new YXZUserInfo();
		info.setMemberName("郑伟");
		// Sex 1 is shown as 男 and grade 2 as 正式会员, and the stored time is shown as its date part
		// only.
		info.setMemberSex(1);
		info.setUserPhone("13700016302");
		info.setMemberGrade(2);
		info.setGetLicenceTime("2012-03-05 00:00:00");
		UtilPreference.saveObject(App.app(), "USER_INFO", info);
		ActivityInformationODB a = launch();
		List<String> texts = App.texts(a);
		assertTrue(texts.toString(), texts.contains("个人信息"));
		assertTrue(texts.contains("男"));
		assertTrue(texts.contains("2012-03-05"));
		assertTrue(texts.contains("正式会员"));
		// The phone appears twice because it is also shown as the card number.
		assertEquals(2, java.util.Collections.frequency(texts, "13700016302")); // phone, and as card number
	}

	/** A user with no stored profile fills in the form; saving keeps it on the server and stores the profile. */
	@Test
	public void fillsInWithoutStoredProfile() {
		JsonObject user = new JsonObject();
		user.addProperty("userId", 16303);
		user.addProperty("phone", "13700016303");
		user.addProperty("memeberStatus", "0");
		App.server().store.obj("usercenter_users").add("13700016303", user);
		// No USER_INFO is saved here; phone_number alone picks the server record, and saving
		// creates the stored profile with the name and phone.
		UtilPreference.saveString(App.app(), "phone_number", "13700016303");

		ActivityInformationODB a = launch();
		type(a, R.id.ed_input_username, "郑伟");
		type(a, R.id.ed_address, "广州市海珠区新港中路1号");
		type(a, R.id.ed_time, "2012-3-5");
		a.findViewById(R.id.btn_save_your_information).performClick();
		App.idle(1500);
		assertEquals(ActivityMyCarODB.class.getName(), App.nextStarted(500).getComponent().getClassName());
		assertEquals("郑伟", App.server().store.obj("usercenter_users").getAsJsonObject("13700016303").get("userName").getAsString());
		YXZUserInfo kept = (YXZUserInfo) UtilPreference.getObject(a, "USER_INFO");
		assertEquals("郑伟", kept.getMemberName());
		assertEquals("13700016303", kept.getUserPhone());
	}
}
