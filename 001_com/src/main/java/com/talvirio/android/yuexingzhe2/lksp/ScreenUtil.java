/*
 * Converts dp to whole pixels by screen density, adding 0.5 before truncating: 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

	/** dp转为像素，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
