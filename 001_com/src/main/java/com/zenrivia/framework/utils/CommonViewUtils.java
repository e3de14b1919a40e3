package com.zenrivia.framework.utils;

import android.widget.TextView;

/**
 * 控件的常用设置。
 */
public final class CommonViewUtils {

	private CommonViewUtils() {
	}

	/** Draws the text of textView in bold; a null view is ignored. */
	public static void boldText(TextView textView) {
		if (textView != null) {
			textView.getPaint().setFakeBoldText(true);
		}
	}
}
