/*
 * Reports whether an active network exists whose type ConnectivityManager accepts as valid; with
 * no active network it returns false.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

	public static boolean isInternateAvailable(Context ctx) {
		ConnectivityManager cmgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
		if (null != networkInfo && ConnectivityManager.isNetworkTypeValid(networkInfo.getType()))
			return true;
		return false;
	}

}
