/*
 * Keeps login details in one SharedPreferences file named by PREFERENCES_NAME. keepUserInfo writes
 * four keys, readUserInfo reads them back with defaults, and two helpers store and fetch any
 * string key. Every method opens that same file, so clear also wipes values saved by
 * SaveSharepreferenceByKey. A caller key equal to "userTel" or "account" overwrites the saved
 * login field of that name.
 */
package com.talvirio.android.other.model;

import android.content.Context;
import android.content.SharedPreferences;

public class UserKeeper {
	private static final String PREFERENCES_NAME = "trafficpolice_user_info";

	public static void keepUserInfo(Context context, PersonalInfo userInfo) {
		 SharedPreferences  pref = context.getSharedPreferences(PREFERENCES_NAME,
				 Context.MODE_APPEND);
		 SharedPreferences.Editor editor = pref.edit();
		 editor.putString("userTel", userInfo.getPhoneNum());
		 editor.putBoolean("autoLogin", userInfo.getAutoLogin());
		 editor.putInt("loginType", userInfo.getLoginType());
		 editor.putString("account", userInfo.getAccount());
		 // commit writes synchronously, finishing the write before the method returns.
		 editor.commit();
	}
	
	//清除保存的 captcha信息
	public static void updateUserInfo(Context context, PersonalInfo userInfo) {
		 SharedPreferences  pref = context.getSharedPreferences(PREFERENCES_NAME,
				 Context.MODE_APPEND);
			SharedPreferences.Editor editor=pref.edit();
		 // Only the "captcha" key is removed; the login fields stay.
		 editor.remove("captcha");
		 editor.commit();
	}
	
	public static void clear(Context context) {
		 SharedPreferences  pref = context.getSharedPreferences(PREFERENCES_NAME,
				 Context.MODE_APPEND);
		 SharedPreferences.Editor editor = pref.edit();
		 editor.clear();
		 editor.commit();
	}
	
	public static PersonalInfo readUserInfo(Context context) {
		PersonalInfo userInfo = new PersonalInfo();
		 SharedPreferences  pref = context.getSharedPreferences(PREFERENCES_NAME,
				 Context.MODE_APPEND);
		 // Defaults apply when nothing was saved. An empty file reads phone "", autoLogin false,
		 // loginType -1 and account "", so a loginType of -1 means none was stored.
		 userInfo.setPhoneNum(pref.getString("userTel", ""));
		 userInfo.setAutoLogin(pref.getBoolean("autoLogin", false));
		 userInfo.setLoginType(pref.getInt("loginType", -1));
		 userInfo.setAccount(pref.getString("account", ""));
		return userInfo;
	}
	
	

	/**
	 * 保存键值对存入SharePreference
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void SaveSharepreferenceByKey(Context context, String key,
			String value) {

		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		preference.edit();
		SharedPreferences.Editor editor = preference.edit();
		// 存入数据
		editor.putString(key, value);
		// 提交修改
		editor.commit();
	}
	
	
	
	
	
	public static String  getStringValue(Context context,String key){
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns null when the key was never saved.
		String value=preference.getString(key, null);
		
		return value;
	}
	
	
	
}
