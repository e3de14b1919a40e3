/*
 * Reports user actions to the MobileAgent statistics library in real time. The label joins four
 * codes with no separator, and eventId is passed through unchanged.
 */
package com.zenrivia.framework.useraction;

import android.content.Context;

import com.chinaMobile.MobileAgent;

/**
 * 用户行为统计：事件名为"UserAction@@"加上项目、模块、页面和动作的编号，
 * 如add(ctx, "", "83", "06", "02", "11")记为"UserAction@@83060211"。
 */
public final class UserActionUtil {

	private UserActionUtil() {
	}

	public static void add(Context context, String eventId, String project, String module, String page,
			String action) {
		MobileAgent.onEventRT(context, eventId, "UserAction@@" + project + module + page + action);
	}
}
