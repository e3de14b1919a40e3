/*
 * Stores login details in one named SharedPreferences file and reads them back. keepUserInfo
 * writes four keys, and readUserInfo rebuilds a PersonalInfo from them using defaults. The
 * key-based methods read and write arbitrary strings in the same file, so clear removes both
 * kinds. Each write ends with commit, which saves synchronously before returning.
 */
package com.talvirio.android.yuexingzhe2.model;

import android.content.Context;
import android.content.SharedPreferences;

public class UserKeeper {

	private static final String PREFERENCES_NAME = "trafficpolice_user_info";

	/**
	 * 保存用户信息
	 */
	public static void keepUserInfo(Context context, PersonalInfo userInfo) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// A null userInfo throws NullPointerException here, before anything is written.
		editor.putString("userTel", userInfo.getPhoneNum());
		editor.putBoolean("autoLogin", userInfo.getAutoLogin());
		editor.putInt("loginType", userInfo.getLoginType());
		editor.putString("account", userInfo.getAccount());
		editor.commit();
	}

	/**
	 * 更新用户信息
	 */
	public static void updateUserInfo(Context context, PersonalInfo userInfo) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// Only the captcha key is removed; the four login keys keep their values.
		editor.remove("captcha");
		editor.commit();
	}

	/**
	 * 清空保存用户信息
	 */
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// Wipes every key in this file, including strings saved with SaveSharepreferenceByKey.
		editor.clear();
		editor.commit();
	}

	public static PersonalInfo readUserInfo(Context context) {
		PersonalInfo userInfo = new PersonalInfo();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		// Missing keys fall back to an empty phone and account, autoLogin false and loginType -1,
		// so a user who was never saved reads as a blank PersonalInfo rather than null.
		userInfo.setPhoneNum(pref.getString("userTel", ""));
		userInfo.setAutoLogin(pref.getBoolean("autoLogin", false));
		userInfo.setLoginType(pref.getInt("loginType", -1));
		userInfo.setAccount(pref.getString("account", ""));
		return userInfo;
	}
	
	public static void SaveSharepreferenceByKey(Context context, String key,
			String value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor1 = preference.edit();
		editor1.putString(key, value);
		editor1.commit();
	}
	
	public static String getStringValue(Context context, String key) {
		// Returns null when the key is absent; reading a key stored as a boolean or int, such as
		// autoLogin, throws ClassCastException.
		return context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).getString(key, null);
	}


}
