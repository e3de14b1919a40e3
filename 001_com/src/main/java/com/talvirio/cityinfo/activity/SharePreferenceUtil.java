/*
 * Reads, writes and removes string entries in one private preferences file that every caller
 * shares. Saves and removals are committed synchronously on the calling thread, so the next call
 * can read a value saved here.
 */
package com.talvirio.cityinfo.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 出行服务的首选项（家、公司地址等）
 */
public class SharePreferenceUtil {
	/** 首选项文件名 */
	private static final String PREFERENCE_FILE_NAME = "cityinfo_preferences";

	/**
	 * 取字符串，没有时返回defValue
	 */
	public static String getStringDataByKe(Context context, String key, String defValue) {
		// A missing key returns defValue, which may itself be null.
		return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	/**
	 * 保存字符串
	 */
	public static void saveStringData(Context context, String key, String value) {
		SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 删除一项
	 */
	public static void removeSharePreference(Context context, String key) {
		SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit();
		edit.remove(key);
		edit.commit();
	}
}
