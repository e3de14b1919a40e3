/*
 * Runs the base application setup, then initializes ShareSDK once when the process starts.
 */
package com.zenrivia.carmaster.application;

import cn.sharesdk.framework.ShareSDK;

import com.zenrivia.framework.app.BaseApplication;

public class CarmasterApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		ShareSDK.initSDK(this);
	}

}
