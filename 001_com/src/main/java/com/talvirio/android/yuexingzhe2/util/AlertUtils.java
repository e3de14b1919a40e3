/*
 * Helper that shows a confirm dialog with a title, a message and fixed 确定 and 取消 buttons.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class AlertUtils {

	public static void alert(String title, String message, Context context,
			DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
		// A null listener is allowed; that button then just closes the dialog. show() needs a
		// context that can host a window, such as an Activity.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", positive).setNegativeButton("取消", negative).show();
	}
}
