/*
 * Reports whether the active network is a connected Wi-Fi link, using the context given at
 * construction.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断当前是否通过WiFi联网。
 */
public class WiFiChecker {
	private Context context;

	public WiFiChecker(Context context) {
		this.context = context;
	}

	public boolean checkWifi() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both lead to false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A connected mobile network also gives false; only type WIFI passes.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
