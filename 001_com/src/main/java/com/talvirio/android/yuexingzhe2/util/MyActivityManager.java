/*
 * Process-wide singleton listing open activities. Screens register through addActivity, which also
 * drops entries that are already finishing; backToMain then finishes every listed activity that is
 * not its task's root. getInstance synchronises on the class and the other methods on the single
 * instance.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，"返回首页"时关闭首页之上的所有页面。
 */
public class MyActivityManager {
	private static MyActivityManager instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private MyActivityManager() {
	}

	public static synchronized MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// 已关闭的页面不再保留
		for (int i = activities.size() - 1; i >= 0; i--) {
			// Walking from the end keeps the indexes valid while removing.
			if (activities.get(i).isFinishing()) {
				activities.remove(i);
			}
		}
		// Registering the same activity twice keeps one entry.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 关闭记录中除任务根页面（首页）之外的所有页面
	 */
	public synchronized void backToMain() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			// Task roots are neither finished nor removed, so they stay listed.
			if (!activity.isTaskRoot()) {
				activity.finish();
				activities.remove(i);
			}
		}
	}
}
