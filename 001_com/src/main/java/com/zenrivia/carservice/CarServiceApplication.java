/*
 * getInstance and getInstance_2 return the same framework application instance, the latter cast to
 * Application.
 */
package com.zenrivia.carservice;

import android.app.Application;

import com.zenrivia.framework.app.BaseApplication;

public class CarServiceApplication extends BaseApplication {
	public static Object getInstance() {
		return getInstance_2();
	}

	public static Application getInstance_2() {
		return (Application) BaseApplication.getInstance();
	}

}
