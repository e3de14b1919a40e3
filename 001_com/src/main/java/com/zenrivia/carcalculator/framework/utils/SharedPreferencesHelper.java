/*
 * Opens SharedPreferences, with each overload filling in one default: the name carservice.sdb,
 * then MODE_PRIVATE, then the context from CarCalculatorApplication.getInstance_2(). The last
 * overload calls getSharedPreferences.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivia.carcalculator.CarCalculatorApplication;

/**
 * 用于方便的获取SharedPreferences的工具类 <br />
 * 默认使用的名称是carservice.sdb <br />
 *
 */
public final class SharedPreferencesHelper {
	
	/**
	 * Calls that use the same name reach the same preferences store.
	 */
	private static final String _default_shared_preferences_name = "carservice.sdb";

	public static SharedPreferences get() {
		return get(_default_shared_preferences_name);
	}
	
	public static SharedPreferences get(String name) {
		return get(name, Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences get(String name, int mode) {
		return get(CarCalculatorApplication.getInstance_2(), name, mode);
	}
	
	public static SharedPreferences get(Context ctx, String name, int mode) {
		return ctx.getSharedPreferences(name, mode);
	}

}
