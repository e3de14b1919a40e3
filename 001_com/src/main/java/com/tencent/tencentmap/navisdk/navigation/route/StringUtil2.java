/*
 * Blank check that treats null, empty and whitespace-only strings the same.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class StringUtil2 {

	public static boolean isBlank(String src) {
		return src == null || src.trim().length() == 0;
	}
	
}
