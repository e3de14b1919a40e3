/*
 * Application subclass that registers itself as the BaseApplication instance when created and
 * exposes that shared instance through static getters that cast it to Application.
 */
package com.zenrivia.carcalculator;

import android.app.Application;

import com.zenrivia.framework.app.BaseApplication;

public class CarCalculatorApplication extends BaseApplication {

	public static Object getInstance() {
		return getInstance_2();
	}

	public static Application getInstance_2() {
		return (Application) BaseApplication.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		BaseApplication.setInstance(this);
	}

}
