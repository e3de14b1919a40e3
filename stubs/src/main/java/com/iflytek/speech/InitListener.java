/* Stand-in for the older iflytek speech SDK's InitListener: told the start-up result of a speech component (0 = ready). */
package com.iflytek.speech;

public interface InitListener {

	void onInit(ISpeechModule module, int code);
}
