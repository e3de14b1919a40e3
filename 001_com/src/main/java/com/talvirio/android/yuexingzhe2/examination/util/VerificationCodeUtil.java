package com.talvirio.android.yuexingzhe2.examination.util;

import java.util.regex.Pattern;

/**
 * 短信验证码只发往移动手机号码
 */
public class VerificationCodeUtil {

	/** 移动号段 */
	private static final Pattern YD_MOBILE = Pattern
			.compile("^(134[0-8]|13[5-9]\\d|147\\d|15[0-27-9]\\d|178\\d|18[2-478]\\d|198\\d)\\d{7}$");

	/** true for an 11-digit number of the mobile operator's number blocks. */
	public static boolean isPhoneNumberValid(String phoneNumber) {
		return phoneNumber != null && YD_MOBILE.matcher(phoneNumber).matches();
	}
}
