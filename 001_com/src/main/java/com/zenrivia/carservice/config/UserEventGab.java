/*
 * Three static hooks, each taking an event code; their bodies are empty, so the code is accepted
 * and dropped.
 */
package com.zenrivia.carservice.config;

/**
 * 年审、违章、年票各页面的用户行为埋点（事件编号由调用处给出）。不统计，只让调用处照常运行。
 */
public final class UserEventGab {

	private UserEventGab() {
	}

	/** 年审 */
	public static void addNianshen(String code) {
	}

	/** 违章 */
	public static void addWeizhang(String code) {
	}

	/** 年票车船税 */
	public static void addNianpiao(String code) {
	}
}
