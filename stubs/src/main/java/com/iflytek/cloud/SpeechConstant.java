/* Stand-in for the iflytek speech SDK's SpeechConstant: the parameter names the tree sets (the same names it also writes as literals). */
package com.iflytek.cloud;

public class SpeechConstant {

	public static final String LANGUAGE = "language";
	public static final String ACCENT = "accent";
	public static final String VAD_BOS = "vad_bos";
	public static final String VAD_EOS = "vad_eos";
	public static final String ASR_PTT = "asr_ptt";
	public static final String ASR_AUDIO_PATH = "asr_audio_path";
	public static final String TEXT_ENCODING = "text_encoding";
}
