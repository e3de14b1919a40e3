package com.zenrivia.carservice.common.session;

/**
 * 全局会话：当前登录用户和“首页”所在的Activity。
 */
public class Session {
	private static User user;
	private static Class<?> homeClass;

	/**
	 * Never null: while nobody is logged in an empty User is returned, and isLogined() stays
	 * false.
	 */
	public static User getUser() {
		return user == null ? new User() : user;
	}

	/** null logs the user out. */
	public static void setUser(User u) {
		user = u;
	}

	public static boolean isLogined() {
		return user != null;
	}

	public static Class<?> getHomeClass() {
		return homeClass;
	}

	public static void setHomeClass(Class<?> clazz) {
		homeClass = clazz;
	}
}
