/* Stand-in for the iflytek speech SDK's SpeechSynthesizer: plays no sound. It reports a ready start (onInit(0)),
 * keeps the parameters and, in the package-private list "spoken", every text it is asked to say; for each
 * startSpeaking it calls the listener's onSpeakBegin and onCompleted(null) on the main Looper. */
package com.iflytek.cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	final Map<String, String> params = new HashMap<String, String>();
	final List<String> spoken = new ArrayList<String>();
	boolean destroyed;

	private SpeechSynthesizer(Context context) {
		this.context = context;
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer(context);
		if (listener != null) {
			synthesizer.main.post(new Runnable() {
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return synthesizer;
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		synchronized (spoken) {
			spoken.add(text);
		}
		if (listener != null) {
			main.post(new Runnable() {
				public void run() {
					listener.onSpeakBegin();
					listener.onCompleted(null);
				}
			});
		}
		return 0;
	}

	public void stopSpeaking() {
	}

	public boolean destroy() {
		destroyed = true;
		return true;
	}
}
