/*
 * Keeps the running Application in a static field and, on creation, starts a Baidu location client
 * that keeps the most recent non-null location. It also holds the activities registered through
 * addActivity, so that exit() can finish all of them at once. setInstance can replace the static
 * field at any time; onCreate sets it to this application.
 */
package com.zenrivia.framework.app;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 各模块Application的基类，保存当前运行的Application实例。
 */
public class BaseApplication extends Application {
	/**
	 * Null until onCreate or setInstance runs.
	 */
	private static Application instance;
	/** Held weakly, so an activity closed by the user is not kept until exit. */
	private Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
	private LocationClient locationClient;
	/**
	 * Replaced by each non-null location callback; stays null until the first one arrives.
	 */
	private BDLocation location;

	/**
	 * Typed as Object: the module Applications declare their own static getInstance() that hides
	 * this one.
	 */
	public static Object getInstance() {
		return instance;
	}

	public static void setInstance(Application application) {
		instance = application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		startLocation();
	}

	/** 开始定位（百度），保存最近一次的位置 */
	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation loc) {
				if (loc != null) {
					location = loc;
				}
			}

			@Override
			public void onReceivePoi(BDLocation loc) {
			}
		});
		locationClient.start();
		locationClient.requestLocation();
	}

	/** 最近一次定位的位置；还没有定位结果时为null */
	public BDLocation getLocation() {
		return location;
	}

	public void stopLocation() {
		// Stops only a client that exists and was started, so calling this twice or before
		// onCreate does nothing.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
		// Emptied after finishing every activity, so a later exit does not finish the same
		// activities again.
		activities.clear();
	}
}
