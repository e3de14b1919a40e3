/*
 * Two small helpers, a network check and a toast display, the latter reusing one static Toast.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class Utility {

	/**
	 * Built once from the application context and kept, so a later message replaces the text of
	 * the same toast instead of creating another.
	 */
	private static Toast toast = null; // Toast消息提示

	// 检测网络状态，网络不可用时返回true
	public static boolean CheckNetworkState(Context context) {
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager.getActiveNetworkInfo() != null)
			flag = cwjManager.getActiveNetworkInfo().isAvailable();
		// The result is negated: no active network leaves flag false and returns true, and an
		// available network returns false.
		return !flag;
	}

	public static void showToast(Context c, String msg) {
		if (toast == null) {
			toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

}
