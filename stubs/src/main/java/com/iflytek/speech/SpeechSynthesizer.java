/* Stand-in for the older iflytek speech SDK's SpeechSynthesizer: plays no sound. It reports a ready start
 * (onInit(this, 0) on the main Looper) and keeps, in the package-private list "spoken", every text it is asked
 * to say; for each startSpeaking it calls the listener's onSpeakBegin and onCompleted(0) on the main Looper. */
package com.iflytek.speech;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer implements ISpeechModule {

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	final List<String> spoken = new ArrayList<String>();
	boolean destroyed;

	public SpeechSynthesizer(Context context, final InitListener listener) {
		this.context = context;
		if (listener != null) {
			main.post(new Runnable() {
				public void run() {
					listener.onInit(SpeechSynthesizer.this, 0);
				}
			});
		}
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		synchronized (spoken) {
			spoken.add(text);
		}
		if (listener != null) {
			main.post(new Runnable() {
				public void run() {
					listener.onSpeakBegin();
					listener.onCompleted(0);
				}
			});
		}
		return 0;
	}

	public int stopSpeaking(SynthesizerListener listener) {
		return 0;
	}

	public boolean destory() {
		destroyed = true;
		return true;
	}
}
