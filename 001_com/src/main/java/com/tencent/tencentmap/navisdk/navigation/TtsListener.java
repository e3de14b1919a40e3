/*
 * A callback interface with two methods: initTts, and textToSpeech taking a text.
 */
package com.tencent.tencentmap.navisdk.navigation;

/**
 * 语音播报
 */
public interface TtsListener {
	public void initTts();

	public void textToSpeech(String text);
}
