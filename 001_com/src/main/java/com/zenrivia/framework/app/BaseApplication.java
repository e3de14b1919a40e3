package com.zenrivia.framework.app;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * 各模块Application的基类，保存当前运行的Application实例。
 */
public class BaseApplication extends Application {
	private static Application instance;
	private List<Activity> activities = new LinkedList<Activity>();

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
		activities.clear();
	}
}
