/*
 * Holds app-wide static values and two UI helpers. One helper shows a short toast, and the other
 * hides the soft keyboard for an activity's window.
 */
package com.talvirio.android.other.util;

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
		Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
	}
		
	
	public static void KeyBoardCancle(Activity context) {
		// peekDecorView returns null before the window's decor exists, and then nothing is hidden.
		View view = context.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
