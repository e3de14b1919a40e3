/*
 * Typed read and write helpers over one private SharedPreferences file named by
 * PREFERENCE_FILE_NAME, so keys of every type share one namespace. Each writer opens the file,
 * edits one key or clears them all, and calls commit, which writes synchronously before returning.
 * Readers supply their own defaults: null for strings, false for booleans, -1 for ints and 0 for
 * floats. Objects are stored as Base64 text of their Java serialization, so saveObject and
 * getObject must be used as a pair on the same key.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 关于Android Preferences操作的工具类
 * 
 * 
 */
public class UtilPreference {
	/** 首选项标签 */
	private static final String PREFERENCE_FILE_NAME = "dock_preferences";

	/**
	 * 保存字符串
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveString(final Context context, final String key,
			final String value) {
		// The file is looked up by name on every call; MODE_PRIVATE keeps it to this application's
		// user id.
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		// 保存sharedPreference
		edit = preference.edit();
		edit.putString(key, value);
		// commit blocks until the write finishes and returns a success flag, which is ignored
		// here.
		edit.commit();
	}

	/**
	 * 清除首选项中的本地信息
	 * 
	 * @param context
	 *            上下文
	 */
	public static void clearLocalValues(final Context context) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		// 保存sharedPreference
		edit = preference.edit();
		// clear removes every key in this file, including Base64 objects written by saveObject.
		edit.clear();
		edit.commit();
	}

	/**
	 * 保存整型数据
	 */
	public static void saveInt(final Context context, final String key,
			final int value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		// 保存sharedPreference
		edit = preference.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	/**
	 * 保存布尔型数据
	 */
	public static void saveBoolean(final Context context, final String key,
			final Boolean value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		// 保存sharedPreference
		edit = preference.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * 得到字符串的值
	 */
	public static String getStringValue(final Context context, final String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		// A missing key gives null; a key stored under another type makes SharedPreferences throw
		// ClassCastException.
		return preference.getString(key, null);
	}

	/**
	 * 得到布尔型的值
	 */
	public static boolean getBooleanValue(final Context context,
			final String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		// false comes back both for a stored false and for a missing key, so the two cannot be
		// told apart.
		return preference.getBoolean(key, false);
	}

	/**
	 * 得到整型的值,如果没有相应的值，默认为-1
	 */
	public static int getIntValue(final Context context, final String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		// -1 likewise marks a missing key, so a stored -1 reads the same.
		return preference.getInt(key, -1);
	}

	/**
	 * 保存程序对象
	 * 
	 * @param context
	 * @param key
	 *            编号不可为空
	 * @param object
	 */
	@SuppressLint("NewApi")
	public static void saveObject(final Context context, final String key,
			final Object object) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		// 保存sharedPreference
		edit = preference.edit();
		// 先将序列化结果写到byte缓存中，其实就分配一个内存空间
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// object must be Serializable. On IOException the error is only printed, and nothing
			// is stored, so the previous value under key is kept.
			os = new ObjectOutputStream(bos);
			// 将对象序列化写入byte缓存
			os.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// 将序列化的数据转为Base64保存
		String objectBase64 = new String(Base64.encodeToString(bos.toByteArray(),
				Base64.DEFAULT));

		// Base64.DEFAULT breaks long output into lines; getObject decodes with the same flag,
		// which accepts them.
		edit.putString(key, objectBase64);
		edit.commit();
	}

	/**
	 * 提供程序对象
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Object getObject(final Context context, final String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);

		Object object = null;

		// A missing key yields an empty string that decodes to no bytes; the ObjectInputStream
		// constructor then fails reading the stream header, the generic catch logs it, and null is
		// returned.
		String personBase64 = preference.getString(key, "");

		// 对Base64格式的字符串进行解码
		byte[] base64Bytes = Base64.decode(personBase64.getBytes(),
				Base64.DEFAULT);

		// 读取对象
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The caller must cast the result; the stored class must be loadable with a compatible
			// serialVersionUID, or readObject throws into a catch.
			object = ois.readObject();
		} catch (StreamCorruptedException e) {
			// Both catches only log, using the file name as tag, and object stays null in either
			// case.
			android.util.Log.i(PREFERENCE_FILE_NAME,
					"获取本地缓存对象出错 StreamCorruptedException");
			e.printStackTrace();
		} catch (Exception e) {
			android.util.Log.i(PREFERENCE_FILE_NAME, "获取本地缓存对象出错 Exception");
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * 保存浮点型数据
	 */
	public static void saveFloat(final Context context, final String key,
			final float value) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putFloat(key, value);
		edit.commit();
	}

	/**
	 * 得到浮点型的值,如果没有相应的值，默认为0
	 */
	public static float getFloatValue(final Context context, final String key) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		// 0 is the default, so a missing key and a stored 0.0f read the same.
		return preference.getFloat(key, 0);
	}

}
