/*
 * Exercises the phone-and-code login. The full path runs through LoginFlow.login, and its result
 * is checked in the stub server's user store, the saved preferences and Session. The failure paths
 * use LoginFlow.open and LoginFlow.getCode so they stop short of a successful login. Each test
 * calls App.server() before launching anything, and later reads what the app wrote back through
 * App.server().store.
 */
package com.talvirio.android.yuexingzhe2.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityAbout;
import com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin;
import com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter;
import com.talvirio.android.yuexingzhe2.model.ModelOBDCarinfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.zenrivia.carservice.common.session.Session;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

	/** A new phone gets a code, logs in with it, is stored and kept in the session, and the 用户中心 opens. */
	@Test
	public void newPhoneLogsInWithTheCodeItWasSent() {
		ActivityVipCenter center = LoginFlow.login("13700000101");
		// memeberStatus is spelled as the server record stores it. A phone registered by this
		// login holds "0".
		JsonObject user = App.server().store.obj("usercenter_users").getAsJsonObject("13700000101");
		assertEquals("0", user.get("memeberStatus").getAsString());
		assertEquals("13700000101", UtilPreference.getStringValue(center, "phone_number"));
		assertTrue(UtilPreference.getBooleanValue(center, "user_has_logined"));
		assertEquals("13700000101", ((YXZUserInfo) UtilPreference.getObject(center, "USER_INFO")).getUserPhone());
		// A phone that has just registered has a cached OBD record whose getIsBindOBD is 0.
		assertEquals(Integer.valueOf(0), ((ModelOBDCarinfo) UtilPreference.getObject(center, "OBD")).getIsBindOBD());
		assertTrue(Session.isLogined());
		assertEquals("13700000101", Session.getUser().getPhone());
	}

	/** A wrong code is refused with the code's own message, and nobody is logged in or registered. */
	@Test
	public void wrongCodeIsRefused() {
		App.server();
		UserLoginActivity login = LoginFlow.open(App.launch(ActivityUnLogin.class));
		LoginFlow.getCode(login, "13700000102");
		EditText code = (EditText) login.findViewById(R.id.et_login_code);
		assertEquals(4, code.length());
		// getCode leaves the sent four-digit code in the field. This line swaps in a different
		// well-formed code, so the code is always wrong. If the sent code was 1234 it becomes
		// 4321; any other code becomes 1234.
		code.setText(code.getText().toString().equals("1234") ? "4321" : "1234");
		login.findViewById(R.id.btn_login_sure).performClick();
		App.idle(1500);
		assertEquals("验证验证码失败，请重试", ShadowToast.getTextOfLatestToast());
		// A refused code leaves the screen open, saves no phone_number preference and creates no
		// user record for the phone.
		assertFalse(login.isFinishing());
		assertNull(UtilPreference.getStringValue(login, "phone_number"));
		assertFalse(App.server().store.obj("usercenter_users").has("13700000102"));
	}

	/** The form's own checks: phone missing or malformed, code missing or not 4 digits; nothing is sent. */
	@Test
	public void formChecksPhoneAndCode() {
		App.server();
		UserLoginActivity login = LoginFlow.open(App.launch(ActivityUnLogin.class));
		EditText tel = (EditText) login.findViewById(R.id.et_login_tel);
		EditText code = (EditText) login.findViewById(R.id.et_login_code);
		// Pressing the code button with an empty phone field is refused on the form itself.
		login.findViewById(R.id.btn_login_verification).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Six digits fail the phone-format check; the eleven-digit number on the next step passes
		// it.
		tel.setText("137000");
		login.findViewById(R.id.btn_login_verification).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		tel.setText("13700000103");
		login.findViewById(R.id.btn_login_sure).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// A two-digit code fails the four-digit rule.
		code.setText("12");
		login.findViewById(R.id.btn_login_sure).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// Idling gives any queued request time to reach the stub server. No usercenter_codes entry
		// for the phone then shows that none was sent.
		App.idle(500);
		assertFalse(App.server().store.obj("usercenter_codes").has("13700000103"));
	}

	/** The logged-out 用户中心: every entry but 关于 asks for the login; 关于 opens the about page. */
	@Test
	public void loggedOutCentreSendsToLogin() {
		App.server();
		ActivityUnLogin unLogin = App.launch(ActivityUnLogin.class);
		// Each of these three entries must start the login screen instead of its own page while
		// logged out.
		for (int id : new int[] { R.id.ll_myinfo, R.id.ll_mycar, R.id.ll_vip }) {
			unLogin.findViewById(id).performClick();
			assertEquals(UserLoginActivity.class.getName(), App.nextStarted(500).getComponent().getClassName());
		}
		unLogin.findViewById(R.id.ll_about).performClick();
		assertEquals(ActivityAbout.class.getName(), App.nextStarted(500).getComponent().getClassName());
		// The user-centre header is disabled while nobody is logged in.
		assertFalse(unLogin.findViewById(R.id.lay_user_center).isEnabled());
		Activity login = LoginFlow.open(unLogin);
		// Cancel finishes the login screen and starts no other activity.
		login.findViewById(R.id.btn_login_cancel).performClick();
		assertTrue(login.isFinishing());
		assertNull(shadowOf(App.app()).getNextStartedActivity());
	}
}
