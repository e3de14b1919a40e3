/*
 * Shows short or long Toasts from either text or a string resource id; the public methods choose
 * the duration, and the two private overloads create and show the Toast.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

	public static void toastLong(Context ctx, CharSequence message) {
		toast(ctx, message, Toast.LENGTH_LONG);
	}

	public static void toastLong(Context ctx, int resId) {
		toast(ctx, resId, Toast.LENGTH_LONG);
	}

	public static void toast(Context ctx, CharSequence message) {
		toast(ctx, message, Toast.LENGTH_SHORT);
	}

	public static void toast(Context ctx, int resId) {
		toast(ctx, resId, Toast.LENGTH_SHORT);
	}

	private static void toast(Context ctx, CharSequence message, int duration) {
		Toast.makeText(ctx, message, duration).show();
	}

	private static void toast(Context ctx, int resId, int duration) {
		Toast.makeText(ctx, resId, duration).show();
	}
}
