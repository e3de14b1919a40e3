/*
 * Runs the login prompt on top of the about screen. Each helper call types a phone, asks the stub
 * server for a code and idles so the code can arrive. The callback records the phone it is given
 * in loggedIn, which the tests read along with the login preferences. A third test opens the OBD
 * prompt from a logged-in user centre.
 */
package com.talvirio.android.yuexingzhe2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilLogonTest {
	/**
	 * Set only by the login callback, so it stays null when no login succeeds.
	 */
	private String loggedIn;

	private UtilLogon prompt(String phone) {
		App.server();
		UtilLogon logon = new UtilLogon(App.launch(com.talvirio.android.yuexingzhe2.activity.ActivityAbout.class),
				new UtilLogon.LoginCallBack() {
					@Override
					public void loginSucesse(DialogInterface dialog, Object obj) {
						loggedIn = (String) obj;
					}
				});
		logon.LoginPrompt();
		logon.et_login_tel.setText(phone);
		// Requests the code before any confirm; both login tests rely on the answer filling
		// et_login_code.
		logon.alertLogin.findViewById(R.id.btn_login_verification).performClick();
		App.idle(1200);
		return logon;
	}

	/** The login prompt: the code sent is filled in, confirming logs the phone in and tells the caller. */
	@Test
	public void promptLogsInWithTheCode() {
		UtilLogon logon = prompt("13700000501");
		// A four-character code has been filled in by the time the idle ends.
		assertEquals(4, ((EditText) logon.alertLogin.findViewById(R.id.et_login_code)).length());
		logon.alertLogin.findViewById(R.id.btn_login_sure).performClick();
		App.idle(1500);
		assertEquals("13700000501", loggedIn);
		assertEquals("13700000501", UtilPreference.getStringValue(App.app(), "phone_number"));
		assertTrue(UtilPreference.getBooleanValue(App.app(), "user_has_logined"));
	}

	/** A wrong code: the prompt's own message, nobody logged in. */
	@Test
	public void promptRefusesWrongCode() {
		UtilLogon logon = prompt("13700000502");
		EditText code = (EditText) logon.alertLogin.findViewById(R.id.et_login_code);
		// Swaps in a code that surely differs from the one filled in: 4321 if that code is 1234,
		// otherwise 1234.
		code.setText(code.getText().toString().equals("1234") ? "4321" : "1234");
		logon.alertLogin.findViewById(R.id.btn_login_sure).performClick();
		App.idle(1500);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertNull(loggedIn);
		assertFalse(UtilPreference.getBooleanValue(App.app(), "user_has_logined"));
	}

	/** Without an OBD device the car tiles prompt; its call button dials customer service. */
	@Test
	public void obdPromptWithoutDevice() {
		ActivityVipCenter center = LoginFlow.login("13911110002");
		center.findViewById(R.id.odb_oil1).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// btn_cancle closes the dialog and starts a CALL intent to the customer service number.
		prompt.findViewById(R.id.btn_cancle).performClick();
		assertFalse(prompt.isShowing());
		Intent call = App.nextStarted(500);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}
}
