/* Stand-in for the iflytek speech SDK's SynthesizerListener: the callbacks of a synthesizer while it speaks. */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakResumed();

	void onSpeakProgress(int percent, int beginPos, int endPos);

	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onCompleted(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
