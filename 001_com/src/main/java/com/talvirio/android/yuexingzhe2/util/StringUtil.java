/*
 * Small string helpers for blank checks, today's date text and phone number formats.
 */
package com.talvirio.android.yuexingzhe2.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null、空串或只有空白时为true */
	public static boolean isEmpty(Object obj) {
		// Works on toString, so any object whose text is only whitespace counts as empty.
		return obj == null || obj.toString().trim().length() == 0;
	}

	/** 今天的日期和星期，如"5月12日 星期一" */
	public static String StringData() {
		// A new formatter is built on each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
	}

	/** 11位手机号码 */
	public static boolean isCellPhone(String phone) {
		// The input is trimmed first; for example "13800000000" passes, while "12800000000" fails
		// on the second digit.
		return phone != null && phone.trim().matches("1[3-9]\\d{9}");
	}

	/** 固定电话：区号（可带"-"）加7到8位号码，或7到8位号码 */
	public static boolean isGuDingPhone(String phone) {
		// For example "020-12345678" and "12345678" pass, while a 9-digit number with no area code
		// fails.
		return phone != null && phone.trim().matches("(0\\d{2,3}-?)?\\d{7,8}");
	}
}
