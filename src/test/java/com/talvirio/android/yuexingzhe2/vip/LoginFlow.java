package com.talvirio.android.yuexingzhe2.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin;
import com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter;

import harness.App;

/** The login the user centre starts: 登录 on the logged-out 用户中心, phone, code, confirm, then the 用户中心 it opens. */
public final class LoginFlow {
	private LoginFlow() {
	}

	/** Opens the login screen from the logged-out user centre. */
	public static UserLoginActivity open(ActivityUnLogin unLogin) {
		unLogin.findViewById(R.id.btn_login).performClick();
		return (UserLoginActivity) App.follow(1000);
	}

	/** Types the phone and asks for a code; the code the server sends is filled in. */
	public static void getCode(Activity login, String phone) {
		((EditText) login.findViewById(R.id.et_login_tel)).setText(phone);
		login.findViewById(R.id.btn_login_verification).performClick();
		App.idle(1200);
	}

	/** Logs the phone in from a new logged-out user centre and returns the 用户中心 the app then opens. */
	public static ActivityVipCenter login(String phone) {
		App.server();
		ActivityUnLogin unLogin = App.launch(ActivityUnLogin.class);
		unLogin.findViewById(R.id.btn_login).performClick();
		Intent toLogin = App.nextStarted(1000);
		UserLoginActivity login = (UserLoginActivity) App.open(toLogin);
		getCode(login, phone);
		login.findViewById(R.id.btn_login_sure).performClick();
		waitFinished(login, 8000);
		shadowOf(unLogin).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		ActivityVipCenter center = (ActivityVipCenter) App.follow(1000);
		App.idle(3000);
		return center;
	}

	public static void waitFinished(Activity a, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!a.isFinishing() && System.currentTimeMillis() < end) {
			App.idle(100);
		}
		assertTrue(a.getClass().getSimpleName() + " did not finish", a.isFinishing());
	}
}
