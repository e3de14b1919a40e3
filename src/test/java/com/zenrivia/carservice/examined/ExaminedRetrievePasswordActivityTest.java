/*
 * Checks the SMS password recovery screen reached from the examination main screen's retrieve
 * button. The plate is entered with a phone that differs from the one the booking was made with,
 * and the server's refusal comes back as a toast. Then the matching phone is entered, which shows
 * a notice dialog naming that phone. The server's examined store keeps each text it sends under
 * "sms". The test reads the last entry to confirm the recipient and that the message carries the
 * booking's serial number and password.
 */
package com.zenrivia.carservice.examined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrivia.carservice.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExaminedRetrievePasswordActivityTest {

	/**
	 * 找回短信密码 from the main screen: the plate's booking is texted to the phone it was made with; another
	 * phone gets the server's reason.
	 */
	@Test
	public void textsTheBookingToItsPhone() {
		App.server();
		ExaminedMainActivity main = App.launch(ExaminedMainActivity.class);
		main.findViewById(R.id.carservice_examined_btn_retrievePwd).performClick();
		ExaminedRetrievePasswordActivity screen = (ExaminedRetrievePasswordActivity) App.follow(1000);
		// The screen is given time to settle after it starts, before its fields are filled.
		App.idle(300);
		((EditText) screen.findViewById(R.id.carservice_examined_retrievepassword_carNo_et)).setText("a7m206");
		EditText phone = (EditText) screen.findViewById(R.id.carservice_examined_retrievepassword_phone_et);
		phone.setText("13922009999");
		screen.findViewById(R.id.carservice_examined_retrievepassword_btn_ok).performClick();
		App.idle(1000);
		// This toast text is the server's reason, passed through unchanged to the user.
		assertEquals("手机号码与预约时登记的号码不一致", ShadowToast.getTextOfLatestToast());

		phone.setText("13922001234");
		screen.findViewById(R.id.carservice_examined_retrievepassword_btn_ok).performClick();
		App.idle(1000);
		// The notice dialog only shows once the server has accepted the phone, so isShowing
		// confirms the second attempt succeeded.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		String said = ((TextView) notice.findViewById(R.id.carservice_examined_notice_dialog_tv_content)).getText().toString();
		assertTrue(said, said.contains("13922001234"));
		// The newest sms entry is taken, so any entries already in the store do not affect the
		// check.
		JsonArray sms = App.server().store.obj("examined").getAsJsonArray("sms");
		JsonObject last = sms.get(sms.size() - 1).getAsJsonObject();
		assertEquals("13922001234", last.get("mobile").getAsString());
		assertTrue(last.toString(), last.get("text").getAsString().contains("业务流水号20140312007，密码635182"));
	}
}
