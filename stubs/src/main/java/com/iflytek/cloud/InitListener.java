/* Stand-in for the iflytek speech SDK's InitListener: told the start-up result of a recognizer, dialog or synthesizer (0 = ready). */
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
