/*
 * Shows a short toast when UtilNetwork finds no usable network and does nothing otherwise.
 * checkNetWork is static, so callers need no instance from getIntance().
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.widget.Toast;

public class UtilCheckNetWork {

	private static UtilCheckNetWork intance;
	
	public static UtilCheckNetWork getIntance() {
		if (intance == null)
			intance = new UtilCheckNetWork();
		return intance;
	}
	

	/**
	 * 判断网络状况，无网络时提示
	 * 
	 * @param mContext
	 *            上下文信息
	 */
	public static void checkNetWork(Context mContext) {
		if(!UtilNetwork.isNetworkAvailable(mContext)){
			Toast.makeText(mContext, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04f4\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
		}
	}
	
}
