/* Stand-in for the older iflytek speech SDK's SynthesizerListener and its Stub base class: the callbacks of a synthesizer while it speaks. */
package com.iflytek.speech;

public interface SynthesizerListener {

	void onSpeakBegin();

	void onBufferProgress(int progress);

	void onSpeakPaused();

	void onSpeakResumed();

	void onSpeakProgress(int progress);

	void onCompleted(int code);

	public static abstract class Stub implements SynthesizerListener {
	}
}
