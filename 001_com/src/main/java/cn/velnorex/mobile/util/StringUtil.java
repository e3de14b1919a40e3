/*
 * Static string helpers: a blank check, percent-unescaping and two-decimal number display.
 */
package cn.velnorex.mobile.util;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * null、空串或只有空白字符时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 还原 %uXXXX 与 %XX 形式的转义字符，其余字符原样保留
	 */
	public static String unescape(String src) {
		if (src == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(src.length());
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			// The %u form needs four hex digits after it, and isHex also checks length, so a short
			// tail such as "%u4" falls through and is copied as plain text.
			if (c == '%' && i + 1 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
				result.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
				i += 6;
			} else if (c == '%' && isHex(src, i + 1, 2)) {
				result.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
				i += 3;
			} else {
				result.append(c);
				i++;
			}
		}
		return result.toString();
	}

	private static boolean isHex(String s, int from, int count) {
		// Guards the substring in unescape against running past the end.
		if (from + count > s.length()) {
			return false;
		}
		for (int i = from; i < from + count; i++) {
			if (Character.digit(s.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 数值显示：最多保留两位小数，去掉末尾的0
	 */
	public static String valueOf(float value) {
		// Rounds half-even to at most two decimals and drops trailing zeros: 3.14159 gives "3.14",
		// 2.50 gives "2.5", 2.0 gives "2"; the separator follows the default locale.
		return new DecimalFormat("0.##").format(value);
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}
}
