/*
 * Collects the HTTP addresses used by the car services. The three annual inspection addresses are
 * read from HttpUrl constants rather than written out here, while the car info page address is a
 * literal of its own.
 */
package com.zenrivia.carservice.config;

import com.talvirio.android.yuexingzhe2.examination.util.HttpUrl;

/**
 * 车务服务用到的HTTP地址。年审的接口和主程序的年审接口是同一组。
 */
public final class UrlConfig {

	private UrlConfig() {
	}

	/** 查询年审预约 */
	public static final String EXAMINED_FIND_URL = HttpUrl.findExaminedInfo;
	/** 取消年审预约 */
	public static final String EXAMINED_CANCEL_URL = HttpUrl.cancelReservation;
	/** 找回预约密码 */
	public static final String EXAMINED_GETPASSWORD_URL = HttpUrl.forgotPassword;
	/** 车务资讯页面 */
	public static final String CAR_INFO_URL = "http://www.carservice.example/carinfo/";
}
