/* Stand-in for the QQ open SDK's Tencent: there is no QQ on this machine, so shareToQQ shares nothing; it keeps
 * the last share's parameters (package-private "lastShare") and answers the listener with onCancel() on the
 * main Looper. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	final String appId;
	private final Context context;
	Bundle lastShare;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		lastShare = params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onCancel();
			}
		});
	}
}
