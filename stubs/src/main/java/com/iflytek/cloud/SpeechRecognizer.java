/* Stand-in for the iflytek speech SDK's SpeechRecognizer: no microphone and no speech service; it reports a ready
 * start (onInit(0) on the main Looper) and keeps the parameters it is given. */
package com.iflytek.cloud;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

	private final Context context;
	final Map<String, String> params = new HashMap<String, String>();
	boolean destroyed;

	private SpeechRecognizer(Context context) {
		this.context = context;
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer(context);
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public void cancel() {
	}

	public boolean destroy() {
		destroyed = true;
		return true;
	}
}
