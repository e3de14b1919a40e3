package com.talvirio.android.other.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class Utility {

	private static Toast toast = null;

	/**
	 * 检查网络状态
	 * 
	 * @param context
	 * @return 网络不可用时返回 true
	 */
	public static boolean CheckNetworkState(Context context) {
		// A null active network counts as unavailable, so true here means offline.
		final ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn.getActiveNetworkInfo() == null || !conn.getActiveNetworkInfo().isAvailable())
			return true;
		else
			return false;
	}

	/**
	 * One shared Toast is reused, so rapid calls replace the text instead of queueing toasts. The
	 * application context from the first call is kept.
	 */
	public static void showToast(Context c,String msg){
		if(toast == null){
			toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_LONG);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}
}
