/* Stand-in for the older iflytek speech SDK's SpeechUtility: there is no speech component to fetch here, so
 * requestComponentUrl answers its listener (on the main Looper) with an empty url and error code -1. */
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUtility {

	private final Context context;

	private SpeechUtility(Context context) {
		this.context = context;
	}

	public static SpeechUtility getUtility(Context context) {
		return new SpeechUtility(context);
	}

	public void requestComponentUrl(ISpeechModule module, final RequestComponentUrlListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onResult("", -1);
			}
		});
	}

	public interface RequestComponentUrlListener {

		void onResult(String url, int errorcode);
	}
}
