/*
 * Holds process-wide static fields and two UI helpers: one shows a short toast, the other hides
 * the soft keyboard for an activity's window.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class WicityApplication {

	public static int tag = -1;
	public static String data = "";

	public static String IM_QUERY_CACHE = null;
	public static String AM_QUERY_SLH = null;
	public static String AM_QUERY_SFZ = null;
	public static String AM_QUERY_CLH = null;

	public static void showToast(Context context, String txt) {
		Toast toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
		toast.show();
	}


	public static void KeyBoardCancle(Activity context) {
		// peekDecorView returns null when the window has no decor view yet; then there is nothing
		// to hide, so the call is skipped.
		View view = context.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
